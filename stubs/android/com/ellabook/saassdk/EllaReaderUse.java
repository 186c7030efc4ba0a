// Stand-in for the ellabook reader SDK (not served): what the reader asks the app (the page to open a book at) and tells it (the page reached), for the app's reading record.
package com.ellabook.saassdk;

/**
 * Pages are numbered from 1 (the first page image). Both methods are called on the SDK's reader
 * thread, never on the main thread, one call at a time in the order of reading, so an
 * implementation may use a database directly.
 */
public interface EllaReaderUse {

    /**
     * The page to open the book at: the last page reached, or 0 when the book was never read
     * (0 and out-of-range numbers open page 1).
     */
    int getStartPage(String bookCode);

    /**
     * The reader shows page of totalPage (when the book opens, and on every turn).
     */
    void onPageReached(String bookCode, int page, int totalPage);
}
