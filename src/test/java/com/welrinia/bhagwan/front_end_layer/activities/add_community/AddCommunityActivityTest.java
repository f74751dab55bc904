/*
 * Drives the add-community form end to end under Robolectric. Each test gets its form through
 * form(), which builds a fresh dashboard, presses the add button on user 1's communities screen
 * and types the name into the AddCommunityActivity that click started. The tests then submit and
 * read back what the backend holds for that name through the Communities helper of. One refusal is
 * checked: a blank name leaves the form open. A plain and a photo-bearing community are checked as
 * saved.
 */
package com.welrinia.bhagwan.front_end_layer.activities.add_community;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AddCommunityActivityTest {

    /** Asha opens the form from the communities screen and types name. */
    private AddCommunityActivity form(String name) {
        // A new dashboard per call, so each test starts from its own activity rather than sharing
        // screen state.
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // communities(dash, "1") supplies the fragment whose btnAddCommunity is clicked. starts
        // hands back the AddCommunityActivity that click launched, so the form runs with the
        // intent the screen really sends.
        AddCommunityActivity form = starts(dash, communities(dash, "1").getView().findViewById(R.id.btnAddCommunity), AddCommunityActivity.class);
        ((EditText) form.findViewById(R.id.editname)).setText(name);
        return form;
    }

    @Test
    public void emptyNameIsRefused() {
        // Two spaces must count as no name, so the form's check has to ignore whitespace, not just
        // test for an empty string.
        AddCommunityActivity form = form("  ");
        // The click is handled synchronously, so the refusal toast can be read right after it with
        // no wait.
        form.findViewById(R.id.butSubmit).performClick();
        assertEquals("Enter community name", ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the form running instead of finishing it.
        assertFalse(form.isFinishing());
    }

    @Test
    public void createsACommunityWithItsDescriptions() throws Exception {
        String name = unique("Plain");
        AddCommunityActivity form = form(name);
        ((EditText) form.findViewById(R.id.editShortDescription)).setText("We sit");
        ((EditText) form.findViewById(R.id.editDescription)).setText("We sit at dawn.");
        form.findViewById(R.id.butSubmit).performClick();
        // Saving goes through the network, so the form finishes only after the reply; the toast
        // and record checks must come after this wait.
        Wait.until(form::isFinishing);
        assertEquals("Community added to list", ShadowToast.getTextOfLatestToast());
        // The creator's record for the new community must carry action "2".
        assertEquals("2", of("1", name).get("action").getAsString());
        assertEquals("We sit", of("1", name).get("short_info").getAsString());
        assertEquals("We sit at dawn.", of("1", name).get("long_info").getAsString());
    }

    @Test
    public void createsACommunityWithAPickedPhoto() throws Exception {
        String name = unique("Pictured");
        AddCommunityActivity form = form(name);
        // Both permissions are granted before the photo click, so the button can go straight to
        // the content picker asserted below.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.findViewById(R.id.editPhoto).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(form.getCacheDir(), "test-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written, so the form has actual image bytes to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse(photo.getPath()); // a path: decoded without native graphics
        // The shadow resolver returns this file's bytes when the form opens the picked Uri, as a
        // content provider would.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // setImage turns visible once the picked image has been loaded; submitting earlier could
        // send the form without its photo.
        Wait.until(() -> form.findViewById(R.id.setImage).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.butSubmit).performClick();
        Wait.until(form::isFinishing);
        String image = of("1", name).get("image_url").getAsString();
        // Only non-emptiness is asserted, because the stored image_url is whatever name the
        // backend gives the upload.
        assertFalse(image.isEmpty());
    }
}
