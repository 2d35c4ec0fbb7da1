/*
 * Shows bill categories as icon-and-name cells and reports taps by adapter position through
 * OnItemClickListener. The list passed in is held by reference; refreshList swaps its contents in
 * place and redraws every cell.
 */
package com.daltano.jzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.bean.BillTypeBean;
import com.daltano.jzb.utils.DataUtils;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账目类型的列表 Adapter
 */
public class BillTypeAdapter extends RecyclerView.Adapter<BillTypeAdapter.ViewHolder> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据列表
     */
    private List<BillTypeBean> mDataList;

    /**
     * Optional; while it is null, taps on cells are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public BillTypeAdapter(Context context, List<BillTypeBean> data) {
        mContext = context;
        mDataList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lly_bill_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillTypeBean bean = mDataList.get(position);
        if (null != bean) {
            // The icon comes from DataUtils by the bean's type and id. A result of 0 is not a
            // valid resource id, so setImageResource is skipped and the ImageView keeps its
            // current drawable.
            int resId = DataUtils.getBillTypeIconId(bean.type, bean.id);
            if (resId != 0) {
                holder.imgBillTypeIcon.setImageResource(resId);
            }
            holder.txtBillTypeName.setText(bean.name);

            // A new listener is attached on every bind, replacing the previous one on the recycled
            // view, and it captures the position this row was bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check happens at click time, so a listener set after binding still
                    // receives clicks.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 类型图标
         */
        ImageView imgBillTypeIcon;
        /**
         * 类型名称
         */
        TextView txtBillTypeName;

        ViewHolder(View itemView) {
            super(itemView);
            imgBillTypeIcon = itemView.findViewById(R.id.img_bill_type_icon);
            txtBillTypeName = itemView.findViewById(R.id.txt_bill_type_name);
        }
    }

    /**
     * Requires a non-null list. It clears and refills the same list object the constructor
     * received, so the caller's list changes too.
     */
    public void refreshList(List<BillTypeBean> list) {
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
