/*
 * Stand-in for the consent SDK (User Messaging Platform), which is not served here: consent
 * counts as gathered, and privacy options are required so that the app offers them.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
