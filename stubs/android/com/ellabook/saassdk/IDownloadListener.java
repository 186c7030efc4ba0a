// Stand-in for the ellabook reader SDK (not served): the progress of a book download.
package com.ellabook.saassdk;

/**
 * Called on the main thread: onStart, onProgress each time the downloaded share grows, then
 * onFinish (the book is downloaded and unpacked, ready to read) or onError.
 */
public interface IDownloadListener {
    void onStart(String bookCode);

    /**
     * percent: 0..10000 of the book file downloaded (the float form: 0..100). The SDK calls both
     * forms, for callers written against either version of it; each has an empty default.
     */
    default void onProgress(String bookCode, int percent) {
    }

    default void onProgress(String bookCode, float percent) {
    }

    void onFinish(String bookCode);

    /**
     * code: EllaReaderApi.ERROR_DOWNLOAD, ERROR_PAUSED or ERROR_PARAMETER.
     */
    void onError(String bookCode, int code, String msg);
}
