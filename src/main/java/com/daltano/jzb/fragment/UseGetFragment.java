/*
 * Shows a four-column grid of expense or income categories, chosen by the type string given to
 * setType. "get" selects the income list; any other value, null included, selects the expense
 * list. Tapping a cell opens ChargeEditActivity with that category in the "typeInfo" extra.
 * setType must be called before the view is created, because onCreateView reads mType only once.
 */
package com.daltano.jzb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.activity.ChargeEditActivity;
import com.daltano.jzb.adapter.BillTypeAdapter;
import com.daltano.jzb.bean.BillTypeBean;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.DataUtils;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：支出或收入分类列表的fragment
 */

public class UseGetFragment extends Fragment {

    private String mType;
    private RecyclerView mRcvType;
    private BillTypeAdapter mTypeAdapter;
    private List<BillTypeBean> mShowList;
    private BaseActivity mBaseActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mBaseActivity = (BaseActivity)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.lly_bill_type_list,container,false);
        mRcvType = fragmentView.findViewById(R.id.rcv_bill_type);
        mRcvType.setLayoutManager(new GridLayoutManager(mBaseActivity,4));
        // The adapter is built before mShowList is assigned, so it first receives null;
        // refreshList below supplies the filled list.
        mTypeAdapter = new BillTypeAdapter(mBaseActivity,mShowList);
        mTypeAdapter.setOnItemClickListener(new BillTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mBaseActivity,ChargeEditActivity.class);
                // Reads the field when the tap happens, so it indexes the same list given to the
                // adapter below.
                intent.putExtra("typeInfo",mShowList.get(position));
                startActivity(intent);
            }
        });
        mRcvType.setAdapter(mTypeAdapter);
        //按类型取出收入或支出的分类列表
        mShowList = new ArrayList<>();
        // The elements go into a new ArrayList, so adding or removing items in mShowList leaves
        // the shared DataUtils list unchanged.
        mShowList.addAll("get".equals(mType) ? DataUtils.mGetTypeList : DataUtils.mUseTypeList);
        mTypeAdapter.refreshList(mShowList);
        return fragmentView;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public UseGetFragment setType(String type){
        this.mType = type;
        return this;
    }
}
