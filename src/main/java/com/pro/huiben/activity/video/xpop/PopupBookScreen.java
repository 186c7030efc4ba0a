/*
 * Shows a partial-shadow popup from XPopup for filtering books. It has a subject grid and a grade
 * grid, and its confirm and cancel buttons close it. Choices are held in fields as the user taps.
 * On confirm, the grade choice is turned into a JSON string, which goes with the chosen subject id
 * and name to the listener given at construction. The views exist only after onCreate, so setData
 * must come after it.
 */
package com.pro.huiben.activity.video.xpop;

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
    private List<AttarBean.AttrItemBean> mGradeList;
    private GridView gv_grade;
    private GridView gv_subject;
    private AttrAdapter gradeAdapter = null;
    private TitleAdapter titleAdapter = null;
    private List<AttrParameterModel> attrList;
    private String gradeId;
    /**
     * Subject id and name stay empty until a subject cell is tapped, so a confirm with no tap
     * reports two empty strings.
     */
    private String subjectID = "";
    private String subjectName = "";
    private Activity mActivity;
    public OnCallBackListener onCallBackListener = null;

    private TextView tv_confirm;
    private TextView tv_cancel;

    public PopupBookScreen(Context context, String gradeId, List<AttarBean.AttrItemBean> dataList, OnCallBackListener listener) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; the adapters
        // are built with that Activity.
        mActivity = (Activity) context;
        this.onCallBackListener = listener;
        this.gradeId = gradeId;
        this.mGradeList = dataList;
        attrList = new ArrayList<>();
    }


    /**
     * Call only after onCreate, because gv_grade is found there and is null before that.
     */
    public void setData(String gradeId, List<AttarBean.AttrItemBean> dataList) {
        this.gradeId = gradeId;
        this.mGradeList = dataList;
        // A new adapter replaces the old one, so any earlier grade selection held in the old
        // adapter is dropped.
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
        // The selection is stored in the fields right away, and selectIndex lets the adapter mark
        // the tapped cell.
        gv_subject.setOnItemClickListener((adapterView, view, i, l) -> {
            TitleBean titleBean = titleAdapter.getItem(i);
            subjectID = titleBean.getId();
            subjectName = titleBean.getTitle();
            titleAdapter.selectIndex(i);
        });

        gv_grade = findViewById(R.id.gv_grade);
        // The grade adapter tracks the chosen value; attrJsonStr reads it back through getValueId.
        gradeAdapter = new AttrAdapter(mGradeList, mActivity);
        gv_grade.setAdapter(gradeAdapter);

        /**
         * 确定 / 取消
         */
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The listener is called before dismiss, so it gets the selection while the popup is
            // still open. With a null listener, confirm just closes the popup.
            case R.id.tv_confirm:
                //筛选
                if (onCallBackListener != null) {
                    onCallBackListener.callBack(attrJsonStr(), subjectID, subjectName);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    //转json字符串
    private String attrJsonStr() {
        // The list is cleared first, so repeated confirms never stack old entries.
        attrList.clear();
        // An entry is added only when both the grade id and the selected value id are non-empty.
        // For example, gradeId "g" with value "v" gives a JSON array holding one
        // AttrParameterModel.
        if (!TextUtils.isEmpty(gradeId)
                && !TextUtils.isEmpty(gradeAdapter.getValueId())) {
            attrList.add(new AttrParameterModel(gradeId, gradeAdapter.getValueId()));
        }
        if (attrList.size() > 0) {
            return new Gson().toJson(attrList);
        }
        // When no grade value is selected, an empty string is returned instead of an empty JSON
        // array.
        return "";
    }


    public interface OnCallBackListener {
        /**
         * subjectTag receives the subject's title, not its id.
         */
        void callBack(String attrJsonStr, String subjectID, String subjectTag);
    }
}
