/*
 * Compound row for a profile list: it inflates an icon and a name label into this LinearLayout,
 * and setImgIconText picks the icon, its background and the label from a fixed table keyed by
 * position.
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

public class MineItemView extends LinearLayout {

    private ImageView mImgIcon;
    private TextView mTxtItemName;

    public MineItemView(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and view lookup
        // happen in one place.
        this(context, null);

    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children are added under this view and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.lly_mine_item_view, this, true);

        mImgIcon = view.findViewById(R.id.img_mine_item_icon);
        mTxtItemName = view.findViewById(R.id.txt_mine_item_name);
    }

    /**
     * 0-> 关于我们
     * 1-> 消息通知
     * 2->联系我们
     * 3-> 隐私条款
     * 4-> 用户协议
     * 5-> 意见反馈
     *
     * @param position 列表position
     */
    public void setImgIconText(int position) {
        // Zero means no resource was chosen; positions outside 0 to 5 match no case and keep these
        // defaults.
        int iconId = 0;
        int bgId = 0;
        String name = null;
        switch (position) {
            case 0:
                iconId = R.mipmap.icon_mine_item_person_center;
                name = "关于我们";
                bgId = R.mipmap.bg_mine_item_deep_blue;
                break;
            case 1:
                iconId = R.mipmap.icon_mine_item_message;
                bgId = R.mipmap.bg_mine_item_pink;
                name = "消息通知";
                break;
            case 2:
                iconId = R.mipmap.icon_mine_item_lxwm;
                bgId = R.mipmap.bg_mine_item_yellow;
                name = "联系我们";
                break;
            case 3:
                iconId = R.mipmap.icon_mine_item_ys;
                bgId = R.mipmap.bg_mine_item_blue;
                name = "隐私条款";
                break;
            case 4:
                iconId = R.mipmap.icon_mine_item_agreement;
                // Position 4 reuses the same pink background as position 1; only the icon and the
                // name differ.
                bgId = R.mipmap.bg_mine_item_pink;
                name = "用户协议";
                break;
            case 5:
                iconId = R.mipmap.icon_mine_item_kf;
                bgId = R.mipmap.bg_mine_item_green;
                name = "意见反馈";
                break;
        }

        // With a zero id the current image and background are left as they were, so for example
        // position 7 changes neither.
        if (iconId != 0) {
            mImgIcon.setImageResource(iconId);
        }

        if (bgId != 0) {
            mImgIcon.setBackgroundResource(bgId);
        }

        // name is still null for unmapped positions, which a TextView displays as empty text.
        mTxtItemName.setText(name);
    }


}
