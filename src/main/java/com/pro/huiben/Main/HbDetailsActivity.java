/*
 * Shows the details of one picture book fetched by id and decides whether the reader may download
 * it (free, bought, or member) or must buy it or open membership. It then drives the Ella SDK's
 * order, download and reader calls. hbBookInfo fills the views and sets the action button's text,
 * and onClickView dispatches on that text, so the label doubles as the screen's state. The
 * download path runs requestOrder, then startDownload on the UI thread, whose listener rewrites
 * the label for progress, completion or failure. A payment reported by OrderPaymentManager reloads
 * the details so the button reflects the purchase.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellabook.saassdk.EllaReaderApi;
import com.ellabook.saassdk.IDownloadListener;
import com.ellabook.saassdk.IRequestListener;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Dialog.DialogLianXiKeFu;
import com.pro.huiben.Dialog.DialogSelectPayType;
import com.pro.huiben.Entity.entity.AddBookshelfSuccessModel;
import com.pro.huiben.Entity.entity.ItemHb;
import com.pro.huiben.Main.ella.EllaReaderUseImpl;
import com.pro.huiben.Main.ella.HbUtils;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.Manager.MemberManager;
import com.pro.huiben.Manager.OrderPaymentManager;
import com.pro.huiben.R;
import com.pro.huiben.Server.HbServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.view.RoundImageView;
import com.pro.huiben.activity.OpenMemberActivity;
import com.pro.huiben.utils.IntentUtils;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hb_details)
public class HbDetailsActivity extends BaseActivity {

    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.imgBookIcon)
    private RoundImageView imgBookIcon;
    @ViewInject(R.id.imgPreview)
    private RoundImageView imgPreview;
    @ViewInject(R.id.tvPrice)
    private TextView tvPrice;
    @ViewInject(R.id.tvBookName)
    private TextView tvBookName;
    @ViewInject(R.id.tvIntroduce)
    private TextView tvIntroduce;

    @ViewInject(R.id.tvCollection)
    private TextView tvCollection;
    @ViewInject(R.id.tvDownloadAndOpen)
    private TextView tvDownloadAndOpen;
    @ViewInject(R.id.tvOpenMember)
    private TextView tvOpenMember;
    @ViewInject(R.id.tvDownloadFailHint)
    private TextView tvDownloadFailHint;

    /**
     * Formats download progress with exactly two decimals, e.g. 37.5 becomes "37.50", so the label
     * reads 下载中37.50%.
     */
    private DecimalFormat df = new DecimalFormat("#####0.00");
    private String readMode = "FORMAL_READ";//阅读模式 ： 试读 正式阅读
    /**
     * Passed to checkIsDownloaded when choosing between the watch and download labels.
     */
    private byte downloadMode = 1;//下载模式 ：付费 免费

    private HbServer hbServer;
    /**
     * Book id read from the launching intent; sent with both the details request and the
     * add-to-bookshelf request.
     */
    private String id;
    /**
     * Set only when the details request succeeds; the buy, download and read actions read it, so
     * they rely on the details having loaded.
     */
    private ItemHb itemHb;
    private OrderPaymentManager orderPaymentManager;

    /**
     * Starts the screen for one book; the id travels as the "id" extra that onCreate reads.
     */
    public static void launch(Context context,String id) {
        Intent intent = new Intent(context,HbDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);

        hbServer = new HbServer(this);
        orderPaymentManager = new OrderPaymentManager(this);
        // After a successful order the details are requested again, so the is_buy flag and the
        // button state are refreshed.
        orderPaymentManager.setOnCallBackListener(new OrderPaymentManager.OnCallBackListener() {
            @Override
            public void orderSuccess() {
                hbBookInfo();
            }
        });

        // The id must be read before hbBookInfo, which sends it to the server.
        id=getIntent().getStringExtra("id");
        hbBookInfo();
    }

    /**
     * Requests the book details and rebuilds the screen from them; runs once on create and again
     * after each successful order.
     */
    private void hbBookInfo() {
        hbServer.httpHbBookDetails(this.id, new OnCallBack<ItemHb>() {
            @Override
            public void onSuccess(ItemHb itemHb) {
                LogUtil.d("LogUtil",LogUtil.json(itemHb));
                HbDetailsActivity.this.itemHb = itemHb;
                tvIntroduce.setText(itemHb.getBookIntroduction());
                tvPrice.setText("单售价：￥"+itemHb.getPrice()+"元");
                tvBookName.setText(itemHb.getBookName());
                ImageLoader.load(context,itemHb.getCoverUrl(),imgBookIcon);
                // With an empty preview list the preview view is hidden; otherwise only the first
                // preview image is shown.
                if(itemHb.getPreviewList().size()==0){
                    imgPreview.setVisibility(View.GONE);
                }else{
                    imgPreview.setVisibility(View.VISIBLE);
                    ImageLoader.load(context,itemHb.getPreviewList().get(0),imgPreview);
                }
                // An is_bookrack value of "1" means the book is already collected; any other
                // value, null included, shows the plain collect label.
                if("1".equals(itemHb.getIs_bookrack())){
                    tvCollection.setText("已收藏");
                }else{
                    tvCollection.setText("收藏");
                }
                //根据会员、购买标识来决定状态
                if("0.00".equals(itemHb.getPrice())){
                    // Free case: the price text must equal "0.00" exactly. The bought case and
                    // then the membership case are checked only after it fails, and all three show
                    // the same download/watch button.
                    tvPrice.setVisibility(View.GONE);
                    tvOpenMember.setVisibility(View.GONE);
                    tvDownloadAndOpen.setVisibility(View.VISIBLE);
                    // The label depends on whether the SDK already holds the book: "立即观看" (watch
                    // now) if downloaded, otherwise "立即下载" (download now); onClickView later acts
                    // on this text.
                    if(EllaReaderApi.getInstance().checkIsDownloaded(itemHb.getBookCode(),downloadMode)){
                        tvDownloadAndOpen.setText("立即观看");
                    }else{
                        tvDownloadAndOpen.setText("立即下载");
                    }
                }else if("1".equals(itemHb.getIs_buy())){
                    tvPrice.setVisibility(View.GONE);
                    tvOpenMember.setVisibility(View.GONE);
                    tvDownloadAndOpen.setVisibility(View.VISIBLE);
                    if(EllaReaderApi.getInstance().checkIsDownloaded(itemHb.getBookCode(),downloadMode)){
                        tvDownloadAndOpen.setText("立即观看");
                    }else{
                        tvDownloadAndOpen.setText("立即下载");
                    }
                }else if(MemberManager.isVip()){
                    tvPrice.setVisibility(View.GONE);
                    tvOpenMember.setVisibility(View.GONE);
                    tvDownloadAndOpen.setVisibility(View.VISIBLE);
                    if(EllaReaderApi.getInstance().checkIsDownloaded(itemHb.getBookCode(),downloadMode)){
                        tvDownloadAndOpen.setText("立即观看");
                    }else{
                        tvDownloadAndOpen.setText("立即下载");
                    }
                }else{
                    // No access: the price (tapping it opens the pay dialog) and the
                    // open-membership button are shown, and the download button is hidden.
                    tvPrice.setVisibility(View.VISIBLE);
                    tvOpenMember.setVisibility(View.VISIBLE);
                    tvDownloadAndOpen.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the payment manager when the screen is destroyed.
        if(orderPaymentManager!=null){
            orderPaymentManager.onDestroy();
        }
    }

    /**
     * Shows the pay-type dialog; the chosen type goes to httpCreateOrder with the book id, and
     * success returns through the listener set in onCreate.
     */
    private void onClickBuy(ItemHb itemHb) {
        new DialogSelectPayType(context, itemHb.getBookName(), itemHb.getPrice(),new DialogSelectPayType.OnCallBackListener() {
            @Override
            public void callBack(String payType) {
                orderPaymentManager.httpCreateOrder(itemHb.getId(),payType,"4");
            }
        }).show();
    }

    /**
     * xUtils binds clicks on these view ids to this handler.
     */
    @Event(value = {
            R.id.imgBack,
            R.id.tvCollection,
            R.id.tvDownloadAndOpen,
            R.id.tvPrice,
            R.id.tvOpenMember})
    private void onClickView(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvOpenMember:
                IntentUtils.sendIntent(context, OpenMemberActivity.class);
                break;
            case R.id.tvPrice:
                onClickBuy(itemHb);
                break;
            case R.id.tvDownloadAndOpen:
                // The button text is the state. Download, retry and continue start the order and
                // download; the support label opens the contact dialog; watch opens the reader; an
                // SVIP label opens membership. Empty text means the details have not filled it.
                String text = tvDownloadAndOpen.getText().toString();
                if(TextUtils.isEmpty(text)){
                    ToastUtil.showAll("数据获取失败！");
                    return;
                }
                if("立即下载".equals(text)||"重试".equals(text)||"继续下载".equals(text)){
                    requestOrderAndDownload();
                }else if("联系客服反馈".equals(text)){
                    new DialogLianXiKeFu(this).show();
                }else if("立即观看".equals(text)){
                    readHb();
                }else if("开通SVIP".equals(text)){
                    IntentUtils.sendIntent(context, OpenMemberActivity.class);
                }
                break;
            case R.id.tvCollection:
                // Collects only while the label reads "收藏"; the label turns to "已收藏" once the
                // server confirms.
                if("已收藏".equals(tvCollection.getText())){
                    ToastUtil.showAll("已收藏");
                }else if("收藏".equals(tvCollection.getText())){
                    hbServer.httpHbAddBookShelf(id, new OnCallBack<AddBookshelfSuccessModel>() {
                        @Override
                        public void onSuccess(AddBookshelfSuccessModel data) {
                            tvCollection.setText("已收藏");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows a loading indicator and asks the SDK to create an order for the book, signed for
     * formal reading. On success it starts the download; on error it shows the SDK message and
     * hides the indicator.
     */
    private void requestOrderAndDownload() {
        showLoading("加载中..");
        EllaReaderApi.getInstance().requestOrder(
                this,//上下文
                itemHb.getBookCode(),//外部绘本编号
                HbUtils.genSign(itemHb.getBookCode(),"FORMAL_READ"),//获取的签名
                new IRequestListener() {
                    @Override
                    public void onSuccess(String orderSuccess) {
                        LogUtil.d("LogUtil","伊拉绘本请求支付订单成功onSuccess");
                        //下载绘本
                        runOnUiThread(()->{
                            dismissLoading();
                            downloadHb();
                        });
                    }

                    @Override
                    public void onError(String httpCode, String errCode, String errMessage) {
                        LogUtil.e("LogUtil",errMessage,"");
                        ToastUtil.showAll(errMessage);
                        dismissLoading();
                    }
                });
    }

    /**
     * Opens the SDK reader with a formal-read signature; the last argument is true while readMode
     * holds "FORMAL_READ".
     */
    private void readHb() {
        EllaReaderApi.getInstance().startReader(this, itemHb.getBookCode(), HbUtils.genSign(itemHb.getBookCode(),"FORMAL_READ"),new EllaReaderUseImpl(this,itemHb.getBookCode(),"FORMAL_READ".equals(readMode)));
    }

    /**
     * Starts the SDK download; the listener rewrites the button text so the next tap performs the
     * matching action.
     */
    private void downloadHb() {
        EllaReaderApi.getInstance().startDownload(this, itemHb.getBookCode(), HbUtils.genSign(itemHb.getBookCode(),"FORMAL_READ"),new IDownloadListener() {
            @Override
            public void onStart(String bookCode) {
                // A new start clears any failure hint left by an earlier attempt.
                if(tvDownloadAndOpen!=null){
                    tvDownloadAndOpen.setText("下载中..");
                }
                if(tvDownloadFailHint!=null){
                    tvDownloadFailHint.setText("");
                }
            }

            @Override
            public void onFinish(String bookCode) {
                // On completion the button offers watching and the download is recorded on the
                // server.
                if(tvDownloadAndOpen!=null){
                    tvDownloadAndOpen.setText("立即观看");
                    hbServer.httpHbDownloadRecord(itemHb.getBookCode());
                }
            }

            @Override
            public void onProgress(String bookCode, float progress) {
                if(tvDownloadAndOpen!=null){
                    // E.g. progress 5 shows 下载中5.00%.
                    tvDownloadAndOpen.setText("下载中".concat(df.format(progress)).concat("%"));
                }
            }

            @Override
            public void onError(String bookCode, int errCode, String errMessage) {
                LogUtil.e("LogUtil",bookCode,"");
                LogUtil.e("LogUtil",String.valueOf(errCode),"");
                LogUtil.e("LogUtil",errMessage,"");
                ToastUtil.showAll(errMessage);
                if(tvDownloadAndOpen!=null&&tvDownloadFailHint!=null) {
                    // Codes map to a hint and a button label: 1020 offers retry and 1022 offers to
                    // continue, both of which restart the order and download. 1021 and 1023 to
                    // 1025 point to customer support, and other codes leave both views unchanged.
                    switch (errCode) {
                        case 1020:
                            tvDownloadFailHint.setText("书籍下载失败");
                            tvDownloadAndOpen.setText("重试");
                            break;
                        case 1021:
                            tvDownloadFailHint.setText("权限错误");
                            tvDownloadAndOpen.setText("联系客服反馈");
                            break;
                        case 1022:
                            tvDownloadFailHint.setText("下载暂停");
                            tvDownloadAndOpen.setText("继续下载");
                            break;
                        case 1023:
                            tvDownloadFailHint.setText("参数错误:bookCode为空;sign为空;获取签名密钥失败;获取下载链接失败");
                            tvDownloadAndOpen.setText("联系客服反馈");
                            break;
                        case 1024:
                            tvDownloadFailHint.setText("获取签名密钥失败");
                            tvDownloadAndOpen.setText("联系客服反馈");
                            break;
                        case 1025:
                            tvDownloadFailHint.setText("获取流量订单失败");
                            tvDownloadAndOpen.setText("联系客服反馈");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}
