/*
 * Lists promotion records in a RecyclerView, showing for each one the sub name, the money value
 * passed through Utils.cutDot and a trimmed creation time. Holders cache their three text views so
 * that binding only sets text.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.PomotionEntity;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.List;

/**
 * 推广详情recycle view 适配器
 */
public class PomotionDetailsAdapter extends RecyclerView.Adapter<PomotionDetailsAdapter.ViewHolder> {

    private Context mContext;
    private List<PomotionEntity.DataBeanX.DataBean> mData;

    public PomotionDetailsAdapter(Context mContext, List<PomotionEntity.DataBeanX.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pomotioin_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //  赋值给item
        PomotionEntity.DataBeanX.DataBean dataBean = mData.get(position);

        holder.mTvName.setText(dataBean.getF_SubName());
        holder.mTvGainedCoins.setText(Utils.cutDot(dataBean.getF_Money()));

        String date = "";
        // The index is taken before the replace, but swapping T for a space keeps the length
        // unchanged, so the index still lines up: "12T34.5" becomes "12 34.5" and is cut at 5 to
        // give "12 34".
        int index = dataBean.getF_CreateTime().lastIndexOf(".");
        date = dataBean.getF_CreateTime().replace("T", " ");
        // Without a dot the index is -1 and the whole string is kept; a dot at index 0 also leaves
        // it whole.
        if (index > 0) {
            date = date.substring(0, index);
        }

        holder.mTvInvitedDate.setText(date);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvName;
        private TextView mTvGainedCoins;
        private TextView mTvInvitedDate;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvGainedCoins = (TextView) itemView.findViewById(R.id.tv_gained_coins);
            mTvInvitedDate = (TextView) itemView.findViewById(R.id.tv_invited_date);
        }
    }
}
