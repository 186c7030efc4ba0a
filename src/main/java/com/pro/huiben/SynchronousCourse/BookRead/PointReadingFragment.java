/*
 * Shows one page of a point-reading book: the page image is loaded from local storage and scaled
 * to screen width, and a clickable hotspot is laid over it for each audio clip, placed from that
 * clip's coordinates in the page's original pixel size. The hosting PointReadingActivity holds the
 * shared state: media player, play mode, translation flags, the per-page list allImageView, and
 * the A and B repeat-point indices. A hotspot click either plays its clip through the activity's
 * player or, in AB-repeat mode, moves the A or B point, drawing a lettered badge on this page and
 * recording page and clip index in the activity. The activity clears badges again through
 * removeAB, removeA and removeB.
 */
package com.pro.huiben.SynchronousCourse.BookRead;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pro.huiben.R;
import com.pro.huiben.entity.PointReadingAudiosModel;
import com.pro.huiben.entity.PointReadingImagesModel;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.FileManagerUtils;
import com.pro.huiben.utils.GlideUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.pro.huiben.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * One instance per page; each call to onActivityCreated appends one list to the activity's
 * allImageView, so the page index passed in should match that list's position.
 */
@ContentView(R.layout.frag_point_reading)
public class PointReadingFragment extends BaseOtherFragment {

    @ViewInject(R.id.img_main_pic)
    private ImageView img_main_pic;
    @ViewInject(R.id.re_main_container)
    private RelativeLayout re_main_container;

    /**
     * Raw page JSON; it is parsed into pointReadingImagesModel only when non-empty, otherwise the
     * model stays null.
     */
    private String json = "";
    /**
     * Folder under rootPath + "tbx/read/" that holds this page's image and audio files.
     */
    private String file_name = "";
    private PointReadingImagesModel pointReadingImagesModel = null;
    /**
     * Page index; together with the clip index it orders A and B points across pages.
     */
    private int page;
    /**
     * Hotspot views in clip order, so index i holds the view for audio i; click handlers clear
     * selection across it, and the activity receives it through allImageView.
     */
    private ArrayList<ImageView> listImageView = null;
    /**
     * Screen width in pixels; the page image and every hotspot position are scaled to it.
     */
    private int imgScreenWidth = 0;

