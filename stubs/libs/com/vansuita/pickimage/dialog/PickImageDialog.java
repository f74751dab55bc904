/*
 * Stand-in for the PickImage library (not served by any registry here): only the members the app
 * calls. show() asks the system's picker (ACTION_GET_CONTENT, image/*) from a headless fragment;
 * the picked image is copied into the app's cache and handed back with its bitmap and path.
 */
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickImageDialog extends Fragment {

    private static final int PICK = 4071;
    private IPickResult onPickResult;
    private IPickCancel onPickCancel;

    /**
     * The setup is ignored in this stub, whereas the library takes the dialog's title and its
     * camera and gallery choices from it.
     */
    public static PickImageDialog build(PickSetup setup) {
        return new PickImageDialog();
    }

    public PickImageDialog setOnPickResult(IPickResult listener) {
        onPickResult = listener;
        return this;
    }

    public PickImageDialog setOnPickCancel(IPickCancel listener) {
        onPickCancel = listener;
        return this;
    }

    public PickImageDialog show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, "pick_image").commitNow();
        // No dialog is shown and the picker opens at once, unlike the library, whose dialog first
        // lets the user choose camera or gallery.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            if (onPickCancel != null) {
                onPickCancel.onCancelClick();
            }
            return;
        }
        Uri uri = data.getData();
        File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            if (onPickCancel != null) {
                onPickCancel.onCancelClick();
            }
            return;
        }
        if (onPickResult != null) {
            onPickResult.onPickResult(new PickResult(uri, BitmapFactory.decodeFile(file.getPath()), file.getPath()));
        }
    }
}
