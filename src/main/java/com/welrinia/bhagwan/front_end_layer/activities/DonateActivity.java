/*
 * Collects a donor's name, e-mail and card, then runs a two-step chain: the card is turned into a
 * Stripe token, and the token is posted with the stored user id to the backend. The name and
 * e-mail fields start from the stored profile values. One progress dialog stays up across both
 * network steps and is dismissed by whichever callback ends the chain. The final dialog picks a
 * success or failure layout and shows the server's message. Only a success closes the screen when
 * its button is tapped.
 */
package com.welrinia.bhagwan.front_end_layer.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.RequestModel.Subscription.AddSubscriptionRequest;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.welrinia.bhagwan.widgets.edittext.CustomEdittextRegular;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Donation by card, opened from DonateFragment: the card goes to Stripe for a token, which is sent
 * with the donor's name and e-mail to Subscription/addDonation/.
 */
public class DonateActivity extends AppCompatActivity {

    /**
     * Key given to the Stripe client that is built anew on each donate tap.
     */
    String stripePublishableKey = "pk_live_YOUR_PUBLISHABLE_KEY";
    private CustomEdittextRegular userNameEdit;
    private CustomEdittextRegular emailEdit;
    private CardInputWidget mCardInputWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        ((TextView) findViewById(R.id.txtTitleToolbar)).setText(" Donate");
        userNameEdit = findViewById(R.id.edt_User_Name);
        emailEdit = findViewById(R.id.edt_Email);
        mCardInputWidget = findViewById(R.id.card_input_widget);
        // Both fields fall back to an empty string when nothing is stored under "username" or
        // "email", so the user then has to type them.
        userNameEdit.setText(SharedPreferenceManager.getInstance().readString("username", ""));
        emailEdit.setText(SharedPreferenceManager.getInstance().readString("email", ""));
        findViewById(R.id.imgBackLayout).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.butDonate).setOnClickListener(v -> donate());
    }

    /**
     * The checks run in order: name, then e-mail, then card. The first one that fails shows a
     * toast and returns, so nothing reaches Stripe or the backend until all three pass.
     */
    private void donate() {
        if (userNameEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Enter Name", Toast.LENGTH_SHORT).show();
            return;
        }
        // The e-mail check is PaymentActivity's, applied to the trimmed text.
        if (!PaymentActivity.isValidEmail(emailEdit.getText().toString().trim())) {
            Toast.makeText(this, "Enter valid email", Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing card and a card that fails validateCard get the same toast.
        Card card = mCardInputWidget.getCard();
        if (card == null || !card.validateCard()) {
            Toast.makeText(this, "Enter valid card details..", Toast.LENGTH_SHORT).show();
            return;
        }
        // From here the dialog must be dismissed on every path: onError below does it, and so do
        // both callbacks in sendDonation.
        Utility.getSharedInstance().showProgressDialog(this);
        new Stripe(this, stripePublishableKey).createToken(card, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                // The progress dialog is left open on purpose here, since sendDonation's callbacks
                // close it.
                sendDonation(token.getId());
            }

            @Override
            public void onError(Exception error) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(DonateActivity.this, "Enter valid card details..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Records the donation paid with this card token. */
    public void sendDonation(String tokenId) {
        // The user id comes from the "id" pref. Name and e-mail are read from the fields again at
        // this moment, so anything edited while the token was being created is what gets sent.
        AddSubscriptionRequest request = new AddSubscriptionRequest();
        request.setUserId(SharedPreferenceManager.getInstance().readString("id", ""));
        request.setTokenId(tokenId);
        request.setName(userNameEdit.getText().toString().trim());
        request.setEmail(emailEdit.getText().toString().trim());
        new MyApplication().getAPIInstance().addSDonate(Config.X_API_KEY, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Utility.getSharedInstance().dismissProgressDialog();
                JsonObject body = response.body();
                // done is true only when a body exists and its "status" is true. A response
                // without a body gets the failure layout, with Retrofit's HTTP reason phrase as
                // its message.
                boolean done = body != null && body.get("status").getAsBoolean();
                showResult(done, body != null ? body.get("message").getAsString() : response.message());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                // A network failure shows only a toast, with no result dialog, so the filled form
                // stays for another try.
                Toast.makeText(DonateActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both layouts must contain txtMssSub and butHome, because both are looked up whichever layout
     * is chosen.
     */
    private void showResult(boolean done, String message) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(done ? R.layout.dialog_sucess : R.layout.dialog_no_sucess);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.txtMssSub)).setText(message);
        dialog.findViewById(R.id.butHome).setOnClickListener(v -> {
            dialog.cancel();
            // Only a successful donation closes the activity. After a failure, cancelling the
            // dialog leaves the form as it was.
            if (done) {
                finish();
            }
        });
        dialog.show();
    }
}
