/*
 * Binds recharge records into list rows through BAdapter's upDateView hook: the type name, the
 * amount, the creation time as given, and the order number.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BAdapter;
import com.fenrovio.assistcloudesaa.base.ViewHolder;
import com.fenrovio.assistcloudesaa.entity.RechargeListEntity;

import java.util.List;

public class ChildAdapter extends BAdapter<RechargeListEntity> {
    private String TAG = "ChildAdapter";
    private Context mContext;

    public ChildAdapter(Context context, int layoutResId, List<RechargeListEntity> list) {
        super(list, layoutResId, context);
        this.mContext = context;
    }

    @Override
    public void upDateView(int position, ViewHolder viewHolder, RechargeListEntity entity) {
        TextView userName = viewHolder.getView(R.id.tv_userName, TextView.class);
        TextView tv_price = viewHolder.getView(R.id.tv_price, TextView.class);
        TextView tv_time = viewHolder.getView(R.id.tv_time, TextView.class);
        TextView tv_orderNumber = viewHolder.getView(R.id.tv_orderNumber, TextView.class);
        userName.setText(entity.getF_TypeName());
        // The amount is shown as returned, followed by the yuan suffix, so 30 shows as "30元".
        tv_price.setText(entity.getF_Money() + "元");
        tv_time.setText(entity.getF_CreatorTime());
        tv_orderNumber.setText("订单号：" + entity.getF_OrderNumber());
    }

    /**
     * Reports no autofill options for this adapter by returning an empty array.
     */
    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
