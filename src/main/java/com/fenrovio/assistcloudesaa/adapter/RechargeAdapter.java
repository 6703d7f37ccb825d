/*
 * Shows recharge packages in a ListView: each row shows a RechargeCardEntity's coin amount, bonus
 * coins and price. A tap on the price text passes that entity and its position to the
 * RechargeClickListener given to the constructor. The chosen package id is kept in selectRc_id,
 * and setRc_id stores it and redraws every row so getView can repaint the backgrounds. With no id
 * set the first row is highlighted, the id "-1" highlights nothing, and any other id highlights
 * the row whose entity id matches.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.RechargeCardEntity;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.List;

/**
 * 充值金币的某个item
 *
 */

public class RechargeAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the caller's later edits show up after
     * notifyDataSetChanged.
     */
    private List<RechargeCardEntity> aData;
    private Context mContext;
    private RechargeClickListener mRechargeClickListener;
    /**
     * Null until setRc_id is called; null, "-1" and a real id each lead to a different highlight
     * rule in getView.
     */
    private String selectRc_id;// 当前被选中的id

    public RechargeAdapter(Context mContext, List<RechargeCardEntity> aData, RechargeClickListener rechargeClickListener) {
        this.mContext = mContext;
        this.aData = aData;
        mRechargeClickListener = rechargeClickListener;
    }

    public void onClick(RechargeCardEntity e, int position) {
        // Calls the listener directly, so a null listener passed to the constructor makes this
        // throw NullPointerException.
        mRechargeClickListener.RechargeclickListener(e, position);
    }

    /*-----当用户选择某个充值套餐进行支付的时候----*/
    public void setRc_id(String rc_id) {
        // Passing null brings back the default highlight on row 0, and passing "-1" clears all
        // highlights.
        selectRc_id = rc_id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return aData.size();
    }

    @Override
    public Object getItem(int position) {
        return aData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    public interface RechargeClickListener {
        /**
         * 点击某个item的时候出发，传递一些该条目数据
         */
        public void RechargeclickListener(RechargeCardEntity mRechargeEntity, int position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view is inflated without attaching it to the parent, and its child views are
        // looked up once and cached in the tag; a recycled view reuses that cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_recharge, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rec_quantity = convertView.findViewById(R.id.rec_quantity);
            viewHolder.rec_money = convertView.findViewById(R.id.rec_money);
            viewHolder.rec_zs = convertView.findViewById(R.id.rec_zs);
            viewHolder.noodView = convertView.findViewById(R.id.rl_recharge_meal4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.rec_quantity.setText(Utils.cutDot(aData.get(position).getCzNum()) + "金币");
        viewHolder.rec_zs.setText("送:" + Utils.cutDot(aData.get(position).getZsNum()) + "金币");
        viewHolder.rec_money.setText("￥:" + aData.get(position).getPrice());
				/*---当点击之后操作的方法----*/
        viewHolder.rec_money.setOnClickListener((view) -> {
            mRechargeClickListener.RechargeclickListener(aData.get(position), position);
        });

        /*----当没有选择套餐时---使高亮显示第一个---*/
        if (selectRc_id == null && position == 0) {
            viewHolder.noodView.setBackgroundResource(R.drawable.recharge_radiobox_select_sel);//高亮显示
        } else if (selectRc_id != null && selectRc_id.equals("-1")) {
            viewHolder.noodView.setBackgroundResource(R.drawable.shape_rachrge_money_bg);//未选中
        } else {
            if (TextUtils.equals(selectRc_id, aData.get(position).getId())) {
                viewHolder.noodView.setBackgroundResource(R.drawable.recharge_radiobox_select_sel);//高亮显示
            } else {
                viewHolder.noodView.setBackgroundResource(R.drawable.shape_rachrge_money_bg);//未选中
            }
        }
        return convertView;
    }

    /**
     * noodView is the row container whose background marks the selected package.
     */
    static class ViewHolder {
        TextView rec_quantity;//代币数量
        TextView rec_money;//购买金额
        TextView rec_zs;
        ViewGroup noodView;
    }
}