    /**
     * The page is stored under the key "pageCode", which onActivityCreated reads back.
     */
    public static PointReadingFragment newInstance(String file_name, String json, int page) {
        PointReadingFragment fragment = new PointReadingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("file_name", file_name);
        bundle.putString("json", json);
        bundle.putInt("pageCode", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named by @ContentView and fills the @ViewInject fields, so
        // img_main_pic and re_main_container are set from here on.
        return x.view().inject(this, inflater, container);
    }

    //自定义Toast
    public Toast toast = null;
    public TextView tv = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a non-null root and no attach flag, inflate attaches the layout to the new
        // LinearLayout and returns that wrapper, so the findViewById below searches inside it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_custom2, new LinearLayout(getActivity()));
        tv = (TextView) view.findViewById(R.id.tv_toast_qxsc);
        toast = new Toast(getActivity());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        // Created before any hotspot is drawn, because drawFrame appends to it.
        listImageView = new ArrayList<>();
        Bundle bundle = getArguments();
        this.file_name = bundle.getString("file_name");
        this.json = bundle.getString("json");
        this.page = bundle.getInt("pageCode");
        // The arguments are kept, so a page restored after the activity is recreated reads its
        // data again.

        if (TextUtils.isEmpty(json)) {
            ToastUtil.showAll("传递的点读数据为空");
            // keep the page slot so page indices stay aligned
            ((PointReadingActivity) getActivity()).allImageView.add(new ArrayList<>());
            return;
        } else {
            this.pointReadingImagesModel = new Gson().fromJson(this.json, PointReadingImagesModel.class);
        }
        this.imgScreenWidth = ScreenSizeUtil.getScreenWidth(getActivity());
        // Dimensions of the original image; hotspot coordinates are given in this pixel space.
        String width = this.pointReadingImagesModel.getWidth();
        String height = this.pointReadingImagesModel.getHeight();
        // A "0" side would mean dividing by zero below, so a fixed 1197 by 1676 size is used
        // instead, both for the ratio and for scaling every hotspot coordinate.
        if ("0".equals(width) || "0".equals(height)) {
            width = "1197";
            height = "1676";
        }
        // Height-to-width ratio with scale 3; for 1676 by 1197 it is about 1.400.
        String hw = AccurateCalculation.div(height, width, 3);
        double bl = Double.parseDouble(hw);

        // Height that keeps the aspect ratio at full screen width, truncated by the int cast; a
        // 1080 px screen with ratio 1.400 gives 1512 px.
        int imgHeight = (int) (this.imgScreenWidth * bl);
        ViewGroup.LayoutParams params = img_main_pic.getLayoutParams();
        params.width = this.imgScreenWidth;
        params.height = imgHeight;
        img_main_pic.setLayoutParams(params);

        // Image and audio files are resolved from the same page folder, so both depend on
        // file_name.
        String imagePath = FileManagerUtils.rootPath + "tbx/read/" + file_name + "/" + this.pointReadingImagesModel.getImage_url();
        GlideUtils.loadImage01(getActivity(), Uri.fromFile(new File(imagePath)), img_main_pic);

        // With no clips no hotspot is drawn, but an empty list is still appended to keep the page
        // slot.
        if (this.pointReadingImagesModel.getAudios().size() > 0) {
            for (int i = 0; i < this.pointReadingImagesModel.getAudios().size(); i++) {
                PointReadingAudiosModel pointReadingAudiosModel = this.pointReadingImagesModel.getAudios().get(i);
                String zbStr = pointReadingAudiosModel.getZuobiao();

                // coordinates: left, top, right, bottom in original image pixels
                String coords[] = zbStr.split(",");
                // Each edge is scaled as a fraction of the original size; coords "100,200,400,300"
                // on a 1197-wide image with a 0.084 fraction and a 1080 px screen give leftMargin
                // 90.
                int leftMargin = (int) (Double.parseDouble(AccurateCalculation.div(coords[0], width, 3)) * this.imgScreenWidth);
                int topMargin = (int) (Double.parseDouble(AccurateCalculation.div(coords[1], height, 3)) * imgHeight);
                // The scaled right and bottom edges minus the left and top margins give the
                // hotspot size; in that example 0.334 × 1080 gives 360, minus 90 gives width 270.
                int width1 = (int) (Double.parseDouble(AccurateCalculation.div(coords[2], width, 3)) * this.imgScreenWidth) - leftMargin;
                int height1 = (int) (Double.parseDouble(AccurateCalculation.div(coords[3], height, 3)) * imgHeight) - topMargin;

                String audioPath = FileManagerUtils.rootPath + "tbx/read/" + file_name + "/" + pointReadingAudiosModel.getAudio();
                // When TRANSLATE_LANGUAGE is 1000 the hotspot carries the Chinese text, otherwise
                // the English text.
                if (((PointReadingActivity) getActivity()).TRANSLATE_LANGUAGE == 1000) {
                    drawFrame(i, topMargin, leftMargin, width1, height1, pointReadingAudiosModel.getChinese(), audioPath);
                } else {
                    drawFrame(i, topMargin, leftMargin, width1, height1, pointReadingAudiosModel.getEnglish(), audioPath);
                }

            }
            ((PointReadingActivity) getActivity()).allImageView.add(listImageView);
        } else {
            ((PointReadingActivity) getActivity()).allImageView.add(new ArrayList<>());
        }
    }

    private TextView textViewA = null;
    private TextView textViewB = null;

