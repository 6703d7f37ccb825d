/*
 * Binds card-package entries into list rows through BAdapter's upDateView hook. Each row shows the
 * card type name, the entry title, a validity range built from the date parts of two timestamps,
 * and an action image chosen by state. The transfer and dismiss labels are hidden. Clicks on the
 * action image go to the optional listener along with the row position.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BAdapter;
import com.fenrovio.assistcloudesaa.base.ViewHolder;
import com.fenrovio.assistcloudesaa.entity.CardPackageEntry;
import com.fenrovio.assistcloudesaa.utils.Logger;

import java.util.List;

public class CardPackageAdapter extends BAdapter<CardPackageEntry>  {
    private static final String TAG = "CardPackageActiveAdapte";
    /**
     * Optional listener; while it is null, upDateView attaches no click handler to the action
     * image.
     */
    private onButtonClickListener onButtonClickListener ;

    public CardPackageAdapter(List<CardPackageEntry> aData, int itemViewResource, Context context) {
        super(aData, itemViewResource, context);
    }
    /**
     * 设置事件监听
     *
     * @param listener
     */
    public void setOnButtonClickListener(onButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }
    @Override
    public void upDateView(int position, ViewHolder viewHolder, CardPackageEntry cardPackageEntity) {
        TextView tv_card_ticket_type = viewHolder.getView(R.id.tv_card_ticket_type, TextView.class);
        TextView tv_card_tran_type = viewHolder.getView(R.id.tv_card_tran_type, TextView.class);
        TextView tv_card_trant_dissmiss = viewHolder.getView(R.id.tv_card_trant_dissmiss, TextView.class);
        TextView tv_dissmiss_card_ticket_cod = viewHolder.getView(R.id.tv_dissmiss_card_ticket_cod, TextView.class);
        TextView tv_card_package_active_date = viewHolder.getView(R.id.tv_card_package_active_date, TextView.class);
        ImageView si_card_tick_active = viewHolder.getView(R.id.iv_card_tick_active , ImageView.class);
        Logger.d(TAG,"upDateView position = "+position);
        tv_card_ticket_type.setText(getCardTypeName(cardPackageEntity.getCardType()));
        tv_card_tran_type.setVisibility(View.GONE);
        tv_card_trant_dissmiss.setVisibility(View.GONE);
        tv_dissmiss_card_ticket_cod.setText(cardPackageEntity.getTitle());
        // Splitting on "T" keeps the text before the first T, so a value shaped like
        // yyyy-MM-ddTHH:mm:ss shows only yyyy-MM-dd.
        tv_card_package_active_date.setText("有效期：" + cardPackageEntity.getCanActivationBeginDate().split("T")[0] + "至" + cardPackageEntity.getCanActivationEndDate().split("T")[0]);
        // State 0 shows the activate image, 1 the used image, and 2 the expired image; any other
        // state sets no image here.
        switch (cardPackageEntity.getState()) {
            case 0:
                si_card_tick_active.setImageResource(R.drawable.select_buying_active_bg);
                break;
            case 1:
                si_card_tick_active.setImageResource(R.drawable.buying_btn_used_nor);
                break;
            case 2:
                si_card_tick_active.setImageResource(R.drawable.buying_btn_expired_nor);
                break;
        }
        // The handler is attached during binding, so a listener set after rows are drawn only
        // applies once those rows are rebound.
        if (onButtonClickListener != null) {
            si_card_tick_active.setOnClickListener(view -> onButtonClickListener.onBtnClick(si_card_tick_active , position));
        }
    }
    //（1月卡 2周卡 3日卡 4夜卡）
    private String getCardTypeName(int cardType) {
        // Maps codes 1 to 4 to month, week, day and night card names; any other code, such as 0 or
        // 5, yields "无卡".
        return switch (cardType) {
            case 1 -> "月卡";
            case 2 -> "周卡";
            case 3 -> "日卡";
            case 4 -> "夜卡";
            default -> "无卡";
        };
    }
    /**
     * Callback for a tap on a row's action image, given the image view and the row position.
     */
    public interface onButtonClickListener {
        void onBtnClick(ImageView view, int position);
    }

}
