/*
 * Lists daily sign-in credit records in a RecyclerView: each row shows which day's sign-in it was,
 * the amount passed through Utils.cutDot, and the creation time with its "T" separator and
 * fractional seconds removed.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.CreditsListEntity;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.List;

/**
 * 签到积分明细的适配器
 *
 */

public class ScoresDetailsAdapter extends RecyclerView.Adapter<ScoresDetailsAdapter.ViewHolder> {
    private Context mContext;
    private List<CreditsListEntity.DataBean> mData;

    public ScoresDetailsAdapter(Context context, List<CreditsListEntity.DataBean> mData) {
        mContext = context;
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_socres_details, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CreditsListEntity.DataBean item = mData.get(position);
        holder.mTvGotWay.setText("第" + item.getDays() + "天签到");
        holder.mTvGotScores.setText(Utils.cutDot(item.getDou()));
        // The last "." is found before "T" is replaced by a space, and because that swap keeps the
        // length, the same index still cuts off the fractional seconds; if there is no "." (i is
        // -1) or it is first (i is 0), the whole string is kept, and a null time throws
        // NullPointerException.
        int i = item.getCreateTime().lastIndexOf(".");
        String date = item.getCreateTime().replace("T", " ");
        if (i > 0) {
            date = date.substring(0, i);
        }
        holder.mTvGotDate.setText(date);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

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
