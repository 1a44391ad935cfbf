/*
 * Stand-in for the consent SDK (User Messaging Platform), which is not served here: consent
 * counts as gathered, and privacy options are required so that the app offers them.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
