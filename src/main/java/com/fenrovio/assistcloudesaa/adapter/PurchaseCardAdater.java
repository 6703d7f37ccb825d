/*
 * Binds card package entries into BAdapter rows, showing the description, the title and a validity
 * range made from the date part of the activation begin and end values. A checkbox click passes
 * the row's item to the registered listener, and the checkbox state is always set from the item's
 * checked flag. checkedId is only stored and returned for callers.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BAdapter;
import com.fenrovio.assistcloudesaa.base.ViewHolder;
import com.fenrovio.assistcloudesaa.entity.PurchaseCardBean;

import java.util.List;

public class PurchaseCardAdater extends BAdapter<PurchaseCardBean> {

   /**
    * May be null; clicks are ignored until a listener is set.
    */
   private  PurchaseItemClicked purchaseItemClicked;

    public void setPurchaseItemClicked(PurchaseItemClicked purchaseItemClicked) {
        this.purchaseItemClicked = purchaseItemClicked;
    }

    private String checkedId = "";

    public String getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(String checkedId) {
        this.checkedId = checkedId;
    }


    public PurchaseCardAdater(List<PurchaseCardBean> list, int layout, Context context) {
        super(list, layout, context);
        }

    @Override
    public void upDateView(int i, ViewHolder holder, PurchaseCardBean item) {

        TextView tv_card_packge = holder.getView(R.id.tv_card_ticket_type_wb,TextView.class);
        TextView tv_wait_time = holder.getView(R.id.tv_wait_time_active_wb,TextView.class);
        TextView tv_package_time = holder.getView(R.id.tv_card_package_active_date_wb,TextView.class);
        CheckBox cb_package_ticket = holder.getView(R.id.cb_card_tick_checked_wb,CheckBox.class);

        tv_card_packge.setText(item.getDeciription());
        tv_wait_time.setText(item.getTitle());
        // Each date keeps only the text before its first T, and a value without a T is used whole.
        tv_package_time.setText("有效期: "+item.getCanActivationBeginDate().split("T")[0]+"至"+item.getCanActivationEndDate().split("T")[0]);

        // The listener receives the bean itself rather than a position.
        cb_package_ticket.setOnClickListener(v ->{if (purchaseItemClicked!=null){
            purchaseItemClicked.onItemClicked(item);
        }} );
        // setChecked does not fire an OnClickListener, so restoring the state here never calls
        // back into purchaseItemClicked.
        cb_package_ticket.setChecked(item.isChecked());
    }

    public interface PurchaseItemClicked{

        void onItemClicked(PurchaseCardBean item);
    }
}
