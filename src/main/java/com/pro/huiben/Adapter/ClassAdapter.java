/*
 * Shows a list of text labels and marks one row as chosen with an icon. The chosen index is held
 * in chooseTagPosition. setPostion sets it from outside, and a tap on a row sets it from inside.
 * Each getView call inflates change_class_layout fresh and shows or hides the icon by comparing
 * the row's position with that index.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.view.FontIconView;

import java.util.List;

public class ClassAdapter extends BaseAdapter {
    private List<String> data;
    OnClickItemPositionLinster onClickItemPositionLinster;
    /**
     * Index of the marked row. It starts at 0, so the first label is marked until something
     * changes it. A value outside 0 to count-1 marks no row.
     */
    private int chooseTagPosition = 0;
    private Context mContext;

    public ClassAdapter(Context context, List<String> data) {
        this.data = data;
        mContext = context;
    }

    public void setClick(OnClickItemPositionLinster onClickItemPositionLinster) {
        this.onClickItemPositionLinster = onClickItemPositionLinster;
    }


    public void setPostion(int position) {
        chooseTagPosition = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.change_class_layout, null);
        TextView change_btm = (TextView) inflate.findViewById(R.id.change_btm);
        change_btm.setText(data.get(position));
        FontIconView xz_image = (FontIconView) inflate.findViewById(R.id.xz_image);

        // GONE rather than INVISIBLE, so unmarked rows give up the icon's space.
        if (position == chooseTagPosition) {
            xz_image.setVisibility(View.VISIBLE);
        } else {
            xz_image.setVisibility(View.GONE);
        }
        RelativeLayout change_click_layout = (RelativeLayout) inflate.findViewById(R.id.change_click_layout);
        change_click_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tap with an empty string as the second argument. It then stores the
                // position and redraws every row so the icon moves to the tapped label.
                onClickItemPositionLinster.OnClick(position, "");
                chooseTagPosition = position;
                notifyDataSetChanged();
            }
        });
        return inflate;
    }
}
