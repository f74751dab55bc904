/*
 * Robolectric tests of the profile screen for a freshly registered account, opened through the
 * dashboard's side menu. Tests read the form and edit the name, phone, city and the country and
 * state spinners. They then press update, wait for the Profile updated toast, and read the saved
 * user back from the server to confirm what was stored. The photo test runs the image cropper as
 * its own activity, feeds it a generated picture, and hands the crop result back to the dashboard
 * before saving. Native graphics mode keeps real bitmap sizes, which that test measures.
 */
package com.welrinia.bhagwan.fragments.profile;

import static com.welrinia.bhagwan.Accounts.quiet;
import static com.welrinia.bhagwan.Accounts.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welrinia.bhagwan.Accounts;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.AudioScreens;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentProfileTest {

    /**
     * open sets these fields, and the helper methods read the current account, dashboard and
     * profile view from them.
     */
    private String email;
    private DashBoardActivity dashboard;
    private View view;

    /** A new account's profile, opened from the side menu row "Profile". */
    private void open() throws Exception {
        email = Accounts.newUser("Nila");
        dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        fromMenu();
    }

    private void fromMenu() {
        AudioScreens.fromMenu(dashboard, 19);
        quiet();
        // fromMenu replaces view on every call, so the helpers always read the most recently
        // opened profile screen.
        view = AudioScreens.shown(dashboard).getView();
    }

    private String row(int spinner, int position) {
        Spinner picker = view.findViewById(spinner);
        // The adapter builds the entry's view directly, so any entry can be read, not only the
        // selected one; that view must be a TextView.
        return ((TextView) picker.getAdapter().getView(position, null, picker)).getText().toString();
    }

    private String selected(int spinner) {
        return row(spinner, ((Spinner) view.findViewById(spinner)).getSelectedItemPosition());
    }

    private void set(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    private void saveWithPlace(int country, int state) {
        ((Spinner) view.findViewById(R.id.spCountry)).setSelection(country);
        quiet();
        ((Spinner) view.findViewById(R.id.spState)).setSelection(state);
        quiet();
        view.findViewById(R.id.butUpdate).performClick();
        // The expected toast text ends with a space, and it must match exactly.
        Wait.until(() -> "Profile updated ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachOpeningShowsMyServedDetailsAndSavesThemUnchanged() throws Exception {
        open();
        assertEquals(email, ((TextView) view.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals("Nila", ((TextView) view.findViewById(R.id.txtprofileName)).getText().toString());
        assertEquals("9800000009", ((TextView) view.findViewById(R.id.phone)).getText().toString());
        assertEquals("Pune", ((TextView) view.findViewById(R.id.city)).getText().toString());
        // Repeated five times so that different arrival orders of the screen's loads are
        // exercised; each opening must still preselect the saved country and state.
        for (int opening = 0; opening < 5; opening++) {
            if (opening > 0) {
                fromMenu(); // the user info or the country list may come first
            }
            assertEquals("India", selected(R.id.spCountry));
            assertEquals("Maharashtra", selected(R.id.spState));
            // Index 0 holds the placeholder entry, so real countries start at position 1.
            assertEquals("Select Country", row(R.id.spCountry, 0));
            // Clearing the last toast makes the wait below see this round's toast instead of
            // passing at once on the previous one.
            ShadowToast.reset();
            view.findViewById(R.id.butUpdate).performClick();
            Wait.until(() -> "Profile updated ".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Saving the unchanged details five times leaves the served state id at 1.
        assertEquals("1", served(email, "pass-Nila").get("state_id").getAsString());
    }

    @Test
    public void editedNamePhoneAndPlaceAreSaved() throws Exception {
        open();
        view.findViewById(R.id.txtprofileName).performClick();
        set(R.id.edtprofileName, "Nila Devi");
        set(R.id.phone, "98111");
        view.findViewById(R.id.butUpdate).performClick();
        // A five-digit phone number is refused with a toast, and the test then enters a ten-digit
        // one.
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        set(R.id.phone, "9811111111");
        set(R.id.city, "Kathmandu");
        saveWithPlace(2, 1); // Nepal, Bagmati
        JsonObject user = served(email, "pass-Nila");
        assertEquals("Nila Devi", user.get("username").getAsString());
        assertEquals("9811111111", user.get("phone_number").getAsString());
        // Spinner positions are not ids: country position 2 is stored as id 2, but state position
        // 1 is stored as id 3.
        assertEquals("2", user.get("country_id").getAsString());
        assertEquals("3", user.get("state_id").getAsString());
        assertEquals("Kathmandu", user.get("city").getAsString());
        assertEquals("Nila Devi", SharedPreferenceManager.getInstance().readString("username", ""));
    }

    @Test
    public void newPhotoIsCroppedUploadedAndSaved() throws Exception {
        open();
        view.findViewById(R.id.profileImag).performClick();
        // The photo click starts the cropper for a result; the same intent is used later to
        // deliver that result to the dashboard.
        Intent cropIntent = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The cropper in turn asks for a picture, which the test answers with a 300 x 200 PNG
        // served from a registered content Uri.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media.test/images/me.png");
        shadowOf(crop.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick(); // crop
        Intent result = shadowOf(crop).getResultIntent();
        Uri cropped = result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT_URI");
        Bitmap size = BitmapFactory.decodeFile(cropped.getPath());
        // The 300 x 200 input comes back 400 x 400, so the cropper's output size does not follow
        // the source picture.
        assertEquals(400, size.getWidth());
        assertEquals(400, size.getHeight());

        // The crop result is delivered to the dashboard under the intent that started the cropper,
        // and the upload waited on next follows it.
        shadowOf(dashboard).receiveResult(cropIntent, Activity.RESULT_OK, result);
        quiet(); // the upload
        saveWithPlace(1, 1);
        String photo = served(email, "pass-Nila").get("profile_photo").getAsString();
        // Only the file name ending of the served photo path is fixed; the same full value must
        // also be stored in preferences.
        assertTrue(photo.endsWith("profilepic.png"));
        assertEquals(photo, SharedPreferenceManager.getInstance().readString("profile_photo", ""));
    }
}
