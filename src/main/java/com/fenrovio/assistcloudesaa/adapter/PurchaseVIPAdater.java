/*
 * Binds VIP card offers into BAdapter rows, showing the description, the price, the member value
 * filled into the order_send_number resource string, and an icon and validity text chosen by card
 * type. Clicks on the whole row container and on the checkbox both send the item to the same
 * listener, so either one reports a choice. The checkbox state always comes from the item's
 * checked flag, and checkedId is only stored for callers.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BAdapter;
import com.fenrovio.assistcloudesaa.base.ViewHolder;
import com.fenrovio.assistcloudesaa.entity.VIPCardListBean;

import java.util.List;

public class PurchaseVIPAdater extends BAdapter<VIPCardListBean> {

   /**
    * May be null; both click handlers check before calling it.
    */
   private  PurchaseVIPItemClicked purchaseItemClicked;

    public void setPurchaseVIPItemClicked(PurchaseVIPItemClicked purchaseItemClicked) {
        this.purchaseItemClicked = purchaseItemClicked;
    }

    private String checkedId = "";

    public String getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(String checkedId) {
        this.checkedId = checkedId;
    }


    public PurchaseVIPAdater(List<VIPCardListBean> list, int layout, Context context) {
        super(list, layout, context);
        }

    @Override
    public void upDateView(int i, ViewHolder holder, VIPCardListBean item) {


        TextView tv_package_time = holder.getView(R.id.tv_card_package_active_date_wb,TextView.class);
        CheckBox cb_package_ticket = holder.getView(R.id.cb_card_tick_checked_wb,CheckBox.class);
        ImageView img_icon = holder.getView(R.id.iv_pay_vip_type,ImageView.class);
        TextView tv_card_packge = holder.getView(R.id.tv_card_ticket_type_wb,TextView.class);
        // The view is requested as a RelativeLayout but kept as a ViewGroup, because only
        // setOnClickListener is used on it.
        ViewGroup rl_order_vip = holder.getView(R.id.rl_order_vip,RelativeLayout.class);
        TextView price=holder.getView(R.id.tv_price,TextView.class);
        TextView bought=holder.getView(R.id.order_send_number,TextView.class);

        tv_card_packge.setText(item.getDeciription());
        price.setText( "价格"+item.getCardPrice()+"元");
        // The member value is converted with String.valueOf before it fills the resource string.
        bought.setText(String.format(context.getResources().getString(R.string.order_send_number),String.valueOf(item.getMemberValue())));
        // The row and checkbox handlers differ only in their log tag, so a selection is reported
        // the same way from either one.
        rl_order_vip.setOnClickListener((View.OnClickListener) v ->{
            if (purchaseItemClicked!=null){
                Log.d("root","clicked");
                purchaseItemClicked.onItemClicked(item);
            }
        });
        cb_package_ticket.setOnClickListener((View.OnClickListener) v ->{
            if (purchaseItemClicked!=null){
                Log.d("cb_click","clicked");
                purchaseItemClicked.onItemClicked(item);
            }
        });

        // Called after the listeners are set; setChecked does not trigger an OnClickListener, so
        // no callback fires during binding.
        cb_package_ticket.setChecked(item.isChecked());

//         1-》一个月  3-》一年
        if (item.getCardType()==1){
            img_icon.setBackgroundResource(R.drawable.area_anyue_icon_nor);
            tv_package_time.setText("有效期: "+"购买日期至一个月");
        }else if (item.getCardType()==3){
            img_icon.setBackgroundResource(R.drawable.area_annian_icon_nor);
            tv_package_time.setText("有效期: "+"购买日期至一年");
        }

    }


    public interface PurchaseVIPItemClicked{

        void onItemClicked(VIPCardListBean item);
    }
}
