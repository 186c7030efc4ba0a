/*
 * A shadowed popup lets the user pick a subject and a grade value, then on confirm passes the
 * picks to a callback as a JSON attribute string plus the subject id and name. The constructor
 * only stores the context, grade id, grade list and listener. The grids and adapters are built in
 * onCreate, and only after that can setData swap the grade list. A subject tap is recorded at
 * once, while the grade choice is read from the grade adapter only when confirm is pressed. Both
 * buttons dismiss the popup, but only confirm calls the listener.
 */
package com.pro.huiben.SynchronousCourse.xpop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.adapter.AttrAdapter;
import com.pro.huiben.SynchronousCourse.adapter.TitleAdapter;
import com.pro.huiben.SynchronousCourse.bean.AttarBean;
import com.pro.huiben.SynchronousCourse.bean.AttrParameterModel;
import com.pro.huiben.SynchronousCourse.bean.TitleBean;

import java.util.ArrayList;
import java.util.List;

public class PopupBookScreen extends PartShadowPopupView implements View.OnClickListener {

    private TextView tv_confirm, tv_cancel;
    private GridView gv_grade, gv_subject;
    private AttrAdapter gradeAdapter = null;
    private TitleAdapter titleAdapter = null;
    private Activity mActivity;
    /**
     * Stays empty until a subject is tapped, so confirming without a subject passes two empty
     * strings to the callback.
     */
    private String subjectID = "";
    /**
     * Sent as the first field of the AttrParameterModel, next to the value id that the grade
     * adapter reports. An empty value here leaves the grade out of the result.
     */
    private String gradeId;
    private List<AttarBean.AttrItemBean> mGradeList;
    /**
     * Reused across confirms. attrJsonStr clears it every time, so it never holds more than one
     * entry.
     */
    private List<AttrParameterModel> attrList;
    private String subjectName = "";
    public OnCallBackListener onCallBackListener = null;

    public PopupBookScreen(Context context, String gradeId, List<AttarBean.AttrItemBean> mGradeList, OnCallBackListener onCallBackListener) {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        mActivity = (Activity) context;
        this.onCallBackListener = onCallBackListener;
        this.gradeId = gradeId;
        this.mGradeList = mGradeList;

        attrList = new ArrayList<>();
    }

    /**
     * Call this only after the popup has been created. gv_grade stays null until onCreate runs.
     */
    public void setData(String gradeId, List<AttarBean.AttrItemBean> mGradeList) {
        this.gradeId = gradeId;
        this.mGradeList = mGradeList;
        // The field is replaced with a new adapter, so attrJsonStr reads the selection of this
        // adapter and ignores any selection held by the previous one.
        gradeAdapter = new AttrAdapter(mGradeList, mActivity);
        gv_grade.setAdapter(gradeAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_book_scree;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleAdapter = new TitleAdapter(mActivity, TitleAdapter.CLASSIFY_PRIMARY_SCHOOL);
        gv_subject = findViewById(R.id.gv_subject);
        gv_subject.setAdapter(titleAdapter);
        // Each tap overwrites the stored id and title and moves the adapter's highlight, so only
        // the last subject tapped counts.
        gv_subject.setOnItemClickListener((parent, view, position, id) -> {
            TitleBean item = titleAdapter.getItem(position);
            subjectID = item.getId();
            subjectName = item.getTitle();
            titleAdapter.selectIndex(position);
        });

        gv_grade = findViewById(R.id.gv_grade);
        // Built from the list given to the constructor. setData later replaces this adapter with
        // one for a new list.
        gradeAdapter = new AttrAdapter(mGradeList, mActivity);
        gv_grade.setAdapter(gradeAdapter);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);

        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons are registered to this listener in onCreate, so this switch on the view id
        // tells them apart.
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (onCallBackListener != null) {
                    // The listener is called before dismiss(), so it receives the values while the
                    // popup is still showing.
                    onCallBackListener.callBack(attrJsonStr(), subjectID, subjectName);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Returns a JSON array with the single grade pair, or "" when gradeId or the adapter's value
     * id is empty. For example, gradeId "5" with an empty value id gives "". With both ids set,
     * the result is a one-element array.
     */
    private String attrJsonStr() {
        attrList.clear();
        if (!TextUtils.isEmpty(gradeId) && !TextUtils.isEmpty(gradeAdapter.getValueId())) {
            attrList.add(new AttrParameterModel(gradeId, gradeAdapter.getValueId()));
        }
        if (attrList.size() > 0) {
            return new Gson().toJson(attrList);
        } else {
            return "";
        }
    }

    /**
     * attrJson may be "", and subjectId and subjectName may be empty when nothing was picked.
     */
    public interface OnCallBackListener {
        void callBack(String attrJson, String subjectId, String subjectName);
    }
}
