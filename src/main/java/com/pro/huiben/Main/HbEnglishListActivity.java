/*
 * Hosts the book list fragment for the English album in a screen with a back button. onCreate
 * injects the views, applies the bar layout to the top view, creates the server helper and adds
 * the fragment on a first start only.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Main.fragment.HbListBookChildFragment;
import com.pro.huiben.R;
import com.pro.huiben.Server.HbServer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hb_english)
public class HbEnglishListActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    public HbServer hbServer;

    /**
     * Starts the list screen; it takes no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, HbEnglishListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
        hbServer = new HbServer(this);

        // A recreated activity gets its fragment back from the saved state, so it is added only once.
        if (savedInstanceState == null) {
            // The fragment is built with the album title 英语专辑 (English album) and an empty second
            // argument.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, HbListBookChildFragment.newInstance("英语专辑","")).commit();
        }
    }

    /**
     * Only the back button is bound, and it closes the screen.
     */
    @Event(value = {
            R.id.imgBack})
    private void onClickView(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
