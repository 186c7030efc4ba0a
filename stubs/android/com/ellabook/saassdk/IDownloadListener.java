// Stand-in for the ellabook reader SDK (not served): the progress of a book download.
package com.ellabook.saassdk;

/**
 * Called on the main thread: onStart, onProgress each time the downloaded share grows, then
 * onFinish (the book file is downloaded, for decompressionEllaBook) or onError.
 */
public interface IDownloadListener {
    void onStart(String bookCode);

    /**
     * percent: 0..100 of the book file downloaded.
     */
    void onProgress(String bookCode, int percent);

    void onFinish(String bookCode);

    /**
     * code: the server's HTTP status, or EllaReaderApi.ERROR_NETWORK or ERROR_CANCELLED.
     */
    void onError(String bookCode, int code, String msg);
}
