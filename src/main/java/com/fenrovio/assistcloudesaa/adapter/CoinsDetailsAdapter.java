/*
 * RecyclerView adapter that lists coin records. Each row shows the source type name, the amount
 * formatted by Utils.cutDot, and the creation time. Before display, the time's "T" becomes a space
 * and the fractional part is dropped. Rows are inflated from item_socres_details, and the child
 * views are looked up once per holder.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.CoinsListEntity;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.List;

public class CoinsDetailsAdapter extends RecyclerView.Adapter<CoinsDetailsAdapter.ViewHolder> {

    private Context mContext;
    private List<CoinsListEntity.DataBean> mData;

    public CoinsDetailsAdapter(Context context, List<CoinsListEntity.DataBean> data) {
        mContext = context;
        mData = data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_socres_details, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CoinsListEntity.DataBean dataBean = mData.get(position);
        holder.mTvGotWay.setText(dataBean.getF_TypeName());
        holder.mTvGotScores.setText(Utils.cutDot(dataBean.getF_Dou()));
        // The dot index is taken from the original string. Replacing "T" with a space keeps the
        // length the same, so the index stays valid for the new string.
        int index = dataBean.getF_CreatorTime().lastIndexOf(".");
        String date =dataBean.getF_CreatorTime().replace("T"," ");
        // For a value like yyyy-MM-ddTHH:mm:ss.SSS, the result is yyyy-MM-dd HH:mm:ss. With no dot
        // (index -1), or a dot at position 0, the whole string is kept.
        if (index > 0) {
            date = date.substring(0, index);
        }
        holder.mTvGotDate.setText(date);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the three text views of one row, found once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvGotWay;
        private TextView mTvGotScores;
        private TextView mTvGotDate;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvGotWay = itemView.findViewById(R.id.tv_got_way);
            mTvGotScores = itemView.findViewById(R.id.tv_got_scores);
            mTvGotDate = itemView.findViewById(R.id.tv_got_date);
        }
    }
}
