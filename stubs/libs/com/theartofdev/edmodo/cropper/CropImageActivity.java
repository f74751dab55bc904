/*
 * Stand-in for Android Image Cropper (not served by any registry here): the crop screen. It asks
 * the system's picker for an image (ACTION_GET_CONTENT, image/*), shows it, and on the crop button
 * cuts the largest centred area of the requested aspect ratio, scales it to the requested size
 * (the picked size when none was asked), writes it as PNG into the cache and returns its Uri.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends AppCompatActivity {

    private static final int PICK = 200;
    private Bitmap picked;
    private ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra(CropImage.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        CharSequence button = getIntent().getCharSequenceExtra(CropImage.EXTRA_BUTTON);
        crop.setText(button != null ? button : "Crop");
        crop.setOnClickListener(v -> crop());
        root.addView(crop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (savedInstanceState == null) {
            // Only the content picker opens here, whereas the library's default chooser also
            // offers the camera.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picked = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            fail(e);
            return;
        }
        if (picked == null) {
            fail(new IllegalArgumentException("Not an image: " + data.getData()));
            return;
        }
        preview.setImageBitmap(picked);
    }

    private void crop() {
        if (picked == null) {
            return;
        }
        int reqWidth = getIntent().getIntExtra(CropImage.EXTRA_WIDTH, 0);
        int reqHeight = getIntent().getIntExtra(CropImage.EXTRA_HEIGHT, 0);
        int w = picked.getWidth();
        int h = picked.getHeight();
        if (reqWidth <= 0 || reqHeight <= 0) {
            reqWidth = w;
            reqHeight = h;
        }
        // the largest centred area with the requested aspect ratio
        int cropW = w;
        // The user cannot move or resize this area, unlike the library's draggable crop window: a
        // 1000x500 image with 100x100 requested gives cropH 1000, which exceeds 500, so the area
        // becomes 500x500 at x 250 and is then scaled to 100x100.
        int cropH = Math.round((float) w * reqHeight / reqWidth);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round((float) h * reqWidth / reqHeight);
        }
        Bitmap area = Bitmap.createBitmap(picked, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
        Bitmap out = Bitmap.createScaledBitmap(area, reqWidth, reqHeight, true);
        // This stub saves the crop as PNG, while the library writes JPEG by default.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            fail(e);
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        finish();
    }

    private void fail(Exception e) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_RESULT_ERROR, e));
        finish();
    }
}
