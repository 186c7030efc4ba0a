// Stand-in for the ellabook reader SDK (not served): the progress of a book download.
package com.ellabook.saassdk;

/**
 * Called on the main thread: onStart, onProgress each time the downloaded share grows, then
 * onFinish (the book is unpacked and can be read) or onError.
 */
public interface IDownloadListener {
    void onStart(String bookCode);

    /**
     * percent: 0..100 of the book file downloaded.
     */
    void onProgress(String bookCode, int percent);

    void onFinish(String bookCode);

    /**
     * code: the server's HTTP status, or EllaReaderApi.ERROR_NETWORK, ERROR_CANCELLED,
     * ERROR_DECOMPRESSION.
     */
    void onError(String bookCode, int code, String msg);
}
