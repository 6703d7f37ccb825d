/*
 * Fills one row of a consumption history list from a ConsumeEntity: start and end times as
 * readable text, the amount spent, the terminal kind as an icon and label, and the charge type as
 * a label. Each time string has its T separator replaced by a space and its fractional part
 * dropped before it is put into a format string. Numeric codes pass through Utils.cutDot and are
 * mapped only when the result is all digits.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BAdapter;
import com.fenrovio.assistcloudesaa.base.ViewHolder;
import com.fenrovio.assistcloudesaa.entity.ConsumeEntity;
import com.fenrovio.assistcloudesaa.utils.LogUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.List;

public class XiaoFeiChildAdapter extends BAdapter<ConsumeEntity> {

    private static final String TAG = "XiaoFeiChildAdapter";
    /**
     * Used to look up the format strings and the windows label from resources.
     */
    private Context context;

    /**
     * Supplies an empty array, so no autofill options are offered.
     */
    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    /**
     * Package-private constructor; the list, layout id and context are passed on to BAdapter.
     */
    XiaoFeiChildAdapter(Context context, int R_layout, List<ConsumeEntity> data) {
        super(data, R_layout, context);
        this.context = context;
    }

    @Override
    public void upDateView(int position, ViewHolder holder, ConsumeEntity item) {
        ImageView iv_record_history_icon = holder.getView(R.id.iv_record_history_icon, ImageView.class);
        TextView tv_record_history_eat_type_value = holder.getView(R.id.tv_record_history_eat_type_value, TextView.class);
        TextView tv_record_history_eat_number = holder.getView(R.id.tv_record_history_eat_number, TextView.class);
        TextView tv_record_history_start_time = holder.getView(R.id.tv_record_history_start_time, TextView.class);
        TextView tv_record_history_end_time = holder.getView(R.id.tv_record_history_end_time, TextView.class);
        TextView tv_record_history_type = holder.getView(R.id.tv_record_history_type, TextView.class);

        String onlineTime = item.getOnlineTime();
        String offLineTime = item.getOffLineTime();
        // A null time stays null, and a value without T is kept as is. Otherwise the parts before
        // and after the first T are joined with a space, and any text after a second T is dropped.
        if (onlineTime != null && onlineTime.contains("T")) {

            onlineTime = onlineTime.split("T")[0] + " " + onlineTime.split("T")[1];

        }
        if (offLineTime != null && offLineTime.contains("T")) {

            offLineTime = offLineTime.split("T")[0] + " " + offLineTime.split("T")[1];

        }
        // Cuts at the first dot, so a value ending in .123 loses that suffix; a null time stays
        // null here.
        String start_time_history = onlineTime != null && onlineTime.contains(".") ?
                onlineTime.substring(0, onlineTime.indexOf(".")) : onlineTime;
        String end_time_history = offLineTime != null && offLineTime.contains(".") ?
                offLineTime.substring(0, offLineTime.indexOf(".")) : offLineTime;


        tv_record_history_start_time.setText(String.format(context.getResources().
                getString(R.string.start_time_history), start_time_history));
        tv_record_history_end_time.setText(String.format(context.getResources().
                getString(R.string.history_eat_end_time), end_time_history));
        tv_record_history_eat_number.setText(String.format(context.getResources().
                getString(R.string.eat_history_number), item.getDou().toString()));

        LogUtils.e(TAG, "item.getTerminalType() = " + item.getTerminalType());
        // A missing terminal type is shown as a phone, the same as code 2.
        if (item.getTerminalType() == null) {
            iv_record_history_icon.setImageResource(R.drawable.record_icon_phone_nor);
            tv_record_history_type.setText("手机");
        } else {
            String terminalType = Utils.cutDot(item.getTerminalType());
            // Only all-digit codes are mapped: 1 is the windows string, 2 is phone, 3 is web page
            // and 4 is television. Any other number or a non-digit code leaves the icon and label
            // unchanged.
            if (TextUtils.isDigitsOnly(terminalType)) {
                switch (Integer.valueOf(terminalType)) {
                    case 1:
                        iv_record_history_icon.setImageResource(R.drawable.record_icon_windows_nor);
                        tv_record_history_type.setText(context.getResources().getString(R.string.windows));
                        break;
                    case 2:
                        iv_record_history_icon.setImageResource(R.drawable.record_icon_phone_nor);
                        tv_record_history_type.setText("手机");
                        break;
                    case 3:
                        iv_record_history_icon.setImageResource(R.drawable.record_icon_webpage_nor);
                        tv_record_history_type.setText("网页");
                        break;
                    case 4:
                        iv_record_history_icon.setImageResource(R.drawable.record_icon_television_nor);
                        tv_record_history_type.setText("电视");
                        break;
                }
            }

        }

        // A missing charge type reads as gold coins, the same as code 0.
        if (item.getChargeType() == null) {
            tv_record_history_eat_type_value.setText("金币");
        } else {
            String chargeType = Utils.cutDot(item.getChargeType());
            if (TextUtils.isDigitsOnly(chargeType)) {
                // Codes 1 to 4 map to monthly, weekly, daily and night cards. Any other number or
                // a non-digit code leaves the label unchanged.
                switch (Integer.valueOf(chargeType)) {
                    case 0:
                        tv_record_history_eat_type_value.setText("金币");
                        break;
                    case 1:
                        tv_record_history_eat_type_value.setText("月卡");
                        break;
                    case 2:
                        tv_record_history_eat_type_value.setText("周卡");
                        break;
                    case 3:
                        tv_record_history_eat_type_value.setText("日卡");
                        break;
                    case 4:
                        tv_record_history_eat_type_value.setText("夜卡");
                        break;
                }
            }
        }
    }


}
