// Stand-in for the ellabook reader SDK (not served): the answer to an order request.
package com.ellabook.saassdk;

/**
 * Called on the main thread.
 */
public interface IRequestListener {
    void onSuccess(String bookCode);

    /**
     * errorCode: the answer's code (or the HTTP status), or "-1" when the server could not be
     * reached; errorMsg: the answer's message or the failure.
     */
    void onError(String bookCode, String errorCode, String errorMsg);
}
