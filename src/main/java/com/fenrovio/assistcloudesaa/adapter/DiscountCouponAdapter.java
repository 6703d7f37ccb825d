/*
 * Binds coupon rows through BAdapter's upDateView hook. Card type 1 shows the value as a discount
 * ("折"); type 2 shows it as an amount ("元") with an optional minimum-spend line. For state 0, the
 * end date is compared with the current time to choose between the expired and the usable image.
 * Only a usable coupon gets a click handler that passes the row position to the listener.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BAdapter;
import com.fenrovio.assistcloudesaa.base.ViewHolder;
import com.fenrovio.assistcloudesaa.entity.DiscountCouponEntry;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.List;

public class DiscountCouponAdapter extends BAdapter<DiscountCouponEntry> {
    private static final String TAG = "DiscountCouponAdapter";
    private  onUseButtonClickListener onButtonClickListener;
    private Context mContext;
    public DiscountCouponAdapter(List<DiscountCouponEntry> aData, int itemViewResource, Context mContext) {
        super(aData, itemViewResource, mContext);
        this.mContext = mContext;

    }
    public void setOnButtonClickListener(onUseButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    @Override
    public void upDateView(int position, ViewHolder viewHolder, DiscountCouponEntry item) {
        TextView tv_card_ticket_type = viewHolder.getView(R.id.tv_card_ticket_type, TextView.class);
        TextView tv_card_tran_type = viewHolder.getView(R.id.tv_card_tran_type, TextView.class);
        TextView tv_card_trant_dissmiss = viewHolder.getView(R.id.tv_card_trant_dissmiss, TextView.class);
        TextView tv_dissmiss_card_ticket_cod = viewHolder.getView(R.id.tv_dissmiss_card_ticket_cod, TextView.class);
        TextView tv_card_package_active_date = viewHolder.getView(R.id.tv_card_package_active_date, TextView.class);
        ImageView iv_card_tick_active = viewHolder.getView(R.id.iv_card_tick_active, ImageView.class);
        tv_card_ticket_type.setText("优惠券");
        // The type label and the unit label are drawn in opaque white.
        tv_card_ticket_type.setTextColor(0xFFFFFFFF);
        tv_card_trant_dissmiss.setTextColor(0xFFFFFFFF);
        // The coupon value is shown raw; its meaning, discount rate or amount, comes from the unit
        // label set below.
        tv_card_tran_type.setText(String.valueOf(item.getCardValue()));
        String[] startTime = item.getBeginDate().split("T");
        tv_card_package_active_date.setText("有效期：" + startTime[0] + "至" + item.getEndDate().split("T")[0]);
        // Card types other than 1 and 2 leave the unit and condition labels unchanged.
        switch (item.getCardType()) {
            case 1:
                tv_card_trant_dissmiss.setText("折");
                tv_dissmiss_card_ticket_cod.setVisibility(View.GONE);
                break;
            case 2:
                tv_card_trant_dissmiss.setText("元");
                // A nonzero condition such as 100 shows "满100元可用"; a condition of 0 hides the line
                // entirely.
                if (item.getCardCondition() != 0) {
                    tv_dissmiss_card_ticket_cod.setText("满" + item.getCardCondition() + "元可用");
                } else {
                    tv_dissmiss_card_ticket_cod.setVisibility(View.GONE);
                }
                break;
        }
        // The string given to Utils.dateToStamp is the end day's date part with a fixed 24:00:00
        // time.
        String endDate = item.getEndDate().split("T")[0] +" 24:00:00";
        Log.d(TAG, "upDateView endData = "+endDate);
        // Becomes true only for state 0 coupons whose expiry time has not yet passed; the click
        // handler below depends on it.
        boolean flag = false;
        switch (item.getState()) {
            case 0:{
                long expirationTime = Utils.dateToStamp(endDate);
                // If the current time in milliseconds is past the parsed expiry stamp, the coupon
                // shows as expired and stays unclickable.
                if (System.currentTimeMillis() > expirationTime) {
                    iv_card_tick_active.setImageResource(R.drawable.buying_btn_expired_nor);
                } else {
                    iv_card_tick_active.setImageResource(R.mipmap.buying_btn_use_nor);
                    flag = true;
                }
            }
                break;
            // State 1 shows the used image; any other state sets no image, and flag stays false.
            case 1:
                iv_card_tick_active.setImageResource(R.drawable.buying_btn_used_nor);
                break;
        }
        Log.d(TAG, "onUseBtnClick=0 "+flag);
        // A click is wired only when a listener exists and the coupon is usable, so expired or
        // used coupons get no handler from this bind.
        if (onButtonClickListener != null && flag) {
            iv_card_tick_active.setOnClickListener(v -> {
                Log.d(TAG, "onUseBtnClick=1 "+endDate);
                onButtonClickListener.onUseBtnClick(iv_card_tick_active , position);
            });
        }
    }
    /**
     * Callback for a tap on a usable coupon's action image, given the image view and the row
     * position.
     */
    public interface  onUseButtonClickListener{
        void onUseBtnClick(ImageView view ,int position);
    }
}
