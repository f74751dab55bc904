package com.welrinia.bhagwan.fragments.profile;

import static com.welrinia.bhagwan.front_end_layer.activities.sign_up.SignUpActivityNewTest.quiet;
import static com.welrinia.bhagwan.front_end_layer.activities.sign_up.SignUpActivityNewTest.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.User_DAO;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = FragmentProfileTest.FileImageDecoder.class)
public class FragmentProfileTest {

    /** Robolectric decodes no image from a file descriptor on this SDK: read it as a stream. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = Build.VERSION_CODES.P)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    private final String email = "profile" + System.nanoTime() + "@example.com";
    private DashBoardActivity dashboard;

    /** A new account, logged in, with its profile open. */
    private FragmentProfile open() throws Exception {
        User_DAO user = new User_DAO();
        user.setEmail(email);
        user.setPassword("pro-pass");
        user.setUsername("Nila");
        user.setPhone_number("9800000009");
        user.setCity("Pune");
        user.setCountryId("1");
        user.setStateId("1");
        user.setX_API_KEY(Config.X_API_KEY);
        String id = new MyApplication().getAPIInstance().userSignUp(user).execute().body().get("message").getAsString();
        SharedPreferenceManager.getInstance().writeString("id", id);
        SharedPreferenceManager.getInstance().writeString("username", "Nila");
        dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        FragmentProfile fragment = FragmentProfile.newInstance(0);
        dashboard.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment, fragment).addToBackStack("root_fragment").commit();
        quiet();
        return fragment;
    }

    private void pickPlace(FragmentProfile fragment, int country, int state) {
        ((Spinner) fragment.getView().findViewById(R.id.spCountry)).setSelection(country);
        quiet();
        ((Spinner) fragment.getView().findViewById(R.id.spState)).setSelection(state);
        quiet();
    }

    @Test
    public void profileShowsMyServedDetails() throws Exception {
        FragmentProfile fragment = open();
        assertEquals(email, ((TextView) fragment.getView().findViewById(R.id.txtEmail)).getText().toString());
        assertEquals("Nila", ((TextView) fragment.getView().findViewById(R.id.txtprofileName)).getText().toString());
        assertEquals("9800000009", ((EditText) fragment.getView().findViewById(R.id.phone)).getText().toString());
        assertEquals("Pune", ((TextView) fragment.getView().findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void editedNamePhoneAndPlaceAreSaved() throws Exception {
        FragmentProfile fragment = open();
        fragment.getView().findViewById(R.id.txtprofileName).performClick();
        ((EditText) fragment.getView().findViewById(R.id.edtprofileName)).setText("Nila Devi");
        ((EditText) fragment.getView().findViewById(R.id.phone)).setText("9811111111");
        pickPlace(fragment, 2, 1); // Nepal, Bagmati
        ((TextView) fragment.getView().findViewById(R.id.city)).setText("Kathmandu");
        fragment.getView().findViewById(R.id.butUpdate).performClick();
        Wait.until(() -> "Profile updated ".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = served(email, "pro-pass");
        assertEquals("Nila Devi", user.get("username").getAsString());
        assertEquals("9811111111", user.get("phone_number").getAsString());
        assertEquals("2", user.get("country_id").getAsString());
        assertEquals("3", user.get("state_id").getAsString());
        assertEquals("Kathmandu", user.get("city").getAsString());
        assertEquals("Nila Devi", SharedPreferenceManager.getInstance().readString("username", ""));
    }

    @Test
    public void shortPhoneIsRefused() throws Exception {
        FragmentProfile fragment = open();
        ((EditText) fragment.getView().findViewById(R.id.phone)).setText("98111");
        fragment.getView().findViewById(R.id.butUpdate).performClick();
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPhotoIsCroppedUploadedAndSaved() throws Exception {
        FragmentProfile fragment = open();
        String before = served(email, "pro-pass").get("profile_photo").getAsString();
        fragment.getView().findViewById(R.id.profileImag).performClick();
        Intent cropIntent = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media.test/images/me.png");
        shadowOf(crop.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ViewGroup screen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(1).performClick(); // the crop button
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(crop.getContentResolver().openInputStream(
                (Uri) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT_URI")), null, size);
        assertEquals(400, size.outWidth);
        assertEquals(400, size.outHeight);

        shadowOf(dashboard).receiveResult(cropIntent, Activity.RESULT_OK, result);
        quiet(); // the upload
        pickPlace(fragment, 1, 1);
        fragment.getView().findViewById(R.id.butUpdate).performClick();
        Wait.until(() -> "Profile updated ".equals(ShadowToast.getTextOfLatestToast()));
        String photo = served(email, "pro-pass").get("profile_photo").getAsString();
        assertNotEquals(before, photo);
        assertTrue(photo.endsWith("profilepic.png"));
        assertEquals(photo, SharedPreferenceManager.getInstance().readString("profile_photo", ""));
    }
}
