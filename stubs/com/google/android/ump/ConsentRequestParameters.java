/*
 * Stand-in for the consent SDK (User Messaging Platform), which is not served here: consent
 * counts as gathered, and privacy options are required so that the app offers them.
 */
package com.google.android.ump;

/** No consent form is shown here, so the under-age tag is not kept. */
public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