    /**
     * Adds one hotspot at the given margins and size inside re_main_container, where code is the
     * clip's index in this page; the click handler captures the position so AB badges can be drawn
     * over the same spot.
     */
    private void drawFrame(int code, int topMargin, int leftMargin, int width, int height, String content, String audio) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        params.width = width;
        params.height = height;
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.selector011);
        // Ids run from 1000 upward by clip index, unique within this page.
        imageView.setId(1000 + code);
        imageView.setOnClickListener(view -> {
            //AB复读
            if (((PointReadingActivity) getActivity()).currentPlayMode == ((PointReadingActivity) getActivity()).MODE_READ_AGAIN_AB) {

                // While AB playback is running the points may not change; the selector of tv_play
                // marks that state.
                if(((PointReadingActivity)getActivity()).tv_play.isSelected()){
                    ToastUtil.showAll("AB复读正在进行中,如需更改AB点请先暂停播放后更改");
                    return;
                }
                // Only the clicked hotspot on this page stays highlighted.
                for (int i = 0; i < listImageView.size(); i++) {
                    listImageView.get(i).setSelected(false);
                }
                imageView.setSelected(true);

                // Points are ordered by page first, then clip index; a click on B removes it, a
                // click after B moves B there, a click on A removes it, a click before A moves A
                // there, and a click between A and B only changes the highlight.
                if (((PointReadingActivity) getActivity()).chickABSuccess()) {//A，B点都存在
                    if (page == ((PointReadingActivity) getActivity()).B_PAGE_INDEX && code == ((PointReadingActivity) getActivity()).B_AUDIO_INDEX) {
                        ((PointReadingActivity) getActivity()).switchModeRemoveBPoint();
                    } else if (page > ((PointReadingActivity) getActivity()).B_PAGE_INDEX) {
                        ((PointReadingActivity) getActivity()).switchModeRemoveBPoint();

                        // The new B lies after the old one, so the range A to B only widens.
                        textViewB = drawSpot(topMargin, leftMargin, width, height, "B");//放B点
                        ((PointReadingActivity) getActivity()).B_PAGE_INDEX = page;
                        ((PointReadingActivity) getActivity()).B_AUDIO_INDEX = code;

                    } else if (page == ((PointReadingActivity) getActivity()).B_PAGE_INDEX && code > ((PointReadingActivity) getActivity()).B_AUDIO_INDEX) {
                        ((PointReadingActivity) getActivity()).switchModeRemoveBPoint();

                        textViewB = drawSpot(topMargin, leftMargin, width, height, "B");//放B点
                        ((PointReadingActivity) getActivity()).B_PAGE_INDEX = page;
                        ((PointReadingActivity) getActivity()).B_AUDIO_INDEX = code;
                    } else if (page == ((PointReadingActivity) getActivity()).A_PAGE_INDEX && code == ((PointReadingActivity) getActivity()).A_AUDIO_INDEX) {
                        ((PointReadingActivity) getActivity()).switchModeRemoveAPoint();

                    } else if (page < ((PointReadingActivity) getActivity()).A_PAGE_INDEX) {
                        ((PointReadingActivity) getActivity()).switchModeRemoveAPoint();

                        textViewA = drawSpot(topMargin, leftMargin, width, height, "A");//放A点
                        ((PointReadingActivity) getActivity()).A_PAGE_INDEX = page;
                        ((PointReadingActivity) getActivity()).A_AUDIO_INDEX = code;

                    } else if (page == ((PointReadingActivity) getActivity()).A_PAGE_INDEX && code < ((PointReadingActivity) getActivity()).A_AUDIO_INDEX) {
                        ((PointReadingActivity) getActivity()).switchModeRemoveAPoint();

                        textViewA = drawSpot(topMargin, leftMargin, width, height, "A");//放A点
                        ((PointReadingActivity) getActivity()).A_PAGE_INDEX = page;
                        ((PointReadingActivity) getActivity()).A_AUDIO_INDEX = code;
                    }
                } else if (((PointReadingActivity) getActivity()).chickASuccess()) {//只有A点存在
                    // With only A set, clicking A itself or any spot before it clears A and,
                    // except for a click on A, places A anew.
                    if (page == ((PointReadingActivity) getActivity()).A_PAGE_INDEX && code == ((PointReadingActivity) getActivity()).A_AUDIO_INDEX) {
                        ((PointReadingActivity) getActivity()).resetASpot();
                        ((PointReadingActivity) getActivity()).switchModeRemoveABPoint();
                    } else if (page < ((PointReadingActivity) getActivity()).A_PAGE_INDEX) {
                        ((PointReadingActivity) getActivity()).resetASpot();
                        ((PointReadingActivity) getActivity()).switchModeRemoveABPoint();

                        textViewA = drawSpot(topMargin, leftMargin, width, height, "A");//放A点
                        ((PointReadingActivity) getActivity()).A_PAGE_INDEX = page;
                        ((PointReadingActivity) getActivity()).A_AUDIO_INDEX = code;
                    } else if (page == ((PointReadingActivity) getActivity()).A_PAGE_INDEX && code < ((PointReadingActivity) getActivity()).A_AUDIO_INDEX) {
                        ((PointReadingActivity) getActivity()).resetASpot();
                        ((PointReadingActivity) getActivity()).switchModeRemoveABPoint();

                        textViewA = drawSpot(topMargin, leftMargin, width, height, "A");//放A点
                        ((PointReadingActivity) getActivity()).A_PAGE_INDEX = page;
                        ((PointReadingActivity) getActivity()).A_AUDIO_INDEX = code;

                    } else {
                        // Every remaining case is later than A, page or clip, so B always follows
                        // A.
                        textViewB = drawSpot(topMargin, leftMargin, width, height, "B");//放B点
                        ((PointReadingActivity) getActivity()).B_PAGE_INDEX = page;
                        ((PointReadingActivity) getActivity()).B_AUDIO_INDEX = code;
                    }
                } else {
                    // No point is set yet, so the first click always becomes A.
                    textViewA = drawSpot(topMargin, leftMargin, width, height, "A");//放A点
                    ((PointReadingActivity) getActivity()).A_PAGE_INDEX = page;
                    ((PointReadingActivity) getActivity()).A_AUDIO_INDEX = code;
                }
            } else {
                // Normal playback: highlight the hotspot, show its translation when enabled and
                // non-empty, then load its clip.
                for (int i = 0; i < listImageView.size(); i++) {
                    listImageView.get(i).setSelected(false);
                }
                imageView.setSelected(true);
                if (((PointReadingActivity) getActivity()).IS_TRANSLATE_STATE && !TextUtils.isEmpty(content)) {
                    ((PointReadingActivity) getActivity()).setTranslationContentShow(content);
                }
                // Reset returns the player to the idle state, which setDataSource needs after an
                // earlier clip.
                if (((PointReadingActivity) getActivity()).mediaPlayer != null) {
                    ((PointReadingActivity) getActivity()).mediaPlayer.reset();
                }
                // MODE_READ_AGAIN repeats the single clip endlessly; every other mode plays it
                // once.
                if (((PointReadingActivity) getActivity()).currentPlayMode == ((PointReadingActivity) getActivity()).MODE_READ_AGAIN) {
                    ((PointReadingActivity) getActivity()).mediaPlayer.setLooping(true);
                } else {
                    ((PointReadingActivity) getActivity()).mediaPlayer.setLooping(false);
                }
                ((PointReadingActivity) getActivity()).CURRENT_AUDIO_INDEX = code;

                // prepareAsync returns at once and prepares in the background; a failing path or
                // state is only logged.
                try {
                    ((PointReadingActivity) getActivity()).mediaPlayer.setDataSource(audio);
                    ((PointReadingActivity) getActivity()).mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    LogUtil.e("LogUtil", e.getMessage(), "Exception");
                }
            }
        });
        listImageView.add(imageView);
        re_main_container.addView(imageView, params);
    }

    /**
     * Draws a 60 by 60 px badge centred above the hotspot; for leftMargin 90, width 270 and
     * topMargin 200 it sits at left 195, top 140.
     */
    private TextView drawSpot(int topMargin, int leftMargin, int width, int height, String spot) {
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params0.topMargin = topMargin - 60;
        params0.leftMargin = leftMargin + width / 2 - 30;
        params0.width = 60;
        params0.height = 60;
        TextView tv = new TextView(getActivity());
        tv.setText(spot);
        tv.setTextSize(12);
        tv.setTextColor(Color.WHITE);
        tv.getPaint().setFakeBoldText(true);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_093);
        re_main_container.addView(tv, params0);
        return tv;
    }

    /**
     * Removes whichever badges this page holds and resets the matching activity state; the first
     * branch nulls both views, so at most one of the three branches runs.
     */
    public void removeAB() {
        if (textViewA != null && textViewB != null && re_main_container != null) {
            re_main_container.removeView(textViewA);
            re_main_container.removeView(textViewB);
            textViewA = null;
            textViewB = null;
            ((PointReadingActivity) getActivity()).resetABSpot();
        }
        if (textViewA != null && textViewB == null && re_main_container != null) {
            re_main_container.removeView(textViewA);
            textViewA = null;
            ((PointReadingActivity) getActivity()).resetASpot();
        }
        if (textViewA == null && textViewB != null && re_main_container != null) {
            re_main_container.removeView(textViewB);
            textViewB = null;
            ((PointReadingActivity) getActivity()).resetBSpot();
        }
        // Diagnostic logging of what is still null after removal.
        LogUtil.d("LogUtil", "removeAB:page:" + page + getClass());
        if (re_main_container == null) {
            LogUtil.d("LogUtil", "re_main_container为null");
        }
        if (textViewA == null) {
            LogUtil.d("LogUtil", "textViewA为null");
        }
        if (textViewB == null) {
            LogUtil.d("LogUtil", "textViewB为null");
        }
    }

    /**
     * Removes only the A badge, when this page holds one, and resets the A state in the activity.
     */
    public void removeA() {
        if (textViewA != null && re_main_container != null) {
            re_main_container.removeView(textViewA);
            textViewA = null;
            ((PointReadingActivity) getActivity()).resetASpot();
        }
    }

    /**
     * Removes only the B badge, when this page holds one, and resets the B state in the activity.
     */
    public void removeB() {
        if (textViewB != null && re_main_container != null) {
            re_main_container.removeView(textViewB);
            textViewB = null;
            ((PointReadingActivity) getActivity()).resetBSpot();
        }
    }
}
