/*
 * Runs the account sign-up screen: a form for name, email, password and mobile, an optional
 * avatar, and a country, state and city chain filled from the server. Opening the screen fetches
 * countries; picking a country fetches its states, and picking a state fetches cities that become
 * suggestions for the city field. The picked names and ids are kept in fields that are read at
 * submit time. Submitting validates the fields in a fixed order, then either uploads the avatar
 * first and continues to userLogin with the returned file name, or calls userLogin at once. A
 * successful sign-up stores the user's details in shared preferences and replaces this screen with
 * the dashboard.
 */
package com.welrinia.bhagwan.front_end_layer.activities.sign_up;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.CityAdapter;
import com.welrinia.bhagwan.adapter.CountryAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.terms_and_conditions.ActivityTermsAndConditions;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.login.LoginActivity;
import com.welrinia.bhagwan.models.OshoCenterDAO;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponseData;
import com.welrinia.bhagwan.models.User_DAO;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.CommonUtils;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.welrinia.bhagwan.widgets.edittext.CustomEdittextRegular;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, so the four tappable views share one switch on view id.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {
    private Button mButBack;
    private TextView mTxtTerms;
    private Button mButSignUp;
    private Button mButAvatar;

    /**
     * Form inputs are read directly at validation and submit time; their text is not cached
     * anywhere.
     */
    CustomEdittextRegular userNameEdit;
    CustomEdittextRegular emailEdit;
    CustomEdittextRegular passwordEdit;
    CustomEdittextRegular cityEdit;
    CustomEdittextRegular sanyasNameEdit;
    CustomEdittextRegular mobileEdit;
    /**
     * One instance plays two roles: it is inserted as the "Select Country" first row of the
     * country list, and it is the request body for state and city lookups, so setting its id
     * changes that row too. The state list gets its own placeholder.
     */
    OshoCenterDAO locationQuery;
    /**
     * Free-text city field: its suggestions come from setCity once a state is chosen, and its text
     * is what validation checks and what is sent when it differs from the picked suggestion.
     */
    AutoCompleteTextView cityAutoComplete;

    /**
     * Local path of the picked avatar. Empty means no image, which makes validation skip the
     * upload and go straight to userLogin; it is reset to empty each time the picker is opened.
     */
    private String getPath = "";

    private ImageView setImage;

    /**
     * Request code passed to requestPermissions for the storage and camera pair.
     */
    private int PERMISSION_ALL = 1;
    /**
     * Built in sendFile and sent both inside the multipart part and as a separate argument.
     */
    private RequestBody mFile;
    /**
     * File name returned by the upload; it stays empty when no image is sent and is stored as
     * profile_photo either way.
     */
    private String imgURL = "";

    MyApplication application;
    /**
     * Both must be granted before the picker dialog opens; otherwise uploadAvatar only requests
     * them.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private WebView mWebview;
    /**
     * Filled only by dialogTermsAndConditions from the dialog's own layout.
     */
    private LinearLayout  mLayMembers, mLayRequest, mLayPost;
    private TextView mTxtMember, mTxtRequest, mTxtPost;
    /**
     * Holds the last navigation intent; it is assigned when going back to the login screen.
     */
    private Intent intent;

    /**
     * spCity gets an adapter only through setCities; the city flow reached from the state listener
     * goes through cityAutoComplete.
     */
    private Spinner spCountry, spState, spCity;
    /**
     * Selection state written by the spinner and suggestion listeners. countryId and stateId are
     * sent with the user, and cityName is compared against the typed text; all stay empty until
     * the user picks.
     */
    String countryName = "";
    String countryId = "";
    String stateName = "";
    String stateId = "";
    String cityName = "";
    String cityId = "";

    private List<OshoCenterDAO> getAllStateDetailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // This instance is used only to reach the API client; sendFile creates another one.
        application = new MyApplication();
        initView();
        // Must exist before GetAllCountry runs, because the country callback writes into it, and
        // the state and city lookups reuse it.
        locationQuery = new OshoCenterDAO();
        // Asynchronous; the country spinner stays empty until the response arrives.
        GetAllCountry();
        onClick();
    }

    private void initView() {
        mButBack = findViewById(R.id.butBack);
        mTxtTerms = findViewById(R.id.txtTerms);
        mButSignUp = findViewById(R.id.butSignUp);
        mButAvatar = findViewById(R.id.butAvatar);
        setImage=findViewById(R.id.setImage);
        userNameEdit=findViewById(R.id.edt_User_Name);
        emailEdit=findViewById(R.id.edt_Email);
        passwordEdit=findViewById(R.id.edt_Password);
        cityEdit=findViewById(R.id.edt_City);
        sanyasNameEdit=findViewById(R.id.edit_SanaysName);
        mobileEdit=findViewById(R.id.edt_Mobile);
        spCountry = findViewById(R.id.spCountry);
        spState = findViewById(R.id.spState);
        spCity = findViewById(R.id.spCity);
        cityAutoComplete=findViewById(R.id.atxtCity);
        // Clears the whole city field as soon as the user deletes any character
        cityAutoComplete.addTextChangedListener(new TextWatcher() {

            private boolean cleared = false;
            private int previousLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit, compared in afterTextChanged: going from 6 characters to
                // 5 counts as a deletion.
                previousLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // setText("") re-enters this watcher: from 5 characters, previousLength is 5 and
                // the new length is 0, so it clears again; the next pass compares 0 with 0, which
                // is false, and the loop stops.
                cleared = previousLength > s.length() ? true : false;
                if (cleared)
                    cityAutoComplete.setText("");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });

        // The terms line is built from two spans: the lead-in in the primary colour and "T&C" in
        // white. Both are appended into one TextView, and tapping that view opens the terms
        // screen.
        Spannable str1 = new SpannableString("By creating account, you accept our ");
        str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtTerms.setText(str1);

        Spannable str2 = new SpannableString("T&C");
        str2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtTerms.append(str2);


    }

    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Routes all four views to onClick(View); this is a separate overload with no arguments.
     */
    private void onClick() {
        mButSignUp.setOnClickListener(this);
        mButBack.setOnClickListener(this);
        mButAvatar.setOnClickListener(this);
        mTxtTerms.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.butAvatar:
                uploadAvatar();
                break;

            // Opens login explicitly instead of relying on the back stack, then finishes this
            // screen.
            case R.id.butBack:
                startActivity(intent =new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
                finish();
                break;


            case R.id.butSignUp:
                // Validation only shows a toast or starts network work, so the transition set next
                // is not tied to any screen change made here.
                validationForLogin(view);
                overridePendingTransition(R.anim.left, R.anim.right);

                break;


            case R.id.txtTerms:
                startActivity(new Intent(this, ActivityTermsAndConditions.class));
                break;

        }
    }

    /**
     * Uploads the picked image as the multipart field "file". When the response carries upload
     * data, it stores the file name in imgURL and continues to userLogin; otherwise sign-up stops
     * with a toast. The progress dialog shown here is dismissed in each branch of the callbacks.
     */
    private void sendFile() {
        application = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(this);
        // Starts from the raw path, then swaps in the copy returned by CommonUtils.compressImage
        // when the path is non-empty; validation only calls this method with a non-empty path.
        File file = new File(getPath);
        if (getPath != null) {


            if (!getPath.equals("")) {
                file = new File(CommonUtils.compressImage(getPath));
            }
        }
        // The same body goes into the multipart part and is also passed on its own to
        // uploadSignUp.
        mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), mFile);
        application.getAPIInstance().uploadSignUp(Config.X_API_KEY, body, mFile).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves body() null for non-2xx responses as well as empty ones, so both
                // end in the failure toast.
                JsonObject s = response.body();
                if (s != null) {
                    GetImageResponse getImageResponse = new Gson().fromJson(s, GetImageResponse.class);

                    GetImageResponseData imageResponseData = getImageResponse.getUploadData();
                    if (imageResponseData == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(SignUpActivity.this, "Failed to attach image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Kept for userLogin, which sends it as the profile photo and stores it in
                    // preferences.
                    imgURL = imageResponseData.getFileName();

                    Utility.getSharedInstance().dismissProgressDialog();

                    // Chained here so that account creation waits for the image upload to finish.
                    userLogin();
                } else {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(SignUpActivity.this, "Failed to attach image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(SignUpActivity.this, "Excepion Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fetches the countries, adds a "Select Country" row with id -1 and hands the list to the
     * country spinner. The row is appended and the list then reversed, so it lands at index 0 and
     * the server order is inverted: [A, B, C] becomes [placeholder, C, B, A].
     */
    private void GetAllCountry() {


        application.getAPIInstance().getAllCountry(Config.X_API_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {
                    boolean success = jsonObject.get("status").getAsBoolean();
                    // Only a true status fills the spinner; a false status leaves it as it was.
                    if (success) {

                        Gson gson = new Gson();
                        OshoCenterDAO countryResponse = gson.fromJson(jsonObject, OshoCenterDAO.class);
                        List<OshoCenterDAO> getAllCountryList = countryResponse.getResultObject();
                        String str="Select Country";
                        // Id -1 marks the placeholder, but validation rejects position 0 rather
                        // than checking this id.
                        locationQuery.setId("-1");
                        locationQuery.setName(str);
                       getAllCountryList.add(locationQuery);
                       Collections.reverse(getAllCountryList);

                        setCountry(getAllCountryList);

                    } else {
                        jsonObject.get("status").getAsBoolean();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SignUpActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Puts the country id into the shared request object and posts it. Each response builds a
     * fresh state list with its own "Select State" placeholder, which ends up at index 0 after the
     * same append-and-reverse as the countries.
     */
    private void GetAllStatesByCountry(String countryId) {
        // The setter is wrapped so that a failure only logs and the request is still sent.
        try {
            locationQuery.setId(countryId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        application.getAPIInstance().getAllStateByCountryId(Config.X_API_KEY, locationQuery).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {
                    boolean success = jsonObject.get("status").getAsBoolean();
                    if (success) {

                        Gson gson = new Gson();
                        OshoCenterDAO countryResponse = gson.fromJson(jsonObject, OshoCenterDAO.class);
                        // The empty list is replaced at once by the parsed result.
                        List<OshoCenterDAO> getAllStateList = new ArrayList<>();
                        getAllStateList = countryResponse.getResultObject();
                        String str="Select State";
                        // A separate object, so city lookups that rewrite locationQuery's id do
                        // not touch this row.
                        OshoCenterDAO statePlaceholder = new OshoCenterDAO();
                        statePlaceholder.setId("-1");
                        statePlaceholder.setName(str);
                        getAllStateList.add(statePlaceholder);
                        Collections.reverse(getAllStateList);

                        // Replaces the state spinner's adapter and listener on every country pick,
                        // so positions always refer to the latest list.
                        setStates(getAllStateList);

                    } else {
                        jsonObject.get("status").getAsBoolean();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SignUpActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reuses the same request object, now carrying the state id. The city list gets no placeholder
     * and no reversal, because it feeds text suggestions rather than a spinner.
     */
    private void GetAllCityByStateId(String stateId) {
        try {
            locationQuery.setId(stateId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        application.getAPIInstance().getAllCityByStateId(Config.X_API_KEY, locationQuery).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {
                    boolean success = jsonObject.get("status").getAsBoolean();
                    if (success) {

                        Gson gson = new Gson();
                        OshoCenterDAO countryResponse = gson.fromJson(jsonObject, OshoCenterDAO.class);
                        List<OshoCenterDAO> getAllCityList = countryResponse.getResultObject();

                        // Only the suggestions change; text already in the city field is kept.
                        setCity(getAllCityList);

                    } else {
                        jsonObject.get("status").getAsBoolean();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SignUpActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each pick stores the country's name and id and requests its states. This includes picking
     * the placeholder row, whose id is whatever locationQuery last held.
     */
    private void setCountry(List<OshoCenterDAO> countryList) {

        CountryAdapter adapter = new CountryAdapter(SignUpActivity.this, countryList);
        spCountry.setAdapter(adapter);
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the same list the adapter shows, so positions line up with the rows.
                countryName = countryList.get(position).getName();
                countryId = countryList.get(position).getId();
                GetAllStatesByCountry(countryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Picking a state stores its name and id and loads its cities.
     */
    private void setStates(List<OshoCenterDAO> stateList) {

        CountryAdapter adapter = new CountryAdapter(SignUpActivity.this, stateList);
        spState.setAdapter(adapter);
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stateName = stateList.get(position).getName();
                stateId = stateList.get(position).getId();
                GetAllCityByStateId(stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * cityName and cityId are set only through this listener; userLogin uses cityName only when it
     * equals the field's trimmed text.
     */
    private void setCity(List<OshoCenterDAO> cityList) {

        CityAdapter adapter = new CityAdapter(SignUpActivity.this, cityList);
        cityAutoComplete.setAdapter(adapter);
        cityAutoComplete.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityName = cityList.get(position).getName();
                cityId = cityList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Spinner variant of the city list. It uses the country adapter and writes the same cityName
     * and cityId fields as setCity.
     */
    private void setCities(List<OshoCenterDAO> cityList) {

        CountryAdapter adapter = new CountryAdapter(SignUpActivity.this, cityList);
        spCity.setAdapter(adapter);
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityName = cityList.get(position).getName();
                cityId = cityList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds and posts the user. The city sent is cityName from the suggestion listener when set
     * and matching the field text, else the typed text.
     */
    private void userLogin() {
        // Connectivity is checked again at send time; without a connection nothing is posted and
        // only a toast appears.
        if (Utility.getSharedInstance().isConnectedToInternet(SignUpActivity.this)) {
            // Any dialog still showing, such as the upload one, is dismissed before a new one is
            // shown.
            Utility.getSharedInstance().dismissProgressDialog();
            Utility.getSharedInstance().showProgressDialog(this);

            User_DAO user_dao = new User_DAO();
            // Email and password are trimmed and the user name is sent as typed, while the trimmed
            // name is what goes into preferences on success.
            user_dao.setEmail(emailEdit.getText().toString().trim());
            user_dao.setDevice("Android");
            user_dao.setX_API_KEY(Config.X_API_KEY);
            user_dao.setUsername(userNameEdit.getText().toString());
            user_dao.setPassword(passwordEdit.getText().toString().trim());
            // Example: pick "Pune" and leave the field as "Pune", and "Pune" is sent; edit the
            // field to "Pun" after picking, and the typed "Pun" is sent.
            if(!cityName.equals("") && cityName.equals(cityAutoComplete.getText().toString().trim())){
                user_dao.setCity(cityName);
            }
            else if(!cityAutoComplete.getText().equals("")){
                user_dao.setCity(cityAutoComplete.getText().toString().trim());
            }
            else {
                user_dao.setCity("");
            }
            user_dao.setSanyas_name(sanyasNameEdit.getText().toString().trim());
            user_dao.setPhone_number(mobileEdit.getText().toString().trim());
            user_dao.setProfile_photo(imgURL);
            // Ids come from the spinner listeners; validation has already refused position 0 for
            // both spinners.
            user_dao.setCountryId(countryId);
            user_dao.setStateId(stateId);

            // The API key travels inside the user object here rather than as a separate argument.
            application.getAPIInstance().userSignUp(user_dao).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject userObj = response.body();
                    if (userObj == null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(SignUpActivity.this, "Api issue", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // "message" carries a number: 0 means the email is already registered, and any
                    // other value is the new user's id. For example, 57 is stored under "id" as
                    // "57".
                    boolean userId = userObj.get("message").getAsInt() == 0;
                    if (userId) {
                        Utility.getSharedInstance().dismissProgressDialog();

                        Toast.makeText(SignUpActivity.this, "Email already exists", Toast.LENGTH_SHORT).show();

                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        // Each value is written individually, with the "00" entry written last.
                        SharedPreferenceManager.getInstance().writeString("username", userNameEdit.getText().toString().trim());
                        SharedPreferenceManager.getInstance().writeString("email", emailEdit.getText().toString());
                        SharedPreferenceManager.getInstance().writeString("id", String.valueOf(userObj.get("message").getAsInt()));
                        SharedPreferenceManager.getInstance().writeString("profile_photo", imgURL);
                        SharedPreferenceManager.getInstance().writeString("00", "1");

                        // Finishing here takes the form off the back stack once the account
                        // exists.
                        Intent it = new Intent(SignUpActivity.this, DashBoardActivity.class);
                        startActivity(it);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(SignUpActivity.this, "Api issue", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();

                }
            });
        } else {
            Toast.makeText(SignUpActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: user name,
     * email, password, mobile, country, state, city. Only when all of them pass and a connection
     * exists does it start the upload or the direct sign-up.
     */
    private void validationForLogin(View v) {


        if (userNameEdit.getText().toString().trim().equalsIgnoreCase("")) {

            Toast.makeText(SignUpActivity.this, "Enter user name", Toast.LENGTH_SHORT).show();


        } else if (emailEdit.getText().toString().trim().equalsIgnoreCase("")||!isValidEmail(emailEdit.getText().toString())) {

            Toast.makeText(SignUpActivity.this, "Enter valid email", Toast.LENGTH_SHORT).show();



        } else if (passwordEdit.getText().toString().trim().equalsIgnoreCase("")) {

            Toast.makeText(SignUpActivity.this, "Enter password", Toast.LENGTH_SHORT).show();


        }
        else if (mobileEdit.getText().toString().trim().equalsIgnoreCase("")||mobileEdit.getText().toString().trim().length()<10) {

            Toast.makeText(SignUpActivity.this, "Enter valid mobile number", Toast.LENGTH_SHORT).show();

        }


        else if(spCountry.getSelectedItemPosition() == 0){
            Toast.makeText(SignUpActivity.this, "Please select country", Toast.LENGTH_SHORT).show();

        }
        else if(spState.getSelectedItemPosition() == 0){
            Toast.makeText(SignUpActivity.this, "Please select state", Toast.LENGTH_SHORT).show();

        }
        else if (cityAutoComplete.getText().toString().trim().equalsIgnoreCase("")) {

            Toast.makeText(SignUpActivity.this, "Enter city", Toast.LENGTH_SHORT).show();

        }
        else if (Utility.getSharedInstance().isConnectedToInternet(SignUpActivity.this)) {
            // A picked image routes through sendFile, which calls userLogin after a successful
            // upload.
            if (!getPath.equals("")) {
                sendFile();
            } else {
                userLogin();
            }

        } else {
            Toast.makeText(SignUpActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clears the previous path first, so cancelling the picker leaves getPath empty and sign-up
     * then goes ahead without an image. Without both permissions it only requests them, and the
     * picker opens on a later tap once they are granted.
     */
    public void uploadAvatar() {
        getPath = "";
        boolean x = com.welrinia.bhagwan.utility.Utility.hasPermissions(SignUpActivity.this, PERMISSIONS);
        if (!x) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        } else {

            PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
                @Override
                public void onPickResult(PickResult r) {
                    try {
                        // Clearing the URI first forces a reload even when the new URI equals the
                        // old one; the bitmap set afterwards is what the view ends up showing.
                        setImage.setImageURI(null);
                        setImage.setImageURI(r.getUri());
                        setImage.setImageBitmap(r.getBitmap());
                        setImage.setVisibility(View.VISIBLE);
                        // A null path from the picker becomes empty, which later means "no image".
                        getPath = r.getPath() != null ? r.getPath() : "";

                    } catch (OutOfMemoryError oe) {
                        oe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setOnPickCancel(new IPickCancel() {
                @Override
                public void onCancelClick() {
                }
            }).show(this);

        }
    }


    /**
     * Shows the terms layout in a full-width, transparent dialog with a custom animation, then
     * looks up the dialog's views into the fields. The lookup runs after show(), and nothing is
     * loaded into the web view here.
     */
    public void dialogTermsAndConditions() {

        Dialog mdialog = new Dialog(SignUpActivity.this);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.setContentView(R.layout.fragment_terms_and_conditions);


        // Width and animation are set through the window's live attributes before the dialog is
        // shown.
        mdialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        mdialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        mdialog.show();
        mWebview=mdialog.findViewById(R.id.webView);
        mLayMembers=mdialog.findViewById(R.id.layMember);
        mLayRequest=mdialog.findViewById(R.id.layRequest);
        mLayPost=mdialog.findViewById(R.id.layPost);
        mTxtMember=mdialog.findViewById(R.id.txtMembers);
        mTxtRequest=mdialog.findViewById(R.id.txtRequest);
        mTxtPost = mdialog.findViewById(R.id.txtPost);

    }

    /**
     * After the default handling, login is started explicitly and this screen finished, matching
     * the back button in onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(intent = new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.left, R.anim.right);
        finish();
    }
}
