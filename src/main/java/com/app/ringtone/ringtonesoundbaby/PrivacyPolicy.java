/*
 * Shows the privacy policy screen: onCreate gives the layout's WebView a white background and
 * loads a fixed remote page into it, so the screen needs network access to show anything.
 */
package com.app.ringtone.ringtonesoundbaby;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView webView = findViewById(R.id.privacy_webview);
        webView.setBackgroundColor(Color.WHITE);
        String url="https://privacy-policy.example/privacy_policy.html";

        webView.loadUrl(url);
    }



}
