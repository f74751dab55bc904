package com.welrinia.bhagwan.fragments.terms_and_conditions;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrinia.bhagwan.R;

/**
 * Shows the terms and conditions, opened from the terms link of the sign-up screens.
 */
public class ActivityTermsAndConditions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_terms_and_conditions);
        setTitle("Terms and Conditions");
        WebView webView = findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, getString(R.string.terms_and_conditions_html), "text/html", "utf-8", null);
    }
}
