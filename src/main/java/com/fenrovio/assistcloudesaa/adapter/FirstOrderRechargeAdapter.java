/*
 * Lists first-order recharge packages, each showing the coin amount, the bonus coins, the price,
 * and their combined total. Tapping a package passes it and its position to the listener given to
 * the constructor. Which package is highlighted depends on selectRc_id, which setRc_id changes
 * before redrawing all rows.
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

public class FirstOrderRechargeAdapter extends BaseAdapter {


    private Context mContext;
    private List<RechargeCardEntity> aData;
    private FirstOrderRechargeClickListener mRechargeClickListener;
    private String selectRc_id;

    public FirstOrderRechargeAdapter(Context context, List<RechargeCardEntity> aData, FirstOrderRechargeClickListener mRechargeClickListener) {
        this.mContext = context;
        this.aData = aData;
        this.mRechargeClickListener = mRechargeClickListener;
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
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstOrderRechargeAdapter.ViewHolder hold;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_first_order_recharge, parent, false);
            hold = new ViewHolder();
            hold.rec_quantity = convertView.findViewById(R.id.rec_quantity);
            hold.rec_money = convertView.findViewById(R.id.rec_money);
            hold.rec_zs = convertView.findViewById(R.id.rec_zs);
            hold.noodView = convertView.findViewById(R.id.rl_recharge_meal4);
            hold.all_gold_number
                    = convertView.findViewById(R.id.all_gold_number);
            convertView.setTag(hold);
        } else {
            hold = (FirstOrderRechargeAdapter.ViewHolder) convertView.getTag();
        }
        hold.rec_quantity.setText(Utils.cutDot(this.aData.get(position).getCzNum()) + "金币");
        hold.rec_zs.setText("送:" + Utils.cutDot(this.aData.get(position).getZsNum()) + "金币");
        hold.rec_money.setText("￥:" + this.aData.get(position).getPrice());
        // The listener is given to the constructor and is called with the package and position on
        // every tap of the row frame.
        hold.noodView.setOnClickListener(v -> mRechargeClickListener.firstRechargeclickListener(aData.get(position), position));
        // The total adds the base and bonus amounts as doubles: 100 and 20 give 120.0, which
        // Utils.cutDot then formats after "共计:".
        double cznum = Double.valueOf(this.aData.get(position).getCzNum());
        double zsnum = Double.valueOf(this.aData.get(position).getZsNum());
        hold.all_gold_number.setText("共计:" + Utils.cutDot(cznum + zsnum) + "金币");

        // No selection highlights only the first row, and "-1" highlights none. Otherwise a row is
        // highlighted when its id equals selectRc_id, so with a null selection, rows after the
        // first fall through to the match and stay unhighlighted.
        if (selectRc_id == null && position == 0) {
            hold.noodView.setBackgroundResource(R.drawable.shouchong_frame_pre);
        } else if (selectRc_id != null && selectRc_id.equals("-1")){
            hold.noodView.setBackgroundResource(R.drawable.shouchong_frame_nor);
        }else {
            String currId = aData.get(position).getId();
            if (TextUtils.equals(selectRc_id, currId)) {
                hold.noodView.setBackgroundResource(R.drawable.shouchong_frame_pre);
            } else {
                hold.noodView.setBackgroundResource(R.drawable.shouchong_frame_nor);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView rec_quantity;
        TextView rec_money;
        TextView rec_zs;
        ViewGroup noodView;
        TextView all_gold_number;
    }

    /**
     * Passing null restores the default first-row highlight, and passing "-1" clears every
     * highlight; each call rebinds all rows.
     */
    public void setRc_id(String rc_id) {
        selectRc_id = rc_id;
        notifyDataSetChanged();
    }

    /**
     * Callback for a tap on a package, given the package entity and its position.
     */
    public interface FirstOrderRechargeClickListener {
        void firstRechargeclickListener(RechargeCardEntity rechargeCardEntity, int position);
    }
}
