/*
 * Shows and edits the signed-in user's profile: name, phone, country, state, city and photo.
 * onCreateView binds the views in initView, which starts the user-info request, and then fetches
 * the countries. Each location reply fills its widget and, for the saved or chosen entry, requests
 * the next level, so countries lead to states and states lead to cities. The user-info and country
 * replies can arrive in either order, and both paths end in setCountry, which preselects the saved
 * country by countryId. A cropped photo is written to a file and uploaded by sendFile, whose
 * returned name lands in imgURL; updateProfile then posts imgURL with the form fields and stores
 * the name and photo in shared preferences.
 */
package com.welrinia.bhagwan.fragments.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.CityAdapter;
import com.welrinia.bhagwan.adapter.CountryAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.OshoCenterDAO;
import com.welrinia.bhagwan.models.RequestModel.RequestUpdateProfile;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network reply arrives on a Retrofit callback and writes straight into the fields and views
 * below, so the order in which the replies complete decides what the form shows.
 */
public class FragmentProfile extends Fragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the tab number.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    private TextView mTxtEmail;
    private TextView mTxtProfileName;
    private EditText medtProfileName;
    private Button mButUpdate;
    private ImageView imgProfile;
    private View myView;
    private AutoCompleteTextView city;
    private Spinner spCountry;
    private Spinner spState;
    /**
     * Request code sent with the permission request in uploadAvatar; both entries of PERMISSIONS
     * must be granted before the picker opens.
     */
    private int PERMISSION_ALL = 1;
    /**
     * Photo name that updateProfile sends as profilePhoto. It is filled from the user-info reply
     * and replaced, URI-encoded, after each successful upload.
     */
    private String imgURL = "";
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private RequestBody mFile;
    /**
     * Path of a picked or cropped image that is not yet uploaded. While it is set, the update
     * button uploads instead of saving, and a successful upload resets it to empty.
     */
    private String getPath = "";
    String userName = "";
    String email = "";
    String sanyasName = "";
    String phoneNumber = "";
    String countryId = "";
    String stateId = "";
    String cityId = "";
    String profilePhoto = "";
    String countryName = "";
    String stateName = "";
    String cityName = "";
    private EditText phone;
    /**
     * Saved state and country ids from the user-info reply. The spinners never touch
     * recivedStateID, unlike stateId, so setStates can still find the saved state after a
     * placeholder list has overwritten stateId.
     */
    private String recivedStateID = "", receivedCountyID = "";
    /**
     * Country list with the placeholder at index 0. It is kept so that a late user-info reply can
     * run setCountry on it again, and it stays null until the countries reply arrives.
     */
    private List<OshoCenterDAO> countries;
    /**
     * One request object serves as the body of both the states request and the cities request;
     * each call overwrites its id first.
     */
    OshoCenterDAO oshoCenterDAO;

    /**
     * API access for the location requests. It is assigned in initView, so those requests depend
     * on initView having run.
     */
    private MyApplication myApplication;

    public FragmentProfile() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with the tab number stored in its arguments under ARG_KEY_NUMBER.
     */
    public static FragmentProfile newInstance(int instanceNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, instanceNumber);
        FragmentProfile fragment = new FragmentProfile();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myView = inflater.inflate(R.layout.fragment_profile, container, false);
        initView(myView);
        // Runs after initView, which assigns myApplication and oshoCenterDAO; the location
        // requests use both.
        GetAllCountry();
        return myView;
    }

    /**
     * Loads the cities of one state and hands them to setCity as suggestions for the city field. A
     * reply with status false, a null body or a failed call changes nothing, so the previous
     * suggestions stay.
     */
    private void GetAllCityByStateId(String stateId1) {
        try {

            oshoCenterDAO.setId(stateId1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        myApplication.getAPIInstance().getAllCityByStateId(Config.X_API_KEY, oshoCenterDAO).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject job = response.body();

                if (job != null) {
                    boolean message = job.get("status").getAsBoolean();

                    if (message) {

                        // The result list of the parsed reply holds the cities. This local
                        // variable hides the shared request field, which keeps its value.
                        OshoCenterDAO oshoCenterDAO = new Gson().fromJson(job, OshoCenterDAO.class);
                        List<OshoCenterDAO> countryList = oshoCenterDAO.getResultObject();
                        setCity(countryList);
                    } else {
                        if (!job.get("status").getAsBoolean()) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            }
        });
    }


    /**
     * Fetches all countries once for each created view and passes the list, placeholder first, to
     * setCountry. A false status, an empty body or a failed call leaves the country spinner
     * without entries.
     */
    private void GetAllCountry() {
        myApplication.getAPIInstance().getAllCountries(Config.X_API_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject job = response.body();

                if (job != null) {
                    boolean message = job.get("status").getAsBoolean();

                    if (message) {

                        OshoCenterDAO result = new Gson().fromJson(job, OshoCenterDAO.class);
                        List<OshoCenterDAO> countryList = result.getResultObject();
                        // The "Select Country" entry with id "-1" goes at index 0. The update
                        // button treats position 0 as no country chosen. It is an object of its
                        // own: oshoCenterDAO is the body of the states request.
                        OshoCenterDAO selectCountry = new OshoCenterDAO();
                        selectCountry.setId("-1");
                        selectCountry.setName("Select Country");
                        countryList.add(0, selectCountry);
                        countries = countryList;
                        setCountry(countryList);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Called with whatever id the country spinner holds, the placeholder's "-1" included. It
     * prepends a "Select State" entry so that position 0 again means nothing is chosen; setStates
     * then preselects the saved state.
     */
    private void GetAllStatesByCountry(String countryId) {
        try {

            oshoCenterDAO.setId(countryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        myApplication.getAPIInstance().getAllStateByCountryId(Config.X_API_KEY, oshoCenterDAO).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject job = response.body();
                if (job != null) {
                    boolean message = job.get("status").getAsBoolean();

                    if (message) {

                        OshoCenterDAO result = new Gson().fromJson(job, OshoCenterDAO.class);
                        List<OshoCenterDAO> stateList = new ArrayList<>();
                        stateList = result.getResultObject();
                        OshoCenterDAO selectState = new OshoCenterDAO();
                        selectState.setId("-1");
                        selectState.setName("Select State");
                        stateList.add(0, selectState);
                        setStates(stateList);
                    } else {
                        if (!job.get("status").getAsBoolean()) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Binds the views and fills the name and photo from shared preferences at once. It then starts
     * the user-info request and wires the update button, the photo tap and the city field.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(View myView) {
        oshoCenterDAO = new OshoCenterDAO();
        spCountry = myView.findViewById(R.id.spCountry);
        spState = myView.findViewById(R.id.spState);
        mTxtEmail = myView.findViewById(R.id.txtEmail);
        mTxtProfileName = myView.findViewById(R.id.txtprofileName);
        medtProfileName = myView.findViewById(R.id.edtprofileName);
        imgProfile = myView.findViewById(R.id.profileImag);
        phone = myView.findViewById(R.id.phone);
        city = myView.findViewById(R.id.city);
        myView.getRootView().setBackgroundResource(R.drawable.black_gradient);

        mTxtProfileName.setOnClickListener(this);
        // The stored name shows at once; the user-info reply overwrites it when it arrives.
        mTxtProfileName.setText(SharedPreferenceManager.getInstance().readString("username", ""));
        medtProfileName.setOnClickListener(this);
        mButUpdate = myView.findViewById(R.id.butUpdate);

        String url_photo = SharedPreferenceManager.getInstance().readString("profile_photo", "");
        // Stored photo names are relative, so BASE_PROFILE_PIC is put in front of them. The
        // default image shows when loading fails.
        Picasso.with(getActivity())
                .load(Config.BASE_PROFILE_PIC + url_photo)
                .error(R.drawable.default_music)
                .into(imgProfile);

        // This runs asynchronously, alongside GetAllCountry. Whichever reply comes second
        // preselects the saved country through setCountry.
        getUserInfo();

        mButUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While an image is pending, a click only uploads it. A second click, after the
                // upload has reset getPath, runs the checks below and saves the profile.
                if (getPath != "") {
                    sendFile();
                } else {
                    // The checks run in order and stop at the first failure: a name that is
                    // neither empty nor "null", a phone of at least 10 characters that is not
                    // "null", a country and a state past the placeholder at position 0, and a city
                    // that is not blank. For example, the phone "98765" has length 5, so it gets
                    // the mobile-number toast even when the country is also unset.
                    if (medtProfileName.getText().toString().equalsIgnoreCase("") || medtProfileName.getText().toString().equalsIgnoreCase("null")) {
                        Toast.makeText(getActivity(), "Please enter valid username", Toast.LENGTH_LONG).show();
                    } else if (phone.getText().toString().equalsIgnoreCase("") || phone.getText().toString().equalsIgnoreCase("null") || phone.getText().toString().length() < 10) {
                        Toast.makeText(getActivity(), "Please enter valid mobile number", Toast.LENGTH_LONG).show();

                    } else if (spCountry.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Please select country", Toast.LENGTH_SHORT).show();
                    } else if (spState.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Please select  state", Toast.LENGTH_SHORT).show();
                    } else if (city.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), "Enter city", Toast.LENGTH_SHORT).show();
                    } else {
                        updateProfile();
                    }

                }
            }
        });
        // Tapping the photo opens the crop activity, and its result returns through
        // onActivityResult.
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectImageClick(view);
            }
        });
        // Assigned after getUserInfo has started; getUserInfo builds its own MyApplication and
        // does not use this field.
        myApplication = new MyApplication();
        // Deleting any character clears the whole city field so a city is picked from the list
        city.addTextChangedListener(new TextWatcher() {
            int previousLength;
            boolean cleared;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Any change that leaves the text shorter counts as a deletion, including a
                // shorter suggestion or a shorter programmatic setText. For example, "Pune" to
                // "Pun" gives 3 < 4 and empties the field, while "Pune" to "Pune " keeps the text.
                cleared = previousLength > e.length();

                if (cleared) {
                    city.setText("");
                }
            }
        });
    }

    private void sendFile() {
        MyApplication myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(getActivity());
        File file = null;
        try {
            file = new File(getPath);
        } catch (Exception e) {
            file = null;
        }
        // Both callers reach this point only with a non-empty getPath.
        if (getPath != null && !getPath.equals("")) {
            file = new File(getPath);
        }
        mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part partImage = MultipartBody.Part.createFormData("file", file.getName(), mFile);
        // The same body goes into the part and is also passed on its own.
        Call<JsonObject> job = myApplication.getAPIInstance().uploadSignUp(Config.X_API_KEY, partImage, mFile);
        job.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject job = response.body();
                if (job != null) {
                    GetImageResponse getImageResponse = new Gson().fromJson(job, GetImageResponse.class);
                    GetImageResponseData getImageResponseData = getImageResponse.getUploadData();
                    imgURL = Uri.encode(getImageResponseData.getFileName());
                    getPath = "";
                    Utility.getSharedInstance().dismissProgressDialog();
                } else {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(getActivity(), "Failed to attach image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(getActivity(), "Excepion Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the suggestions for the city field and records the chosen entry's name and id by its
     * position in cities. updateProfile sends the field's text as the city.
     */
    private void setCity(final List<OshoCenterDAO> cities) {
        CityAdapter cityAdapter = new CityAdapter(getActivity(), cities);
        city.setAdapter(cityAdapter);
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityName = cities.get(position).getName();
                cityId = cities.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Can run twice, once from the countries reply and once from the user-info reply, each time
     * with a new adapter. The loop selects each entry whose id equals the trimmed countryId,
     * ignoring case, and loads that entry's states. While countryId is still empty, no entry
     * matches unless an id is empty, so the spinner stays on the placeholder.
     */
    private void setCountry(final List<OshoCenterDAO> countryName) {
        CountryAdapter countryAdapter = new CountryAdapter(getActivity(), countryName);
        spCountry.setAdapter(countryAdapter);

        for (int i = 0; i < countryName.size(); i++) {
            if (countryId.trim().equalsIgnoreCase(countryName.get(i).getId())) {
                spCountry.setSelection(i);
                GetAllStatesByCountry(countryId);
            }
        }
        // Whenever the spinner reports a selection, the chosen entry is copied into countryName
        // and countryId, which updateProfile sends, and the states are loaded again. The list
        // parameter hides the field countryName, so the field is written through
        // FragmentProfile.this.
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FragmentProfile.this.countryName = countryName.get(position).getName();
                countryId = countryName.get(position).getId();
                GetAllStatesByCountry(countryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Preselects the saved state, recivedStateID (stateId follows every state list shown, the
     * placeholder country's empty one included). A match also loads that state's cities. The
     * listener is set first, so the selection never reaches the previous list's listener.
     */
    private void setStates(final List<OshoCenterDAO> stateList) {
        CountryAdapter countryAdapter = new CountryAdapter(getActivity(), stateList);
        spState.setAdapter(countryAdapter);

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stateName = stateList.get(position).getName();
                // stateId, which updateProfile sends, follows the selection. Choosing the
                // placeholder sets it to "-1", and the position check on the update button keeps
                // that value from being sent.
                stateId = stateList.get(position).getId();
                GetAllCityByStateId(stateId);
                //call get City
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only the user-info reply sets recivedStateID, so a list for another country normally has
        // no match and stays on the placeholder.
        for (int i = 0; i < stateList.size(); i++) {
            if (recivedStateID.trim().equalsIgnoreCase(stateList.get(i).getId())) {
                spState.setSelection(i);
                GetAllCityByStateId(recivedStateID);
            }
        }
    }

    /**
     * Handles only the result of the crop activity. On success, it shows the cropped image, reads
     * it back from the view as a bitmap, and writes it as a PNG to profilepic.png in the app's
     * files directory, replacing any earlier file. It then uploads the file at once through
     * sendFile, and the toast asks for the Update click that saves the new imgURL. A crop error
     * shows its message, and a cancel does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                imgProfile.setImageURI(result.getUri());
                result.getUri().toString();
                getPath = result.getUri().toString();
                // store the cropped image as a PNG file in the app's files directory
                File file = new File(getActivity().getApplicationContext()
                        .getFilesDir(), "profilepic.png");
                // The cast relies on setImageURI having left a BitmapDrawable in the view.
                Bitmap bitImage = ((BitmapDrawable) imgProfile.getDrawable()).getBitmap();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 does not lower the quality of the
                // image.
                bitImage.compress(Bitmap.CompressFormat.PNG, 0, bos);
                byte[] bitMapData = bos.toByteArray();
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(bitMapData);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Replaces the crop URI with the path of the written file, which sendFile opens as
                // a File.
                getPath = file.getAbsolutePath();
                sendFile();


                Toast.makeText(getContext(), "Image received please click on Update ", Toast.LENGTH_LONG).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(getContext(), "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Handles only the name text: a tap swaps the label for the edit field, filled with the
     * trimmed name. Clicks on the edit field also arrive here and match no branch.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtprofileName) {
            String name = mTxtProfileName.getText().toString().trim();
            mTxtProfileName.setVisibility(View.GONE);
            medtProfileName.setVisibility(View.VISIBLE);
            medtProfileName.setText(name);
        }

    }

    /**
     * Sends the form with the id from shared preferences, imgURL and the city text. It also sends
     * countryId and stateId, which the spinners keep current, and the sanyasName and email kept
     * from the user-info reply. Without a connection, it only shows a toast and sends nothing.
     */
    public void updateProfile() {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getActivity())) {
            String id = SharedPreferenceManager.getInstance().readString("id", "");
            RequestUpdateProfile requestUpdateProfile = new RequestUpdateProfile();
            requestUpdateProfile.setId(id);
            requestUpdateProfile.setxAPIKEY(Config.X_API_KEY);
            requestUpdateProfile.setUsername(medtProfileName.getText().toString());
            requestUpdateProfile.setProfilePhoto(imgURL);
            requestUpdateProfile.setCity(city.getText().toString());
            requestUpdateProfile.setCountryId(countryId);
            requestUpdateProfile.setStateId(stateId);
            requestUpdateProfile.setSanyasName(sanyasName);
            requestUpdateProfile.setPhoneNumber(phone.getText().toString());
            requestUpdateProfile.setEmail(email);

            // An empty name sends nothing; the checks on the update button already block this
            // case.
            if (requestUpdateProfile.getUsername().length() > 0) {
                Call<JsonObject> job = myApplication.getAPIInstance().updateProfileImage(requestUpdateProfile);
                job.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        JsonObject job = response.body();
                        if (job != null) {
                            try {

                                // The reply's message field, read as a number, decides the
                                // outcome. 0 means failure; any other number stores the new name
                                // and imgURL in shared preferences, so initView shows them next
                                // time. A message that is not a number throws, and the exception
                                // is only logged.
                                if (job.get("message").getAsInt() == 0) {
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    Toast.makeText(getActivity(), "Failed to update ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    SharedPreferenceManager.getInstance().writeString("username", medtProfileName.getText().toString()
                                    );
                                    Toast.makeText(getActivity(), "Profile updated ", Toast.LENGTH_SHORT).show();
                                    SharedPreferenceManager.getInstance().writeString("profile_photo", imgURL
                                    );
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                });
            } else {
                Utility.getSharedInstance().dismissProgressDialog();
            }
        } else {
            Toast.makeText(getActivity(), "Name should not be empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the crop activity with guidelines, a rectangular frame and a requested output size of
     * 400 by 400. Passing this fragment sends the result to its onActivityResult.
     */
    public void onSelectImageClick(View view) {

        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("My Crop")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setRequestedSize(400, 400)
                .start(getContext(), this);


    }

    /**
     * Starts the crop activity with the library defaults; the result arrives in onActivityResult,
     * as it does for onSelectImageClick.
     */
    public void CropImage() {
        CropImage.activity().start(getContext(), this);
    }

    /**
     * Clears any pending image. If a permission is missing, it requests the storage and camera
     * permissions and returns, so it must be called again once they are granted; otherwise it
     * opens the pick dialog. A pick shows the image, with the bitmap set last, and sets getPath to
     * the picked path or to empty. Errors and out-of-memory while showing the image are only
     * logged, and the picked file is uploaded by the update button without cropping.
     */
    public void uploadAvatar() {
        getPath = "";
        if (!Utility.hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        } else {

            PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
                @Override
                public void onPickResult(PickResult r) {
                    try {

                        imgProfile.setImageURI(null);
                        imgProfile.setImageURI(r.getUri());
                        imgProfile.setImageBitmap(r.getBitmap());
                        imgProfile.setVisibility(View.VISIBLE);
                        getPath = r.getPath() != null ? r.getPath() : "";
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).setOnPickCancel(new IPickCancel() {
                @Override
                public void onCancelClick() {

                }
            }).show(getActivity());

        }
    }

    /**
     * Loads the saved profile when a connection exists, filling the form and the fields that
     * updateProfile later sends. country_id and state_id are copied before setCountry is called,
     * so a country list that is already present gets the saved country selected. If the countries
     * arrive later, setCountry from GetAllCountry finds countryId already set. Without a
     * connection, nothing is requested and the form keeps the stored name and photo.
     */
    public void getUserInfo() {
        MyApplication myApplication = new MyApplication();
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {

            String id = SharedPreferenceManager.getInstance().readString("id", "");
            SharedPreferenceManager.getInstance().readString("category", "1");
            Call<JsonObject> job = myApplication.getAPIInstance().getUserInfo(Config.X_API_KEY, id);
            job.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    JsonObject job = response.body();
                    if (job != null) {

                        // profile_photo is checked for a JSON null as well as for absence; the
                        // other keys are checked only for absence.
                        if (job.get("profile_photo") != null && !job.get("profile_photo").isJsonNull()) {
                            imgURL = job.get("profile_photo").getAsString();
                        }
                        if (!(job.get("email") == null)) {
                            email = job.get("email").getAsString();
                            mTxtEmail.setText("" + job.get("email").getAsString());
                        }
                        if (!(job.get("username") == null)) {
                            mTxtProfileName.setText("" + job.get("username").getAsString());
                            medtProfileName.setText(job.get("username").getAsString());
                            SharedPreferenceManager.getInstance().writeString("username",job.get("username").getAsString());
                        }
                        if (!(job.get("sanyas_name") == null)) {
                            sanyasName = job.get("sanyas_name").getAsString();

                        }
                        if (!(job.get("country_id") == null)) {
                            receivedCountyID = job.get("country_id").getAsString();

                        }
                        if (!(job.get("state_id") == null)) {
                            recivedStateID = job.get("state_id").getAsString();

                        }
                        if (!(job.get("phone_number") == null)) {
                            phoneNumber = job.get("phone_number").getAsString();
                            phone.setText(phoneNumber);

                        }
                        if (!(job.get("country_id") == null)) {
                            countryId = job.get("country_id").getAsString();
                        }
                        if (!(job.get("state_id") == null)) {
                            stateId = job.get("state_id").getAsString();
                        }
                        // The country list came first: select the saved country in it now.
                        if (countries != null) {
                            setCountry(countries);
                        }
                        if (job.get("city") != null) {
                            // The city key fills both cityId and the city text. Setting that text
                            // on an empty field makes it longer, so the city watcher keeps it.
                            cityId = job.get("city").getAsString();
                            city.setText(cityId);
                        }

                        if ((!(job.get("profile_photo") == null)) && !job.get("profile_photo").isJsonNull()) {
                            profilePhoto = job.get("profile_photo").getAsString();
                            imgURL = job.get("profile_photo").getAsString();

                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // The catch swallows any error from showing the toast, for example when
                    // getActivity() returns null after the fragment has left its activity.
                    try {
                        Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {

                    }
                }
            });
        }
    }

}
