/*
 * Shows a popup where the user picks one VIP plan from a horizontal list and a payment method,
 * then reports those choices to a listener. The constructor builds the whole UI and keeps the
 * picked plan in chooseDean and the method in payTag. List taps, the two payment rows and the pay
 * button all update or read that shared state. Every handler calls payInterFace without a null
 * check, so setClick must be called before the user can tap anything.
 */
package com.pro.huiben.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.R;
import com.pro.huiben.adapter.OnClickItemPositionLinster;
import com.pro.huiben.adapter.VipAdapter;
import com.pro.huiben.entity.VipListEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

//自定义弹窗

public class ChooseVipPopup extends BasePopupWindow {

      /**
       * Currently selected plan. It starts as the first list entry, so the constructor needs a
       * non-empty list or get(0) throws.
       */
      private VipListEntity.DataBean.ListsBean chooseDean;
      private payInterFace payInterFace;
      /**
       * Payment method code handed to the listener: 0 after tapping wx_pay_layout, 1 after tapping
       * alipay_layout, and 1 by default.
       */
      private int payTag = 1;

      public ChooseVipPopup(final Context context, final List<VipListEntity.DataBean.ListsBean> valuesBeanList) {
            super(context);
            // The content view must be set before any findViewById below, or the lookups find
            // nothing.
            setContentView(onCreateContentView());
            chooseDean = valuesBeanList.get(0);
            final RecyclerView recyclerView = findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            final VipAdapter vipAdapter = new VipAdapter(R.layout.vip_layout, valuesBeanList, context);
            vipAdapter.setOnlcik(new OnClickItemPositionLinster() {
                  @Override
                  public void OnClick(int position, Object object) {
                        // Marks the tapped item in the adapter, redraws the whole list, records
                        // the new plan, then asks the listener to reset; the payment method keeps
                        // its current value.
                        vipAdapter.setChooseTag(position);
                        vipAdapter.notifyDataSetChanged();
                        chooseDean = valuesBeanList.get(position);
                        payInterFace.reset();

                  }

                  @Override
                  public void OnClick(int groupPostion, int childPosition, Object object) {

                  }
            });
            recyclerView.setAdapter(vipAdapter);
            final ImageView chooseWx = findViewById(R.id.choose_wx);
            final ImageView alipayImage = findViewById(R.id.alipay_imag);
            RelativeLayout wx_pay_layout = findViewById(R.id.wx_pay_layout);
            // The initial images match payTag 1: the alipay image shows choose_ok and the other
            // shows choose_paystyle.
            payTag = 1;
            chooseWx.setImageDrawable(getContext().getDrawable(R.mipmap.choose_paystyle));
            alipayImage.setImageDrawable(getContext().getDrawable(R.mipmap.choose_ok));
            wx_pay_layout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // Selecting this row swaps the two images and at once tells the listener
                        // the current plan with code 0.
                        payTag = 0;
                        chooseWx.setImageDrawable(getContext().getDrawable(R.mipmap.choose_ok));
                        alipayImage.setImageDrawable(getContext().getDrawable(R.mipmap.choose_paystyle));
                        payInterFace.changePay(chooseDean,payTag);
                  }
            });


            RelativeLayout alipay_layout = findViewById(R.id.alipay_layout);
            alipay_layout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // Mirror of the other row: restores the default images and reports the
                        // current plan with code 1.
                        payTag = 1;
                        chooseWx.setImageDrawable(getContext().getDrawable(R.mipmap.choose_paystyle));
                        alipayImage.setImageDrawable(getContext().getDrawable(R.mipmap.choose_ok));
                        payInterFace.changePay(chooseDean,payTag);
                  }
            });

            RelativeLayout liji_pay = findViewById(R.id.liji_pay);
            liji_pay.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // chooseDean comes from list entries, so it is null only if such an entry
                        // is null; in that case the tap does nothing.
                        if (chooseDean!=null){
                              payInterFace.pay(chooseDean,payTag);
                        }

                  }
            });

      }
      /**
       * Stores the single listener; a later call replaces the earlier one.
       */
      public void setClick(ChooseVipPopup.payInterFace click){
            payInterFace = click;

      }
      /**
       * Callbacks: changePay on a payment-row tap, pay on the pay button, and reset after a new
       * plan is chosen.
       */
      public  interface  payInterFace{
            void changePay(VipListEntity.DataBean.ListsBean dean, int payTag);
            void pay(VipListEntity.DataBean.ListsBean dean, int payTag);
            void reset();

      }

      public View onCreateContentView() {

            return createPopupById(R.layout.vip_pop_layout);
      }


}
