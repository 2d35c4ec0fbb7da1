/*
 * Bottom tab item showing an icon and a title for one of four tabs. Three parallel lists indexed
 * by tab position hold the titles and the selected and unselected images, and setStatus swaps the
 * image and the title colour for a given position and selection state.
 */
package com.daltano.jzb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部Tab子项
 */
public class TabItemView extends LinearLayout {
    private ImageView mTabIcon;
    private TextView mTxtTabName;
    private List<String> titles;
    private List<Integer> tabSelectedImgIds;
    private List<Integer> tabUnSelectImgIds;
    private Context mContext;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation and the press-feedback background apply to this container itself, before its
        // children are inflated.
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.white_press_selector);

        mContext = context;

        // The lists are filled before inflation; setStatus depends on them and on the two views
        // found below.
        initDatas();

        View view = LayoutInflater.from(context).inflate(R.layout.lly_tab_item, this, true);
        mTabIcon = view.findViewById(R.id.img_tab_item);
        mTxtTabName = view.findViewById(R.id.txt_tab_name);
    }

    private void initDatas() {
        titles = new ArrayList<>();
        titles.addAll(Arrays.asList("明细", "图表", "记账", "我的"));

        // Index i of both image lists and of titles describes the same tab, so all three must keep
        // the same order and length, currently four.
        tabSelectedImgIds = new ArrayList<>();
        tabSelectedImgIds.add(R.drawable.er2);
        tabSelectedImgIds.add(R.drawable.er3);
        tabSelectedImgIds.add(R.drawable.er4);
        tabSelectedImgIds.add(R.drawable.er);

        tabUnSelectImgIds = new ArrayList<>();
        tabUnSelectImgIds.add(R.drawable.er6);
        tabUnSelectImgIds.add(R.drawable.er7);
        tabUnSelectImgIds.add(R.drawable.er8);
        tabUnSelectImgIds.add(R.drawable.er9);
    }

    public void setStatus(boolean isSelect, int position) {
        // Position must be 0 to 3, or List.get throws IndexOutOfBoundsException; for example
        // setStatus(true, 2) shows er4 and the third title in the theme yellow colour, and
        // setStatus(false, 2) shows er8 in black.
        mTabIcon.setImageResource(isSelect ?
                tabSelectedImgIds.get(position) : tabUnSelectImgIds.get(position));

        mTxtTabName.setText(titles.get(position));
        mTxtTabName.setTextColor(mContext.getResources().getColor(isSelect ?
                R.color.theme_yellow_color : R.color.black_color));
    }

}
