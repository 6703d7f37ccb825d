/*
 * Lists recharge orders in a RecyclerView. Binding picks an icon, a button image and a click
 * target from the order's type string: 金币充值 opens RechargeActivity, 购买包卡 opens
 * PurchaseCardActivity, and 购买会员 opens PurchaseVIPActivity. Money, payment type and creation time
 * are then filled in for every order with a non-null type. Each holder looks up its views once,
 * and the private helpers only start the chosen activity from the stored context.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.activity.PurchaseCardActivity;
import com.fenrovio.assistcloudesaa.activity.PurchaseVIPActivity;
import com.fenrovio.assistcloudesaa.activity.RechargeActivity;
import com.fenrovio.assistcloudesaa.entity.RechargeListEntity;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.List;

public class PrepaidOrderAdapter extends  RecyclerView.Adapter<PrepaidOrderAdapter.MyHodler>{

    /**
     * Used both to inflate rows and to start activities, so it must be able to launch them.
     */
    private Context context;

    List<RechargeListEntity> list;

    public PrepaidOrderAdapter(Context context, List<RechargeListEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Static, so it keeps no adapter reference; it caches every view a row binds.
     */
    static class MyHodler extends RecyclerView.ViewHolder{
        ImageView mIv_prepaid_order_type_icon;
        TextView mTv_prepaid_order_title;
        TextView mTv_prepaid_order_money;
        TextView mTv_prepaid_order_money_degree;
        TextView mTv_prepaid_order_active_date;
        TextView mTv_prepaid_order_success;
        TextView mTv_prepaid_order_number_sing;
        TextView mTv_prepaid_order_number_date;

        ImageView reOrder;

        public MyHodler(View itemView) {
            super(itemView);

            mIv_prepaid_order_type_icon = (ImageView) itemView.findViewById(R.id.iv_prepaid_order_type_icon);
            mTv_prepaid_order_title = (TextView) itemView.findViewById(R.id.tv_prepaid_order_title);
            mTv_prepaid_order_money = (TextView) itemView.findViewById(R.id.tv_prepaid_order_money);
            mTv_prepaid_order_money_degree = (TextView) itemView.findViewById(R.id.tv_prepaid_order_money_degree);
            mTv_prepaid_order_active_date = (TextView) itemView.findViewById(R.id.tv_prepaid_order_active_date);
            mTv_prepaid_order_success = (TextView) itemView.findViewById(R.id.tv_prepaid_order_success);
            mTv_prepaid_order_number_sing = (TextView) itemView.findViewById(R.id.tv_prepaid_order_number_sing);
            mTv_prepaid_order_number_date = (TextView) itemView.findViewById(R.id.tv_prepaid_order_number_date);
            reOrder = (ImageView) itemView.findViewById(R.id.iv_prepaid_order_re_create);
        }
    }

    /**
     * 购买vip
     */
    private void orderVIP() {
        context.startActivity(new Intent(context, PurchaseVIPActivity.class));


    }

    /**
     * 购买包卡
     */
    private void reOrderCard(RechargeListEntity listEntity) {

        context.startActivity(new Intent(context, PurchaseCardActivity.class));
    }

    /**
     * 充值金币
     *
     * @param listEntity
     */
    private void reInflater(RechargeListEntity listEntity) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }


    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prepaid_order_list, parent, false);

        return new MyHodler(view);
    }

    @Override
    public void onBindViewHolder(MyHodler holder, int position) {

        // list is read without a null check here; getItemCount returns 0 for a null list, so this
        // line is not reached in that case.
        RechargeListEntity listEntity = list.get(position);

        // Orders with a null type skip all binding, which also keeps the equals calls below from
        // running on null.
        if (listEntity.getF_Type() != null) {
            // The title comes from F_TypeName, while the branch below is chosen by F_Type.
            holder.mTv_prepaid_order_title.setText(listEntity.getF_TypeName());

//            充值金币
            if (listEntity.getF_Type().equals("金币充值")) {
                // Only coin orders show the degree text, which holds F_Dou passed through
                // Utils.cutDot and fills the intlater_number resource string.
                holder.mTv_prepaid_order_money_degree.setVisibility(View.VISIBLE);
                holder.mIv_prepaid_order_type_icon.setImageResource(R.drawable.recharge_icon_charge_onr);
                holder.reOrder.setImageResource(R.drawable.recharge_btn_recharge_onr);
                holder.mTv_prepaid_order_money_degree.setText(String.format(context.getResources().getString(R.string.intlater_number), Utils.cutDot(listEntity.getF_Dou())));
                holder.reOrder.setOnClickListener(v -> reInflater(listEntity));
            } else if (listEntity.getF_Type().equals("购买包卡")) {
//          购买包卡
                holder.mIv_prepaid_order_type_icon.setImageResource(R.drawable.recharge_icon_card_onr);
                holder.reOrder.setImageResource(R.drawable.recharge_btn_purchase_onr);
                // INVISIBLE hides the degree text but keeps its space in the layout.
                holder.mTv_prepaid_order_money_degree.setVisibility(View.INVISIBLE);
                holder.reOrder.setOnClickListener(v ->reOrderCard(listEntity));
            } else if (listEntity.getF_Type().equals("购买会员")) {
    //      购买会员月卡或者年卡
                holder.reOrder.setVisibility(View.VISIBLE);
                holder.mIv_prepaid_order_type_icon.setImageResource(R.drawable.area_anyue_icon_nor);
                holder.reOrder.setImageResource(R.drawable.recharge_btn_purchase_onr);
                holder.mTv_prepaid_order_money_degree.setVisibility(View.INVISIBLE);
                holder.reOrder.setOnClickListener(v ->reOrderCard(listEntity));
                holder.reOrder.setOnClickListener(v -> orderVIP());
            }

            // Common fields set for every typed order, whatever branch was taken above.
            holder.mTv_prepaid_order_active_date.setText("支付类型: " + listEntity.getF_ZFType());
            // The raw money value goes through String.valueOf into both the money_number and
            // money_add_all resource strings.
            holder.mTv_prepaid_order_money.setText(String.format(context.getResources().getString(R.string.money_number), String.valueOf(listEntity.getF_Money())));
            holder.mTv_prepaid_order_number_sing.setText(String.format(context.getResources().getString(R.string.money_add_all), String.valueOf(listEntity.getF_Money())));
            // The date is set only when it exists and contains a T; the text before the first T
            // and the part after it are joined with a space.
            if (listEntity.getF_CreatorTime()!=null&&listEntity.getF_CreatorTime().contains("T")){
                holder.mTv_prepaid_order_number_date.setText(String.format(context.getResources().getString(R.string.order_date), listEntity.getF_CreatorTime().split("T")[0] + " " +listEntity.getF_CreatorTime().split("T")[1]));

            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return list == null ?0 : list.size();
    }
}
