/*
 * Fills each row of a list of welfare tasks with four things: the task's icon, loaded through
 * Glide from a fixed file host plus the picture path; its title; a coin reward built from a format
 * string; and an action button whose background and click callback depend on the task's done
 * state. Rows are recycled through a ViewHolder kept in the view's tag. Button taps go to the
 * listener set through setOnButtonClickListener.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.WelfareTaskEntity;

import java.util.List;

public class WelfareTaskAdapter extends ArrayAdapter<WelfareTaskEntity.DataBean> {

    /**
     * Layout inflated for each new row; it must contain the four ids looked up in getView.
     */
    private int mResourceId;
    private Context mContext;
    private List<WelfareTaskEntity.DataBean> mData;
    private onButtonClickListener onButtonClickListener;

    public WelfareTaskAdapter(Context context, int textViewResourceId, List<WelfareTaskEntity.DataBean> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mResourceId = textViewResourceId;
        mData = objects;
    }

    public void setOnButtonClickListener(onButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // stored in its tag, so every bound value must be set again on each call.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(mResourceId, parent, false);
            holder.mIvTaskIcon = view.findViewById(R.id.iv_task_icon);
            holder.mTvTaskTitle = view.findViewById(R.id.tv_task_title);
            holder.mTvGoldCoins = view.findViewById(R.id.tv_gold_coins);
            holder.mTvTaskEnd = view.findViewById(R.id.tv_task_end);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        WelfareTaskEntity.DataBean dataBean = mData.get(position);
        Glide.with(mContext).load("http://files.example/" + dataBean.getF_Pic()).into(holder.mIvTaskIcon);
        holder.mTvTaskTitle.setText(dataBean.getF_FullName());
        // The reward count is passed as an Integer argument to the plus_several_coins format
        // string.
        holder.mTvGoldCoins.setText(mContext.getResources().getString(R.string.plus_several_coins, Integer.valueOf(dataBean.getF_GetNum())));
        // States "0" and "1" make the button report that same number as its state. State "2" only
        // sets the received background and clears any listener. Any other value changes nothing
        // on the button.
        if ("0".equals(dataBean.getDoneState())) {
            holder.mTvTaskEnd.setBackgroundResource(R.mipmap.task_btn_to_nor);
            if (onButtonClickListener != null) {
                // The lambda reports holder.mTvTaskEnd and the position captured for this bind.
                holder.mTvTaskEnd.setOnClickListener(v -> onButtonClickListener.onButtonClicked(holder.mTvTaskEnd, 0, position));
            }
        } else if ("1".equals(dataBean.getDoneState())) {
            holder.mTvTaskEnd.setBackgroundResource(R.mipmap.task_btn_receive_nor);
            if (onButtonClickListener != null) {
                holder.mTvTaskEnd.setOnClickListener(v -> onButtonClickListener.onButtonClicked(holder.mTvTaskEnd, 1, position));
            }
        } else if ("2".equals(dataBean.getDoneState())) {
            holder.mTvTaskEnd.setBackgroundResource(R.mipmap.task_btn_received_nor);
            holder.mTvTaskEnd.setOnClickListener(null);
        }
        return view;
    }

    class ViewHolder {
        ImageView mIvTaskIcon;
        TextView mTvTaskTitle;
        TextView mTvGoldCoins;
        TextView mTvTaskEnd;
    }

    /**
     * Receives the button view, the done state as 0 or 1, and the row position.
     */
    public interface onButtonClickListener {
        void onButtonClicked(TextView view, int state, int position);
    }
}
