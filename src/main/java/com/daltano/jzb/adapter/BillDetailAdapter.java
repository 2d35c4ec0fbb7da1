/*
 * Binds a list of RecordBean entries to bill-detail rows, each with an icon, a name and a signed,
 * colored amount. The adapter holds the caller's list reference directly, and refreshList replaces
 * its contents in place before asking RecyclerView to rebind every row.
 */
package com.daltano.jzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.bean.RecordBean;
import com.daltano.jzb.utils.BigDecimalUtils;
import com.daltano.jzb.utils.DataUtils;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账本详情的列表 Adapter
 */
public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.ViewHolder> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据列表
     */
    private List<RecordBean> mDataList;

    /**
     * The list is stored, not copied, so the caller's later changes appear on the next bind, and
     * refreshList clears the caller's list too. A null list is allowed and counts as empty.
     */
    public BillDetailAdapter(Context context, List<RecordBean> data) {
        mContext = context;
        mDataList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lly_bill_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecordBean bean = mDataList.get(position);
        // A null entry is skipped, so the row's views are not updated.
        if (null != bean) {
            holder.imgBillDetailIcon.setImageResource(DataUtils.getBillTypeIconId(bean.type, bean.typeID));
            holder.txtBillDetailName.setText(bean.typeName);
            // Any type other than "get", including null, is treated as an expense; calling equals
            // on the literal avoids a NullPointerException.
            boolean isGet = "get".equals(bean.type);
            String prefix = isGet ? "+" : "-";
            // The sign comes from the type and the digits from formatAmount applied to the
            // amount's string form. For example, an income gets "+" before that result and blue
            // text, while an expense gets "-" and deep red.
            holder.txtBillDetailAmount.setText(prefix + BigDecimalUtils.formatAmount(String.valueOf(bean.amount)));
            holder.txtBillDetailAmount.setTextColor(mContext.getResources().getColor(isGet ? R.color.blue_color : R.color.deep_red_color));
        }
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 记录类型图标
         */
        public ImageView imgBillDetailIcon;
        /**
         * 记录类型名称
         */
        public TextView txtBillDetailName;
        /**
         * 账目金额。<br/>
         * 收入显示+，支出显示-，颜色不同
         */
        public TextView txtBillDetailAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            imgBillDetailIcon = itemView.findViewById(R.id.img_bill_detail_icon);
            txtBillDetailName = itemView.findViewById(R.id.txt_bill_detail_name);
            txtBillDetailAmount = itemView.findViewById(R.id.txt_bill_detail_amount);
        }
    }


    /**
     * 刷新内容
     */
    public void refreshList(List<RecordBean> list) {
        // Creates a list when the constructor got null, so refresh works either way. The argument
        // must be non-null because addAll rejects null.
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

}
