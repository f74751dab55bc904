/*
 * Runs a sign-up screen that collects account details, a location and an optional avatar, then
 * submits them as one registration request. On creation it loads the country list. Picking a
 * country loads its states, and picking a state loads city suggestions into the auto-complete
 * field. The chosen names and ids are kept in shared string fields until submission. Tapping sign
 * up checks the inputs in a fixed order, uploads the picked image first if there is one, and then
 * sends a User_DAO whose response decides between a toast and a confirmation dialog.
 */
package com.welrinia.bhagwan.front_end_layer.activities.sign_up;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.welrinia.bhagwan.front_end_layer.activities.login.LoginActivity;
import com.welrinia.bhagwan.models.OshoCenterDAO;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponseData;
import com.welrinia.bhagwan.models.User_DAO;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.CommonUtils;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivityNew extends AppCompatActivity implements View.OnClickListener {

    /**
     * Input fields read by validationForLogin and userLogin. cityInput is bound in initView but
     * the city value is taken from cityAutoComplete instead.
     */
    CustomEdittextRegular userNameInput, emailInput, passwordInput,cityInput,sanyasNameInput,mobileInput;
    /**
     * Replaced by a fresh instance in onCreate and again at the start of each upload; every
     * request goes through its getAPIInstance().
     */
    MyApplication application;
    AutoCompleteTextView cityAutoComplete;
    private Spinner spCountry, spState,spCity;
    private Button mButBack, mButSignUp, mButAvatar;
    private TextView mTxtTerms;
    private WebView mWebview;
    private LinearLayout mLayMembers, mLayRequest, mLayPost;
    private TextView mTxtMember, mTxtRequest, mTxtPost;
    /**
     * Local file path of the picked avatar. An empty string means no image, in which case sign-up
     * skips the upload step. uploadAvatar resets it before each pick.
     */
    private String getPath = "";
    /**
     * Request code passed to ActivityCompat.requestPermissions when asking for the storage and
     * camera permissions below.
     */
    private int PERMISSION_ALL = 1;
    private ImageView setImage;
    private RequestBody mFile;
    /**
     * File name returned by the upload endpoint, sent as profile_photo. It stays empty when no
     * image was uploaded.
     */
    private String imgURL = "";
    private String[] PERMISSIONS = new String[]
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
    /**
     * Current selections from the location pickers. Ids are kept as strings, and the placeholder
     * rows carry the id "-1".
     */
    String countryName="", countryId="",stateName="", stateId="",cityName="", cityId="";
    /**
     * One instance serves as the request body for the state and city lookups and is also inserted
     * as the placeholder row at index 0 of the state list, so setId and setName on it change that
     * row as well. The country list has a placeholder of its own.
     */
    OshoCenterDAO centerDao;
    private Intent intent;
    /**
     * Sets the lookup id on the shared centerDao and requests the cities of that state. When the
     * state spinner sits on its placeholder row, this still runs with id "-1".
     */
    private void GetAllCityByStateId(String stateId) {
        try {
            centerDao.setId(stateId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.getAPIInstance().getAllCityByStateId(Config.X_API_KEY,centerDao).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jo = response.body();
                    if (jo != null) {
                        // A body whose "status" is true is parsed into OshoCenterDAO, and its
                        // result list feeds the city auto-complete. No placeholder row is added
                        // here, unlike the country and state lists.
                        if (jo.get("status").getAsBoolean()) {
                            OshoCenterDAO oshoDAO = new Gson().fromJson(jo, OshoCenterDAO.class);
                            List<OshoCenterDAO> list = oshoDAO.getResultObject();
                                    setCity(list);
                        } else {
                            jo.get("status").getAsBoolean();
                        }
                    }

                } catch (Exception e) {
                    // A missing "status" key or a malformed body ends up here and is only logged,
                    // so the city suggestions stay as they were.
                    Log.e(":::error::", ":::error:::" + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SignUpActivityNew.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads all countries into the country spinner. It needs no input and is started once from
     * onCreate.
     */
    private void GetAllCountry() {
        application.getAPIInstance().getAllCountries(Config.X_API_KEY).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jo = response.body();
                    if (jo != null) {
                        if (jo.get("status").getAsBoolean()) {
                            OshoCenterDAO oshoDAO = new Gson().fromJson(jo, OshoCenterDAO.class);
                            List<OshoCenterDAO> list = oshoDAO.getResultObject();
                            // The placeholder at index 0 lets validationForLogin treat position 0
                            // as "nothing chosen". For example, a reply with 3 countries becomes a
                            // 4-row spinner whose first row has id "-1".
                            OshoCenterDAO selectCountry = new OshoCenterDAO();
                            selectCountry.setId("-1");
                            selectCountry.setName("Select Country");
                            list.add(0,selectCountry);
                            setCountry(list);
                        } else {
                            jo.get("status").getAsBoolean();
                        }
                    }

                } catch (Exception e) {
                    Log.e(":::error::", ":::error:::" + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SignUpActivityNew.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests the states of the given country, reusing centerDao as the request body. It is
     * triggered by every country selection, including the placeholder row with id "-1".
     */
    private void GetAllStatesByCountry(String countryId) {
        try {
            centerDao.setId(countryId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        application.getAPIInstance().getAllStateByCountryId(Config.X_API_KEY,centerDao).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jo = response.body();

                    if (jo != null) {
                        if (jo.get("status").getAsBoolean()) {
                            OshoCenterDAO oshoDAO = new Gson().fromJson(jo, OshoCenterDAO.class);
                            List<OshoCenterDAO> list = new ArrayList<>();
                            list = oshoDAO.getResultObject();
                            // These setters change the same object that was just sent as the
                            // request body, so any later state or city lookup starts from this
                            // object with its id overwritten again.
                            centerDao.setId("-1");
                            centerDao.setName("Select State");
                            list.add(0,centerDao);
                            setStates(list);
                        } else {
                            jo.get("status").getAsBoolean();
                        }
                    }

                } catch (Exception e) {
                    Log.e(":::error::", ":::error:::" + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SignUpActivityNew.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        intent = new Intent(SignUpActivityNew.this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.left, R.anim.right);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_new);
        // The application object must exist before GetAllCountry issues its request. centerDao is
        // created before any spinner callback can call the state or city lookups.
        application = new MyApplication();
        initView();
        centerDao=new OshoCenterDAO();
        GetAllCountry();
        onClick();
    }

    /**
     * Binds every view used by the screen, installs the city text watcher and builds the
     * two-colour terms text. It must run before onClick(), which attaches listeners to these
     * views.
     */
    private void initView() {
        mButBack = findViewById(R.id.butBack);
        mTxtTerms = findViewById(R.id.txtTerms);
        mButSignUp = findViewById(R.id.butSignUp);
        mButAvatar = findViewById(R.id.butAvatar);
        setImage = findViewById(R.id.setImage);
        userNameInput = findViewById(R.id.edt_User_Name);
        emailInput = findViewById(R.id.edt_Email);
        passwordInput = findViewById(R.id.edt_Password);
        cityInput= findViewById(R.id.edt_City);
        sanyasNameInput = findViewById(R.id.edit_SanaysName);
        mobileInput=findViewById(R.id.edt_Mobile);
        spCountry=findViewById(R.id.spCountry);
        spState=findViewById(R.id.spState);
        spCity=findViewById(R.id.spCity);
        cityAutoComplete=findViewById(R.id.atxtCity);
        // Clears the whole city text as soon as a character is deleted
        cityAutoComplete.addTextChangedListener(new TextWatcher() {
            private int previousLength;
            private boolean cleared;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit, compared in afterTextChanged to detect a deletion.
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "Pune" becomes "Pun" (4 > 3), so the field and cityName are cleared.
                // The setText("") call re-enters this watcher once more (3 > 0, cleared again) and
                // then stops on the third pass, where 0 is not greater than 0. Typing or pasting
                // only makes the text longer, so nothing is cleared.
                cleared = previousLength > s.length();
                if(cleared){
                    cityName = "";
                    cityAutoComplete.setText("");
                }
            }
        });

        // The prompt uses the primary colour and "T&C" is appended in white. The whole TextView is
        // clickable and opens ActivityTermsAndConditions through onClick.
        Spannable word = new SpannableString("By creating account, you accept our ");
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtTerms.setText(word);

        Spannable wordTwo = new SpannableString("T&C");
        wordTwo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtTerms.append(wordTwo);
    }

    /**
     * Returns false for null or empty text; otherwise the whole value must match the platform
     * EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    private void onClick() {
        mButSignUp.setOnClickListener(this);
        mButBack.setOnClickListener(this);
        mButAvatar.setOnClickListener(this);
        mTxtTerms.setOnClickListener(this);
    }

    /**
     * Shows a non-cancellable dialog containing the server's message and a single OK button.
     * Despite the layout's name, it is used here as the post-sign-up notice.
     */
    public void showForceUpdateDialog(String gettingMsg) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_update);

        ViewGroup.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A ColorDrawable built from 0 is fully transparent, so only the layout's own background
        // shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        dialog.setCancelable(false);

        final TextView txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        final TextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText("Welcome To Ask Bhagwan");
        txtDialogMessage.setText("" + gettingMsg);
        Button btnUpdate = dialog.findViewById(R.id.butYes);
        Button btnSkip = dialog.findViewById(R.id.butNo);
        btnUpdate.setText("OK");
        btnSkip.setVisibility(View.GONE);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a 2.5 second delay the dialog closes and the device's email app is opened.
                // If no activity handles that intent, startActivity throws, and the catch shows a
                // toast and returns to login instead. Either way this activity is finished.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        //inbox mail
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            Utility.getSharedInstance().showToast(SignUpActivityNew.this,"Email Id is not configured , Please check your mail box");

                            Intent intent = new Intent(SignUpActivityNew.this, LoginActivity.class);
                            startActivity(intent);
                            Utility.getSharedInstance().dismissProgressDialog();
                            finish();

                        }
                    }
                }, 2500);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches the four views registered in onClick(): back, sign up, avatar and the terms
        // text.
        switch (view.getId()) {
            case R.id.butBack:
                intent = new Intent(SignUpActivityNew.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
                finish();
                break;

            case R.id.butSignUp:
                validationForLogin(view);
                overridePendingTransition(R.anim.left, R.anim.right);
                break;

            case R.id.txtTerms:
                startActivity(new Intent(SignUpActivityNew.this, ActivityTermsAndConditions.class));
                break;

            case R.id.butAvatar:
                uploadAvatar();
                break;
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure with a toast. For example, a blank
     * email and a blank password only report the email. The mobile check trims and requires at
     * least 6 characters, so "12345" fails. Position 0 in either spinner is the placeholder row.
     */
    private void validationForLogin(View view) {
        if (userNameInput.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(SignUpActivityNew.this, "Enter user name", Toast.LENGTH_SHORT).show();
            return;
        } else if (emailInput.getText().toString().trim().equalsIgnoreCase("")
                || !isValidEmail(emailInput.getText().toString())) {
            Toast.makeText(SignUpActivityNew.this, "Enter valid email", Toast.LENGTH_SHORT).show();
            return;
        } else if (passwordInput.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(SignUpActivityNew.this, "Enter password", Toast.LENGTH_SHORT).show();
            return;
        } else if (mobileInput.getText().toString().trim().length()<6) {
            Toast.makeText(SignUpActivityNew.this, "Enter valid number", Toast.LENGTH_SHORT).show();
            return;
        } else if (spCountry.getSelectedItemPosition()==0) {
            Toast.makeText(SignUpActivityNew.this, "Please select country", Toast.LENGTH_SHORT).show();
            return;
        }else if (spState.getSelectedItemPosition()==0) {
            Toast.makeText(SignUpActivityNew.this, "Please select  state", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (cityAutoComplete.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(SignUpActivityNew.this, "Enter city", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (Utility.getSharedInstance().isConnectedToInternet(SignUpActivityNew.this)) {
                // With an avatar picked, sendFile uploads it first and then calls userLogin
                // itself. Without one, registration is sent straight away.
                if (!getPath.equals("")) {
                    sendFile();
                } else {
                    userLogin();
                }

            } else {
                Toast.makeText(SignUpActivityNew.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Variant of sendFile that calls uploadSignUpTest with fixed arguments and an unnamed
     * multipart field. Unlike sendFile, a parse exception is only logged and the progress dialog
     * is left as it is.
     */
    private void sendFileTEST() {
        application = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(SignUpActivityNew.this);
        File file = new File(getPath);
        if (getPath != null && !getPath.equals("")) {
            file = new File(CommonUtils.compressImage(getPath));
        }
        mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("", file.getName(), mFile);

        application.getAPIInstance().uploadSignUpTest("ECG_REPORT","2255",fileToUpload,mFile).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        GetImageResponse res = new Gson().fromJson(jsonObject, GetImageResponse.class);
                        GetImageResponseData data = res.getUploadData();
                        imgURL = data.getFileName();
                        userLogin();
                        Utility.getSharedInstance().dismissProgressDialog();
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(SignUpActivityNew.this, "Failed to attach image", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(":::error::", ":::error:::" + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(SignUpActivityNew.this, "Excepion Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Compresses the picked image and uploads it as the multipart field "file". It keeps the
     * returned file name in imgURL and then starts registration.
     */
    private void sendFile() {
        application = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(SignUpActivityNew.this);
        // From validationForLogin getPath is never empty here, so the compressed copy from
        // CommonUtils.compressImage is the file that is actually sent.
        File file = new File(getPath);
        if (getPath != null && !getPath.equals("")) {
            file = new File(CommonUtils.compressImage(getPath));
        }
        // The same RequestBody is passed twice: once wrapped in the multipart part and once as a
        // separate argument of uploadSignUp.
        mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), mFile);

        application.getAPIInstance().uploadSignUp(Config.X_API_KEY, fileToUpload,mFile).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        // The upload reply must carry upload data with a file name. If it is
                        // missing, a null or parse exception falls to the catch below, which
                        // reports the failure and does not register.
                        GetImageResponse res = new Gson().fromJson(jsonObject, GetImageResponse.class);
                        GetImageResponseData data = res.getUploadData();
                        imgURL = data.getFileName();
                        Utility.getSharedInstance().dismissProgressDialog();
                        userLogin();
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(SignUpActivityNew.this, "Failed to attach image", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(":::error::", ":::error:::" + e);
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(SignUpActivityNew.this, "Failed to attach image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(SignUpActivityNew.this, "Excepion Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds the registration payload from the current fields and posts it. It rechecks
     * connectivity because it is also reached from the upload callback.
     */
    private void userLogin() {
        if (Utility.getSharedInstance().isConnectedToInternet(SignUpActivityNew.this)) {
            Utility.getSharedInstance().dismissProgressDialog();
            // When called from sendFile, that method's progress dialog has already been dismissed
            // at this point.
            Utility.getSharedInstance().showProgressDialog(SignUpActivityNew.this);

            User_DAO user_dao = new User_DAO();
            // Email and password are trimmed, while the user name is sent exactly as typed.
            user_dao.setEmail(emailInput.getText().toString().trim());
            user_dao.setX_API_KEY(Config.X_API_KEY);
            user_dao.setUsername(userNameInput.getText().toString());
            user_dao.setDevice("Android");
            user_dao.setPassword(passwordInput.getText().toString().trim());
            // A city picked from the suggestions wins over typed text. cityName is reset when the
            // field is cleared or the state changes.
            if(!cityName.equals("")) {
                user_dao.setCity(cityName);
            }else if(!cityAutoComplete.getText().equals("")){
              user_dao.setCity(cityAutoComplete.getText().toString().trim());
            }else {
                user_dao.setCity("");
            }
            user_dao.setSanyas_name(sanyasNameInput.getText().toString().trim());
            // validationForLogin already rejects fewer than 6 characters, so this branch is not
            // reached from there. A toast shows, and the request is still sent without a phone number.
            if (mobileInput.getText().toString().trim().length()>0 &&  mobileInput.getText().toString().trim().length() < 6) {
                Toast.makeText(SignUpActivityNew.this, "Enter valid number", Toast.LENGTH_SHORT).show();
            } else {
                user_dao.setPhone_number(mobileInput.getText().toString().trim());
            }

            // These are empty strings when nothing was uploaded or selected.
            user_dao.setProfile_photo(imgURL);
            user_dao.setCountryId(countryId);
            user_dao.setStateId(stateId);

            application.getAPIInstance().userSignUp(user_dao).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    try {
                        JsonObject jsonObject = response.body();
                        if (jsonObject != null) {
                            try {
                                // "message" is read as a number. A value of 0 shows the status as
                                // a toast, and any other number opens the dialog that leads to the
                                // email app. A non-numeric or missing "message" throws into the
                                // catch below, which also toasts the status.
                                String pn = jsonObject.get("message").getAsInt() + "";
                                pn = pn.trim();

                                if(pn.equals("0")){
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    // JsonElement.toString returns the element's JSON text, so a
                                    // string status is shown with its surrounding quotes.
                                    String str = jsonObject.get("status").toString().trim();
                                    Utility.getSharedInstance().showToast(SignUpActivityNew.this,""+str);

                                }else {
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    try {
                                        String str = jsonObject.get("status").toString().trim();
                                        showForceUpdateDialog(""+str);
                                    } catch (Exception dialogError) {
                                        dialogError.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {
                                try {
                                    Utility.getSharedInstance().dismissProgressDialog();
                                    e.printStackTrace();
                                    String str = jsonObject.get("status").toString().trim();
                                    Utility.getSharedInstance().showToast(SignUpActivityNew.this,""+str);


                                } catch (Exception ee) {
                                    Log.e(":::error::", ":::error:::" + ee);
                                }
                            }
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(SignUpActivityNew.this, "Api issue", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Log.e(":::error::", ":::error:::" + e);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures only toast and close the progress dialog, leaving the
                    // form filled so the user can tap sign up again.
                    Toast.makeText(SignUpActivityNew.this, "Api issue", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        } else {
            Toast.makeText(SignUpActivityNew.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets getPath first, so a cancelled pick leaves no earlier image to upload. If the
     * permissions are missing, it only requests them and returns, and the user must tap the avatar
     * button again to open the picker.
     */
    public void uploadAvatar() {
        getPath = "";
        if (!Utility.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        } else {
            PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
                @Override
                public void onPickResult(PickResult r) {
                    try {
                        // Clearing the URI first makes the ImageView reload even when the same URI
                        // is picked again. The bitmap then replaces it. getPath is assigned last,
                        // so an exception or out-of-memory error in the earlier lines leaves it
                        // empty and skips the upload.
                        setImage.setImageURI(null);
                        setImage.setImageURI(r.getUri());
                        setImage.setImageBitmap(r.getBitmap());
                        setImage.setVisibility(View.VISIBLE);
                        getPath = r.getPath() != null ? r.getPath() : "";

                    } catch (Exception | OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }).setOnPickCancel(new IPickCancel() {
                @Override
                public void onCancelClick() {

                }
            }).show(SignUpActivityNew.this);
        }
    }


    /**
     * Shows a full-width, transparent-backed dialog with the terms layout and stores references to
     * its views in fields. Nothing in the shown code fills or wires those views.
     */
    public void dialogTermsAndConditions() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_terms_and_conditions);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        mWebview = dialog.findViewById(R.id.webView);
        mLayMembers = dialog.findViewById(R.id.layMember);
        mLayRequest = dialog.findViewById(R.id.layRequest);
        mLayPost = dialog.findViewById(R.id.layPost);
        mTxtMember = dialog.findViewById(R.id.txtMembers);
        mTxtRequest = dialog.findViewById(R.id.txtRequest);
        mTxtPost = dialog.findViewById(R.id.txtPost);
    }

    /**
     * Each spinner row maps by position to the same list that was given to the adapter, so index 0
     * is the "Select Country" placeholder.
     */
    private void setCountry(List<OshoCenterDAO> list) {
        try {
            CountryAdapter adapter = new CountryAdapter(this, list);
            spCountry.setAdapter(adapter);
            spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    countryName = list.get(position).getName();
                    countryId = list.get(position).getId();
                    // Each country change reloads the states. The state spinner is rebuilt only
                    // when that reply arrives, and until then it still shows the previous
                    // country's states.
                    GetAllStatesByCountry(countryId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the state spinner and, on each selection, stores the chosen state and requests its
     * cities.
     */
    private void setStates(List<OshoCenterDAO> list) {
        try {
            CountryAdapter adapter = new CountryAdapter(this, list);
            spState.setAdapter(adapter);
            spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    stateName =list.get(position).getName();
                    stateId=list.get(position).getId();
                    // Dropping the previous city name ensures that userLogin does not send a city
                    // picked under a different state.
                    cityName = "";

                    GetAllCityByStateId(stateId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spinner-based city picker: a selection stores the name and id of the row at that position in
     * the given list.
     */
    private void setCities(List<OshoCenterDAO> list) {
        CountryAdapter adapter = new CountryAdapter(this, list);
        spCity.setAdapter(adapter);
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                cityName =list.get(position).getName();
                cityId=list.get(position).getId();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads city suggestions into the auto-complete field through CityAdapter. A selection
     * reported by the listener copies that row's name and id, which userLogin then prefers over
     * the typed text.
     */
    private void setCity(List<OshoCenterDAO> list) {
        try {
            CityAdapter adapter = new CityAdapter(this, list);
            cityAutoComplete.setAdapter(adapter);
            cityAutoComplete.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    cityName =list.get(position).getName();
                    cityId=list.get(position).getId();



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
