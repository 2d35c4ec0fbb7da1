/*
 * Pages through a fixed array of drawable ids for the guide screen, one image per item, and
 * forwards a tap on an image, with its position, to an optional listener.
 */
package com.daltano.jzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zcjizhang.zccm.R;

/**
 * 引导页的列表 Adapter
 */
public class GuidePageAdapter extends RecyclerView.Adapter<GuidePageAdapter.GuideViewHolder> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 图片资源列表
     */
    private int[] mImgArray;

    private OnItemClickListener mOnItemClickListener;

    /**
     * imgList entries are drawable resource ids; a null array gives zero items.
     */
    public GuidePageAdapter(Context context, int[] imgList) {
        mContext = context;
        mImgArray = imgList;
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lly_guide_page_item, parent, false);
        return new GuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, final int position) {
        // position indexes the array directly, which stays in range because getItemCount reports
        // exactly the array length.
        holder.mImgItem.setImageResource(mImgArray[position]);
        holder.mImgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mImgArray ? 0 : mImgArray.length;
    }

    static class GuideViewHolder extends RecyclerView.ViewHolder {
        /**
         * 引导图片
         */
        public ImageView mImgItem;

        public GuideViewHolder(View itemView) {
            super(itemView);

            mImgItem = itemView.findViewById(R.id.img_guide_item);
        }
    }

    /**
     * This may be called before or after binding, since the listener field is read on each click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
