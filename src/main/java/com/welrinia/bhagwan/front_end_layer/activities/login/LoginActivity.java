/*
 * Signs a user in with email and password, and lets them ask for a password-reset email. onCreate
 * creates the application holder, finds the views and routes every button tap to onClick(View),
 * which switches on the view id. The login tap validates the form, then userLogin sends the
 * credentials. The sign-up tap opens registration, but only when the device is online. The
 * forgot-password tap builds a dialog whose button validates the address and calls forgotPassword.
 * Both requests run asynchronously through Retrofit and close the shared progress dialog in their
 * callbacks; a successful login saves the profile and hands off to the dashboard.
 */
package com.welrinia.bhagwan.front_end_layer.activities.login;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.front_end_layer.activities.sign_up.SignUpActivityNew;
import com.welrinia.bhagwan.models.User_DAO;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.welrinia.bhagwan.widgets.edittext.CustomEdittextRegular;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private Button mButLogin, mButSignUp;
    /**
     * Reused for both the dashboard and sign-up navigation.
     */
    private Intent intent;
    CustomEdittextRegular emailInput;
    CustomEdittextRegular passwordInput;
    private TextView mTxtForgotPassword;
    /**
     * Supplies the Retrofit API interface for login; it is assigned in onCreate, before any click
     * can reach userLogin.
     */
    MyApplication application;
    /**
     * Kept as a field so the success callback in forgotPassword can close the reset dialog; it is
     * set only when the forgot-password text is tapped.
     */
    private Dialog dialog;
    private void initView() {
        mButLogin = findViewById(R.id.butLogin);
        mButSignUp = findViewById(R.id.butSignUp);
        emailInput = (CustomEdittextRegular) findViewById(R.id.edt_Email);
        passwordInput = (CustomEdittextRegular) findViewById(R.id.edt_Password);
        mTxtForgotPassword=findViewById(R.id.txtForgotPassword);


    }


    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * All three views share this activity as listener, so onClick(View) tells them apart by id.
     */
    private void onClick() {
        mButSignUp.setOnClickListener(this);
        mButLogin.setOnClickListener(this);
        mTxtForgotPassword.setOnClickListener(this);
    }

    /**
     * Sends the trimmed email and password together with the API key from Config; the progress
     * dialog shown here is closed in the callbacks below.
     */
    private void userLogin() {
        Utility.getSharedInstance().showProgressDialog(this);
        resetLoginState();
        User_DAO user_dao = new User_DAO();
        user_dao.setEmail(emailInput.getText().toString().trim());
        user_dao.setX_API_KEY(Config.X_API_KEY);
        user_dao.setPassword(passwordInput.getText().toString().trim());
        // Retrofit on Android runs these callbacks on the main thread, so they may start
        // activities and show toasts directly.
        application.getAPIInstance().userLogin(user_dao).enqueue(new Callback<JsonObject>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jsonObject = response.body();
                    // A null body, for example from a non-2xx response, only closes the dialog
                    // with no message to the user.
                    if (null != jsonObject) {
                        // An "error" value of 0 means the credentials were accepted; any other
                        // value shows "Incorrect credentials".
                        if (jsonObject.get("error").getAsInt() == 0) {
                            if (null != jsonObject.getAsJsonObject("respon")) {
                                Gson gson = new Gson();
                                // The user profile is parsed from the "respon" object and its
                                // fields are saved in shared preferences under fixed keys.
                                User_DAO user_dao = gson.fromJson(jsonObject.get("respon"), User_DAO.class);
                                SharedPreferenceManager.getInstance().writeString("username", user_dao.getUsername());
                                SharedPreferenceManager.getInstance().writeString("about_me", user_dao.getAbout_me());
                                SharedPreferenceManager.getInstance().writeString("id", user_dao.getId());
                                SharedPreferenceManager.getInstance().writeString("email", user_dao.getEmail());
                                SharedPreferenceManager.getInstance().writeString("profile_photo", user_dao.getProfile_photo());
                                SharedPreferenceManager.getInstance().writeString("00", "1");
                                Utility.getSharedInstance().dismissProgressDialog();
                                intent = new Intent(LoginActivity.this, DashBoardActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left, R.anim.right);
                                // Finishing removes login from the back stack, so pressing back on
                                // the dashboard does not return here.
                                finish();


                            } else {
                                Utility.getSharedInstance().dismissProgressDialog();
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "Incorrect credentials", Toast.LENGTH_SHORT).show();
                            Utility.getSharedInstance().dismissProgressDialog();
                        }
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                } catch (Exception e) {
                    Log.e(":::error::", ":::error:::" + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void validationForLogin(View view) {
        // Checks run in order: email, then password, then connectivity. Only the first failure is
        // reported, and no request is sent unless all three pass.
        if (emailInput.getText().toString().equalsIgnoreCase("")
                || !isValidEmail(emailInput.getText().toString())) {
            Toast.makeText(this, "Enter valid email id", Toast.LENGTH_SHORT).show();
        } else if (passwordInput.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Enter password", Toast.LENGTH_SHORT).show();
        } else if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            userLogin();
        } else {
            // The snackbar is anchored to the tapped login button's view.
            Utility.getSharedInstance().Snackbar(view, "No internet connection");
        }
    }

    /**
     * Checks connectivity before calling; when offline it closes the progress dialog and shows "No
     * network" without any request. This is reached only from the reset dialog, so the dialog
     * field is already set.
     */
    public  void forgotPassword(String email)
    {

        // Uses its own new holder instance rather than the application field set in onCreate.
        MyApplication application=new MyApplication();
        Utility.getSharedInstance().showProgressDialog(this);
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            application.getAPIInstance().forgotPassword(Config.X_API_KEY,email).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        JsonObject jsonObject = response.body();
                        String message=jsonObject.get("message").getAsString();
                        // Success is recognised only by this exact sentence, ignoring case. Any
                        // other message is shown as a toast and leaves the reset dialog open for
                        // another try.
                        if (message.equalsIgnoreCase("Password reset link sent to your email !")) {
                            Utility.getSharedInstance().dismissProgressDialog();
                          dialog.dismiss();
                            Toast.makeText(LoginActivity.this, "" +  jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(LoginActivity.this, "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        // A null body or a missing "message" key ends up here and is reported as a
                        // generic server error.
                        Log.e(":::error::", ":::error:::" + e);
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(LoginActivity.this, "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(LoginActivity.this, "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
                }
            });

        }
        else
        {
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "No network", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        application=new MyApplication();
        initView();
        onClick();
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.butLogin:
                validationForLogin(view);
                break;
            case R.id.butSignUp:
                // Registration opens only when a connection is present; otherwise only a toast is
                // shown.
                if (Utility.getSharedInstance().isConnectedToInternet(LoginActivity.this)) {
                    intent = new Intent(LoginActivity.this, SignUpActivityNew.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left, R.anim.right);

                }
                else
                {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtForgotPassword:
               dialog=new Dialog(LoginActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialod_forget_password);
                // The dialog is widened to full screen width and given a transparent window, so
                // the layout's own background shapes it.
                dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.setCancelable(true);
                final EditText dialogEmailInput = (EditText) dialog.findViewById(R.id.edtEmail);
                Button butLogout = (Button) dialog.findViewById(R.id.butYes);
                butLogout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogEmailInput.getText().toString().trim().equalsIgnoreCase("") ||
                                dialogEmailInput.getText().toString().trim().equalsIgnoreCase("null") ||
                                !isValidEmail(dialogEmailInput.getText().toString().trim())) {
                            Toast.makeText(LoginActivity.this, "Please enter valid email", Toast.LENGTH_LONG).show();

                        } else {
                            forgotPassword(dialogEmailInput.getText().toString().trim());
                        }

                    }
                });

                break;

        }
    }

    void resetLoginState() {
    }
}
