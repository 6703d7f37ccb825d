/*
 * Shows goods orders in a RecyclerView, with one row inflated from item_goods_orders for each
 * entry of the list. The row count comes straight from the list's size. Each ViewHolder looks up
 * the row's image, text fields and two order buttons once, when the holder is created. The nested
 * listener interface defines a main-button and a sub-button callback, each of which receives a row
 * position.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistcloudesaa.R;

import java.util.List;

public class GoodsOrdersAdapter extends RecyclerView.Adapter<GoodsOrdersAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private List<Object> list;

    private static final String TAG = "VideoAdapter";

    /**
     * Both callbacks identify the row only by its adapter position, so a receiver needs the same
     * list to find the entry.
     */
    public interface OnItemViewClickListener {
        void onSubBtnClicked(int posotion);
        void onMainBtnClicked(int posotion);
    }

    private GoodsOrdersAdapter.OnItemViewClickListener onItemViewClickListener;

    public GoodsOrdersAdapter(Context context, List<Object> list){
        mContext = context;
        this.list = list;
    }

    @Override
    public GoodsOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the RecyclerView to attach it.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_goods_orders, viewGroup, false);
        return new GoodsOrdersAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GoodsOrdersAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Non-static, so every holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvGoodImage;
        private TextView mTvGoodsName;
        private TextView mTvGoodsDes;
        private TextView mTvPrice;
        private TextView mTvScores;
        private TextView mTvCount;
        private TextView mTvGoodsParams;
        private TextView mTvGoodsSummary;
        private TextView mTvOrdersMainBtn;
        private TextView mTvOrdersSubBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvGoodImage = (ImageView) itemView.findViewById(R.id.iv_good_image);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsDes = (TextView) itemView.findViewById(R.id.tv_goods_des);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvScores = (TextView) itemView.findViewById(R.id.tv_scores);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
            mTvGoodsParams = (TextView) itemView.findViewById(R.id.tv_goods_params);
            mTvGoodsSummary = (TextView) itemView.findViewById(R.id.tv_goods_summary);
            mTvOrdersMainBtn = (TextView) itemView.findViewById(R.id.tv_orders_main_btn);
            mTvOrdersSubBtn = (TextView) itemView.findViewById(R.id.tv_orders_sub_btn);
        }
    }

}
