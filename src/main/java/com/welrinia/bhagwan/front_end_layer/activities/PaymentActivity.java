/*
 * Runs the subscription checkout screen. The launching intent picks one of three plans (1, 6 or 12
 * months), and tapping a plan tab later changes it; each choice updates the shared
 * subscriptionMonths field and the price text. The save-card button validates the name and email
 * and asks Stripe for a card token. On success, updateSubscriptionStatusAPICall sends that token
 * with the user id, name, email and month count to the subscription API. When the server reports
 * success, the subscribed flags are set and a result dialog appears. Setup also runs a Google Pay
 * readiness check and fetches the server-side subscription status into the KEY_IS_SUBSCRIBE
 * preference.
 */
package com.welrinia.bhagwan.front_end_layer.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Currency;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.Subscription.AddSubscriptionRequest;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.welrinia.bhagwan.widgets.edittext.CustomEdittextRegular;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the chosen plan and the card form between view setup and the asynchronous Stripe and API
 * callbacks. Those callbacks run later on the main thread and read the current field values.
 */
public class PaymentActivity extends AppCompatActivity {
    private CardInputWidget mCardInputWidget;
    private TextView mTextViewSubDate;
    /**
     * Request code passed to AutoResolveHelper in payWithGoogle; onActivityResult only handles
     * results that carry this same code.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;
    private PaymentsClient paymentsClient;
    /**
     * One publishable key serves both card paths: the Stripe client built in the save-card handler
     * and the Google Pay tokenization parameters.
     */
    String stripePublishableKey = "pk_live_YOUR_PUBLISHABLE_KEY";
    private Button butSaveCard;
    CustomEdittextRegular userNameEdit;
    CustomEdittextRegular emailEdit;
    private LinearLayout imgBackLayout;
    /**
     * Shared by APIresponse and APINOresponse; each call replaces it with a new Dialog, and the
     * button handlers cancel whichever dialog the field holds at that moment.
     */
    private Dialog showSucessDialog;
    /**
     * Month count sent as the request's month. It starts at 1, is set again in initView from the
     * intent, and is then overwritten by each plan-tab tap.
     */
    int subscriptionMonths = 1;

    /**
     * The annotation marks onCreate as needing API 26. Per the lint annotation, callers of
     * getCurrencyCode need API 24, and this level covers it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // initView must run before onClick, because onClick attaches a listener to butSaveCard,
        // which initView assigns.
        initView();
        onClick();

    }


    /**
     * Builds the Google Pay request with a fixed final total of "1.00" in INR, whatever plan is
     * chosen. It allows plain and tokenized cards on four networks, then attaches the Stripe
     * tokenization parameters so the result carries a Stripe token.
     */
    private PaymentDataRequest createPaymentDataRequest() {
        PaymentDataRequest.Builder request =
                PaymentDataRequest.newBuilder()
                        .setTransactionInfo(
                                TransactionInfo.newBuilder()
                                        .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                        .setTotalPrice("1.00")
                                        .setCurrencyCode("INR")
                                        .build())
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                        .setCardRequirements(
                                CardRequirements.newBuilder()
                                        .addAllowedCardNetworks(Arrays.asList(
                                                WalletConstants.CARD_NETWORK_AMEX,
                                                WalletConstants.CARD_NETWORK_DISCOVER,
                                                WalletConstants.CARD_NETWORK_VISA,
                                                WalletConstants.CARD_NETWORK_MASTERCARD))
                                        .build());

        PaymentMethodTokenizationParameters params =
                createTokenizationParameters();
        request.setPaymentMethodTokenizationParameters(params);
        return request.build();
    }

    /**
     * Sets Stripe as the gateway with the shared publishable key. The token string that Google Pay
     * returns is later parsed with Token.fromString in onActivityResult.
     */
    private PaymentMethodTokenizationParameters createTokenizationParameters() {
        return PaymentMethodTokenizationParameters.newBuilder()
                .setPaymentMethodTokenizationType(1)
                .addParameter("gateway", "stripe")
                .addParameter("stripe:publishableKey", stripePublishableKey)
                .addParameter("stripe:version", "5.1.0")
                .build();
    }

