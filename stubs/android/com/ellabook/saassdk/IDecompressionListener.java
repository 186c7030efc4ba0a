// Stand-in for the ellabook reader SDK (not served): the result of unpacking a book file.
package com.ellabook.saassdk;

import java.io.File;

/**
 * Called on the main thread.
 */
public interface IDecompressionListener {
    /**
     * file: the folder the book was unpacked into.
     */
    void onSuccess(String bookCode, File file);

    /**
     * errorCode: EllaReaderApi.ERROR_ZIP_NOT_FOUND or ERROR_DECOMPRESSION.
     */
    void onFail(String bookCode, int errorCode);
}
