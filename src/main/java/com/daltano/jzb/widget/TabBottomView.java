/*
 * A bottom tab bar that builds four tab items of equal width, with the first one selected from the
 * start. A click on any tab runs through all four, selecting only the clicked one and deselecting
 * the rest, and then passes its index to the listener if one is set. Tabs are told apart only by
 * their index, from 0 to 3.
 */
package com.daltano.jzb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部Tab
 */
public class TabBottomView extends LinearLayout {

    /**
     * Holds the tabs in display order, and each click handler reads this list to update every
     * tab's status.
     */
    private List<TabItemView> itemViewList = null;
    private OnItemViewClickListener mOnItemViewClickListener;

    public TabBottomView(Context context) {
        this(context, null);
    }

    public TabBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The tab count is fixed at four, and each index is captured by that tab's click handler.
        itemViewList = new ArrayList<>();
        itemViewList.add(createItemView(context, 0));
        itemViewList.add(createItemView(context, 1));
        itemViewList.add(createItemView(context, 2));
        itemViewList.add(createItemView(context, 3));

        for (int i = 0; i < itemViewList.size(); i++) {
            TabItemView view = itemViewList.get(i);
            view.setStatus(i == 0, i);
            addView(view);
        }
    }

    private TabItemView createItemView(Context context, final int position) {
        TabItemView view = new TabItemView(context);
        // Width WRAP_CONTENT with weight 1 splits the horizontal space equally among the four
        // tabs.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        view.setLayoutParams(params);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab receives its own index together with whether it is the clicked one.
                for (int i = 0; i < itemViewList.size(); i++) {
                    TabItemView v2 = itemViewList.get(i);
                    v2.setStatus(position == i, i);
                }

                // The listener is called after the statuses change, and only when it is not null.
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onItemClick(position);
                }

            }
        });
        view.setStatus(position == 0, position);
        return view;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener l) {
        mOnItemViewClickListener = l;
    }

    /**
     * Receives the index, from 0 to 3, of the tab that was clicked.
     */
    public interface OnItemViewClickListener {
        void onItemClick(int position);
    }
}
