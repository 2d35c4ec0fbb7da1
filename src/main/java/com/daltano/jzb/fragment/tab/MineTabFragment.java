/*
 * Shows a profile header with a generated user name and number, plus six menu items that open
 * other screens. The name and number are created at random the first time, saved through SpUtil
 * and read back afterwards, so they stay the same on later visits. All six items share this
 * fragment as their click listener, and onClick branches on the view id. Four items build an
 * Intent to an activity, and two open agreement text through ViewUtils.showTextActivity.
 */
package com.daltano.jzb.fragment.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.jzb.activity.AboutActivity;
import com.daltano.jzb.activity.ConnectOusActivity;
import com.daltano.jzb.activity.MessageActivity;
import com.daltano.jzb.activity.SuggestActivity;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.foundation.BasePageFragment;
import com.daltano.jzb.utils.DataUtils;
import com.daltano.jzb.utils.SpUtil;
import com.daltano.jzb.utils.ViewUtils;
import com.daltano.jzb.widget.MineItemView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcjizhang.zccm.R;

/**
 * 我的页面
 */
public class MineTabFragment extends BasePageFragment implements View.OnClickListener {

    private BaseActivity mBaseActivity;
    private RoundedImageView mImgHead;
    private TextView mTxtUserName;
    private TextView mTxtUserNo;
    private MineItemView mViewAbout;
    private MineItemView mViewMessage;
    private MineItemView mViewLXWM;
    private MineItemView mViewYS;
    private MineItemView mViewAgreement;
    private MineItemView mViewYJFK;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used as the Intent context; the cast assumes a BaseActivity host.
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lly_tab_mine_fragment, container, false);

        mImgHead = view.findViewById(R.id.img_mine_user_head);
        mTxtUserName = view.findViewById(R.id.txt_mine_username);
        mTxtUserNo = view.findViewById(R.id.txt_mine_user_no);
        mViewAbout = view.findViewById(R.id.view_mine_item_about);
        // Each item gets its own index, from 0 to 5, in the order they are bound here.
        mViewAbout.setImgIconText(0);
        mViewAbout.setOnClickListener(this);

        mViewMessage = view.findViewById(R.id.view_mine_item_message);
        mViewMessage.setImgIconText(1);
        mViewMessage.setOnClickListener(this);

        mViewLXWM = view.findViewById(R.id.view_mine_item_lxwm);
        mViewLXWM.setImgIconText(2);
        mViewLXWM.setOnClickListener(this);

        mViewYS = view.findViewById(R.id.view_mine_item_ys);
        mViewYS.setImgIconText(3);
        mViewYS.setOnClickListener(this);

        mViewAgreement = view.findViewById(R.id.view_mine_item_agreement);
        mViewAgreement.setImgIconText(4);
        mViewAgreement.setOnClickListener(this);

        mViewYJFK = view.findViewById(R.id.view_mine_item_yjfk);
        mViewYJFK.setImgIconText(5);
        mViewYJFK.setOnClickListener(this);

        // The views must be bound before this call, since it writes into mTxtUserName and
        // mTxtUserNo.
        initDatas();

        return view;
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        String username = SpUtil.getInstance().getString("username", null);
        // Null and empty both count as missing. A name is then built from one entry of each string
        // array, chosen by DataUtils.getRandomNum with that array's length, and saved so later
        // visits read it back.
        if (TextUtils.isEmpty(username)){

            String[] firstNameArray = getActivity().getResources().getStringArray(R.array.fisrt_name_array);
            String[] secondNameArray = getActivity().getResources().getStringArray(R.array.second_name_array);
            username = firstNameArray[DataUtils.getRandomNum(firstNameArray.length)]
                    +secondNameArray[DataUtils.getRandomNum(secondNameArray.length)];
            SpUtil.getInstance().putString("username",username);
        }
        mTxtUserName.setText(username);

        String userNO = SpUtil.getInstance().getString("userNo", null);
        // The number follows the same pattern: it is generated once from a base of 1000 plus a
        // random offset, stored as a string and shown after a fixed prefix.
        if (TextUtils.isEmpty(userNO)){
            userNO = String.valueOf(1000+DataUtils.getRandomNum(8999));
            SpUtil.getInstance().putString("userNo",userNO);
        }
        mTxtUserNo.setText("ID：6325"+userNO);
    }

    @Override
    public void onClick(View view) {
        // Stays null for the two agreement items, which start their own screen through ViewUtils,
        // so startActivity runs only for the other four items.
        Intent intent=null;
        if(view.getId() == R.id.view_mine_item_about){
            //关于我们
            intent=new Intent(mBaseActivity, AboutActivity.class);
        }else if(view.getId() == R.id.view_mine_item_message){
            //新消息
            intent=new Intent(mBaseActivity, MessageActivity.class);
        }else if(view.getId() == R.id.view_mine_item_lxwm){
            //联系我们
            intent=new Intent(mBaseActivity, ConnectOusActivity.class);
        }else if(view.getId() == R.id.view_mine_item_ys){
            //隐私协议
            ViewUtils.showTextActivity(getActivity(), false);
        }else if(view.getId() == R.id.view_mine_item_agreement){
            //用户协议
            ViewUtils.showTextActivity(getActivity(), true);
        }else if(view.getId() == R.id.view_mine_item_yjfk){
            //意见反馈
            intent=new Intent(mBaseActivity, SuggestActivity.class);
        }
        if (intent!=null)
            startActivity(intent);
    }

    /**
     * Nothing is reloaded when the page is fetched; the profile is filled once in onCreateView.
     */
    @Override
    public void fetchData() {

    }
}
