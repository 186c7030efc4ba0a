// Stand-in for the ellabook reader SDK (not served): the progress of a book download.
package com.ellabook.saassdk;

/**
 * Called on the main thread: onStart, onProgress each time the downloaded share grows, then
 * onFinish (the book file is downloaded, for decompressionEllaBook) or onError.
 */
public interface IDownloadListener {
    void onStart(String bookCode);

    /**
     * percent: 0..100 of the book file downloaded. The SDK calls both forms, for callers written
     * against either version of it; each has an empty default.
     */
    default void onProgress(String bookCode, int percent) {
    }

    default void onProgress(String bookCode, float percent) {
    }

    void onFinish(String bookCode);

    /**
     * code: the server's HTTP status, or EllaReaderApi.ERROR_NETWORK or ERROR_CANCELLED.
     */
    void onError(String bookCode, int code, String msg);
}
