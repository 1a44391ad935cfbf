/*
 * Callbacks reporting a ringtone download's success, or its failure with a message.
 */
package com.app.ringtone.ringtonesoundbaby;

interface DownloadListner {
    void downloadSucceeded(Ringtone itemToDownload);
    void downloadFailed(String errorMessage, Ringtone itemToDownload);
}