    /**
     * Returns the ISO currency code of the default locale's currency through android.icu; for
     * example, a locale for India gives "INR".
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private String getCurrencyCode() {
        return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
    }


    /**
     * Binds the views, creates a production-environment Google Pay client, selects the initial
     * plan from the intent, wires the three plan tabs, then starts the readiness check and the
     * status fetch.
     */
    private void initView() {
        ((TextView) findViewById(R.id.txtTitleToolbar)).setText(" Subscribe");
        mCardInputWidget = findViewById(R.id.card_input_widget);
        mTextViewSubDate = findViewById(R.id.textViewSubDate);
        userNameEdit = findViewById(R.id.edt_User_Name);
        emailEdit = findViewById(R.id.edt_Email);
        butSaveCard = findViewById(R.id.saveCard);
        paymentsClient = Wallet.getPaymentsClient(this,
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                        .build());
        TextView txt_one_month = findViewById(R.id.txt_one_month);
        TextView txt_six_month = findViewById(R.id.txt_six_month);
        TextView txt_one_year = findViewById(R.id.txt_one_year);

        TextView txt_amaount = findViewById(R.id.txt_amaount);
        TextView txt_amaount_details = findViewById(R.id.txt_amaount_details);
        // The intent must carry a "myCode" string extra. "1" selects one month, "2" selects six
        // months, and any other value falls to the 12-month branch.
        String myCode = getIntent().getStringExtra("myCode");
        // For example, myCode "2" skips this branch, turns the six-month tab blue and the other
        // two gray, sets subscriptionMonths to 6 and shows the 20 USD / 1500 INR price.
        if (myCode.equals("1")) {
            txt_one_month.setBackgroundColor(getResources().getColor(R.color.blue));
            txt_six_month.setBackgroundColor(getResources().getColor(R.color.gray));
            txt_one_year.setBackgroundColor(getResources().getColor(R.color.gray));
            subscriptionMonths = 1;
            txt_amaount.setText("$ 3.5(USD) / ₹ 300");
            txt_amaount_details.setText("paying $ 3.5(USD) / ₹ 300  for 30 days.");

        } else if (myCode.equals("2")) {
            txt_six_month.setBackgroundColor(getResources().getColor(R.color.blue));
            txt_one_month.setBackgroundColor(getResources().getColor(R.color.gray));
            txt_one_year.setBackgroundColor(getResources().getColor(R.color.gray));
            subscriptionMonths = 6;
            txt_amaount.setText("$ 20.0(USD) / ₹ 1500");
            txt_amaount_details.setText("paying $ 20.0(USD) / ₹ 1500  for 6 Months.");

        } else {
            txt_one_year.setBackgroundColor(getResources().getColor(R.color.blue));
            txt_one_month.setBackgroundColor(getResources().getColor(R.color.gray));
            txt_six_month.setBackgroundColor(getResources().getColor(R.color.gray));
            txt_amaount.setText("$ 40.0(USD) / ₹ 3000");
            txt_amaount_details.setText("paying $ 40.0(USD) / ₹ 3000 for 12 Months.");
            subscriptionMonths = 12;
        }

        // Each tab repeats the same three steps: highlight itself, gray the other two, set
        // subscriptionMonths. The detail line uses shorter wording than the initial selection
        // text.
        txt_one_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_one_month.setBackgroundColor(getResources().getColor(R.color.blue));
                txt_six_month.setBackgroundColor(getResources().getColor(R.color.gray));
                txt_one_year.setBackgroundColor(getResources().getColor(R.color.gray));
                subscriptionMonths = 1;
                txt_amaount.setText("$ 3.5(USD) / ₹ 300");
                txt_amaount_details.setText("Subscription will be for 30 days");


            }
        });
        txt_six_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_six_month.setBackgroundColor(getResources().getColor(R.color.blue));
                txt_one_month.setBackgroundColor(getResources().getColor(R.color.gray));
                txt_one_year.setBackgroundColor(getResources().getColor(R.color.gray));
                subscriptionMonths = 6;
                txt_amaount.setText("$ 20.0(USD) / ₹ 1500");
                txt_amaount_details.setText("Subscription will be for 6 months");

            }
        });
        txt_one_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_one_year.setBackgroundColor(getResources().getColor(R.color.blue));
                txt_one_month.setBackgroundColor(getResources().getColor(R.color.gray));
                txt_six_month.setBackgroundColor(getResources().getColor(R.color.gray));
                txt_amaount.setText("$ 40.0(USD) / ₹ 3000");
                txt_amaount_details.setText("Subscription will be for 1 year");
                subscriptionMonths = 12;
            }
        });
        // Both calls are asynchronous; their results arrive in listeners after initView returns.
        isReadyToPay();
        getUserInfo();
    }

    /**
     * Asks Google Pay whether the device can pay with a plain or tokenized card. The outcome is
     * read inside the completion listener, and an ApiException from getResult is caught there.
     */
    private void isReadyToPay() {
        IsReadyToPayRequest readyToPayRequest =
                IsReadyToPayRequest.newBuilder()
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                        .build();

        Task<Boolean> task = paymentsClient.isReadyToPay(readyToPayRequest);
        task.addOnCompleteListener(
                new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        try {
                            boolean areWeGoingToShowButton = task.getResult(ApiException.class);
                        } catch (ApiException exception) {
                            // Error determining readiness to use Google Pay.
                        }
                    }
                });
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Wires the save-card button through name and email checks, card validation and Stripe
     * tokenization, then wires the toolbar back area.
     */
    private void onClick() {
        butSaveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values stored in preferences earlier act as fallbacks; an empty string means
                // nothing was stored.
                String email = SharedPreferenceManager.getInstance().readString("email", "");
                String username = SharedPreferenceManager.getInstance().readString("username", "");
                Log.e("Payment::", "Name::" + username);

                Log.e("Payment::", "email::" + email);
                // Only blank fields are filled, so anything the user typed is kept.
                if (userNameEdit.getText().toString().trim().isEmpty()) {
                    userNameEdit.setText(username);
                }
                if (emailEdit.getText().toString().trim().isEmpty()) {
                    emailEdit.setText(email);
                }
                // Reaching this check with an empty name means the user typed none and none was
                // stored.
                if (userNameEdit.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(PaymentActivity.this, "Enter Name", Toast.LENGTH_SHORT)
                            .show();
                } else if (emailEdit.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(PaymentActivity.this, "Enter Email", Toast.LENGTH_SHORT)
                            .show();
                } else {

                    Toast.makeText(PaymentActivity.this, "Please wait...", Toast.LENGTH_SHORT)
                            .show();
                    // Once this progress dialog is shown, every exit path must dismiss it: an
                    // invalid card, a null card, a token error, or any outcome inside
                    // updateSubscriptionStatusAPICall.
                    Utility.getSharedInstance().showProgressDialog(PaymentActivity.this);

                    // The widget returns null when it cannot build a card from the current input;
                    // that case goes to the else branch below.
                    Card card = mCardInputWidget.getCard();
                    if (card != null) {
                        if (!card.validateCard()) {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(PaymentActivity.this, "Card is not valid", Toast.LENGTH_SHORT)
                                    .show();
                        } else {


                            // createToken runs asynchronously. onSuccess passes only the token id
                            // onward, and onError dismisses the progress dialog itself.
                            Stripe stripe = new Stripe(PaymentActivity.this, stripePublishableKey);
                            stripe.createToken(
                                    card,
                                    new TokenCallback() {
                                        @Override
                                        public void onSuccess(Token token) {
                                            // Send token to the server
                                            updateSubscriptionStatusAPICall(token.getId());

                                        }

                                        @Override
                                        public void onError(Exception error) {
                                            Utility.getSharedInstance().dismissProgressDialog();

                                            Toast.makeText(PaymentActivity.this, "Enter valid card details..", Toast.LENGTH_LONG)
                                                    .show();
                                            error.printStackTrace();

                                        }
                                    }
                            );
                        }
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(PaymentActivity.this, "Enter valid card details..", Toast.LENGTH_SHORT)
                                .show();

                    }
                }
            }
        });
        // The back area reuses onBackPressed, so it finishes with the same animation as the system
        // back key.
        imgBackLayout = findViewById(R.id.imgBackLayout);
        imgBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    /**
     * Launches the Google Pay sheet through AutoResolveHelper; the outcome comes back to
     * onActivityResult under LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    private void payWithGoogle() {
        PaymentDataRequest request = createPaymentDataRequest();
        if (request != null) {
            AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request),
                    this, LOAD_PAYMENT_DATA_REQUEST_CODE);
        }
    }

    /**
     * Handles the Google Pay sheet result. RESULT_OK reads the payment token, writes "2" to
     * KEY_IS_SUBSCRIBE, opens the dashboard and finishes this screen; no subscription API request
     * is sent on this path. Cancel, error and other result codes each only show a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        CardInfo info = paymentData.getCardInfo();
                        UserAddress address = paymentData.getShippingAddress();
                        PaymentMethodToken paymentMethodToken = paymentData.getPaymentMethodToken();
                        String myToken = paymentMethodToken.getToken();
                        SharedPreferenceManager.getInstance().writeString("KEY_IS_SUBSCRIBE", "2");
                        Toast.makeText(PaymentActivity.this,"Paid Successfully ",Toast.LENGTH_LONG).show();

                        startActivity(new Intent(PaymentActivity.this,DashBoardActivity.class));
                        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
                        finish();
                        Token stripeToken = Token.fromString(myToken);


                        if (stripeToken != null) {
                            Toast.makeText(PaymentActivity.this,"Got token " + stripeToken.toString(),Toast.LENGTH_LONG)
                                    .show();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(PaymentActivity.this,"Payment cancelled ",Toast.LENGTH_LONG).show();
                        // The user cancelled without selecting a payment method.
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        // Extracts the Status that AutoResolveHelper attached to the result intent
                        // when resolution failed.
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        Toast.makeText(PaymentActivity.this,"Result error ",Toast.LENGTH_LONG).show();

                        break;
                    default:
                        Toast.makeText(PaymentActivity.this,"Failed subscription ",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Do nothing.
        }
    }

    /**
     * Calls finish after the default back handling and sets the left/right transition animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);

    }

    /**
     * Shows a full-screen, transparent-background dialog from the no-success layout. Its button
     * either goes to the dashboard and finishes when success is true, or just cancels the dialog.
     * The callers in updateSubscriptionStatusAPICall always pass false.
     */
    public void APINOresponse(String message, final boolean success) {
        showSucessDialog = new Dialog(PaymentActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        showSucessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showSucessDialog.setContentView(R.layout.dialog_no_sucess);
        showSucessDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        showSucessDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        showSucessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showSucessDialog.show();
        Button butHome = showSucessDialog.findViewById(R.id.butHome);
        TextView txtMssSub = showSucessDialog.findViewById(R.id.txtMssSub);
        butHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // success is captured as a final parameter, so the choice is fixed when the dialog
                // is built, not when the button is tapped.
                if (success) {
                    Intent myIntent = new Intent(PaymentActivity.this, DashBoardActivity.class);
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
                    showSucessDialog.cancel();
                    finish();
                } else {

                    showSucessDialog.cancel();

                }


            }
        });

    }


    /**
     * Same dialog setup as APINOresponse but with the success layout. It also shows the given
     * message in txtMssSub.
     */
    public void APIresponse(String message, boolean success) {
        showSucessDialog = new Dialog(PaymentActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        showSucessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showSucessDialog.setContentView(R.layout.dialog_sucess);
        showSucessDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        showSucessDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        showSucessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showSucessDialog.show();
        Button butHome = showSucessDialog.findViewById(R.id.butHome);
        TextView txtMssSub = showSucessDialog.findViewById(R.id.txtMssSub);
        butHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (success) {
                    Intent myIntent = new Intent(PaymentActivity.this, DashBoardActivity.class);
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
                    showSucessDialog.cancel();
                    finish();
                } else {

                    showSucessDialog.cancel();

                }


            }
        });
        if (success) {
            txtMssSub.setText("Payment has been successfully done");
        } else {
            txtMssSub.setText("Sorry!");
        }
        // The last setText decides the shown text, so the server message replaces the default
        // line; concatenating with "" turns a null message into the text "null".
        txtMssSub.setText(message + "");

    }

    private void showDialog() {

    }


    /**
     * Checks the name and email again, this time including format through isValidEmail, because it
     * runs from the Stripe success callback. Each rejection dismisses the progress dialog left
     * open by the save-card handler. Valid input is sent with the token as an add-subscription
     * request.
     */
    public void updateSubscriptionStatusAPICall(String tokenID) {
        if (userNameEdit.getText().toString().trim().equalsIgnoreCase("")) {

            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "Enter  name", Toast.LENGTH_SHORT).show();

        } else if (emailEdit.getText().toString().trim().equalsIgnoreCase("") || !isValidEmail(emailEdit.getText().toString())) {
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "Enter valid email", Toast.LENGTH_SHORT).show();
        } else {
            MyApplication myApplication = new MyApplication();

            // The user id defaults to "none" when no id was stored; the request is still built and
            // sent with it.
            String userId = SharedPreferenceManager.getInstance().readString("id", "none");


            AddSubscriptionRequest addSubscriptionRequest = new AddSubscriptionRequest();
            addSubscriptionRequest.setUserId(userId);
            addSubscriptionRequest.setTokenId(tokenID);
            addSubscriptionRequest.setName(userNameEdit.getText().toString());
            addSubscriptionRequest.setEmail(emailEdit.getText().toString());

            // Captures the plan selected when the token arrives, not when the button was tapped,
            // since a tab tap in between changes the field.
            addSubscriptionRequest.month = subscriptionMonths;

            // Without connectivity, no request is made and the progress dialog is dismissed.
            if (Utility.getSharedInstance().isConnectedToInternet(PaymentActivity.this)) {
                myApplication.getAPIInstance().addSubscription(Config.X_API_KEY, addSubscriptionRequest).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for non-success HTTP codes or an empty body,
                        // which routes to the outer else branch using the HTTP reason text.
                        JsonObject jsonObject = response.body();

                        if (jsonObject != null) {
                            // The response must contain a boolean "status" and a string "message".
                            // When status is true, the app-level and dashboard flags are set and
                            // "2" is written to KEY_IS_SUBSCRIBE before the success dialog
                            // appears.
                            if (jsonObject.get("status").getAsBoolean()) {
                                Utility.getSharedInstance().dismissProgressDialog();
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<SongDetail>>() {
                                }.getType();

                                myApplication.isSubcribe = true;
                                DashBoardActivity.isPaymentDone = true;
                                SharedPreferenceManager.getInstance().writeString("KEY_IS_SUBSCRIBE", "2");

                               APIresponse(jsonObject.get("message").getAsString(), true);


                            } else {
                                Utility.getSharedInstance().dismissProgressDialog();

                                // A false status shows both the failure dialog and a toast with
                                // the server message.
                                APINOresponse(jsonObject.get("message").getAsString(),false);
                                Toast.makeText(PaymentActivity.this, "Failed: " + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            APINOresponse(response.message(),false);

                            Toast.makeText(PaymentActivity.this, "Failed: " + response.message(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Transport failures only dismiss the progress dialog and toast; no dialog
                        // appears and no flag changes.
                        Utility.getSharedInstance().dismissProgressDialog();

                        Toast.makeText(PaymentActivity.this, "Failed", Toast.LENGTH_SHORT).show();


                    }
                });
            } else {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(PaymentActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();

            }
        }

    }


    /**
     * Fetches the subscription record for the stored user id, using "" if none is stored, and
     * mirrors it into KEY_IS_SUBSCRIBE.
     */
    public void getUserInfo() {
        MyApplication myApplication = new MyApplication();

        if (Utility.getSharedInstance().isConnectedToInternet(PaymentActivity.this)) {

            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            Call<JsonObject> getSubscriptionInfo = myApplication.getAPIInstance().subscriptionInfoByUserId(Config.X_API_KEY, userId);

            getSubscriptionInfo.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject myResponse = response.body();

                    if (myResponse != null) {
                        // Uses a substring test, not equality. For example, a status of "2" or
                        // "12" writes "2", while "1" or "0" writes "1". A null body or a network
                        // failure leaves the preference unchanged.
                        if(myResponse.get("subscriptionStatus").getAsString().contains("2")){
                            SharedPreferenceManager.getInstance().writeString("KEY_IS_SUBSCRIBE", "2");

                        }else{
                            SharedPreferenceManager.getInstance().writeString("KEY_IS_SUBSCRIBE", "1");


                        }

                    }


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });
        } else{
            // Offline, only a toast is shown and the stored subscription flag keeps its previous
            // value.
            Toast.makeText(PaymentActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();

        }


    }

}
