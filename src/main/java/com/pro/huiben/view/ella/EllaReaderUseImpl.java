/*
 * Links the reader SDK to local storage: getStartPage asks EllaDb for the saved page of the
 * current user and book, and onPageReached writes a ReadRecord on each page change. Both use
 * SPHelper.getUserKey() as the user.
 */
package com.pro.huiben.view.ella;

import com.ellabook.saassdk.EllaReaderUse;
import com.pro.huiben.App;
import com.pro.huiben.View.ella.db.EllaDb;
import com.pro.huiben.View.ella.db.ReadRecord;
import com.pro.huiben.utils.SPHelper;

/**
 * 绘本阅读器回调：按当前用户记下每本书读到的页，再次打开时从上次的页开始。
 * 阅读器在子线程调用这两个方法，可直接读写数据库。
 */
public class EllaReaderUseImpl implements EllaReaderUse {

    @Override
    public int getStartPage(String bookCode) {
        return EllaDb.getInstance(App.getContext()).getLastRecord(SPHelper.getUserKey(), bookCode);
    }

    @Override
    public void onPageReached(String bookCode, int page, int totalPage) {
        ReadRecord record = new ReadRecord();
        record.uid = SPHelper.getUserKey();
        record.bookCode = bookCode;
        record.currentPage = page;
        record.totalPage = totalPage;
        // Whole-number percentage by integer division, e.g. page 15 of 40 gives "37%"; a totalPage
        // of 0 gives "0%" and avoids dividing by zero.
        record.readProgress = (totalPage > 0 ? page * 100 / totalPage : 0) + "%";
        EllaDb.getInstance(App.getContext()).insertReadInfo(record);
    }
}
