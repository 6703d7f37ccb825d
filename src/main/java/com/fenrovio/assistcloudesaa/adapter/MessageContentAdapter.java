/*
 * Fills a message list row from a GetNewPubEntity: the sender name, the creation date with any
 * time part removed, a type icon and label, and a point marker whose visibility comes from the
 * entity's red flag.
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
import com.fenrovio.assistcloudesaa.entity.GetNewPubEntity;

import java.util.List;

public class MessageContentAdapter extends BAdapter<GetNewPubEntity>{
    public MessageContentAdapter(List<GetNewPubEntity> list, int layout, Context context) {
        super(list, layout, context);
    }

    @Override
    public void upDateView(int i, ViewHolder holder, GetNewPubEntity mEntity) {
        //输出title长度
        Log.d("length----",""+mEntity.getF_Title().length());
        holder.getView(R.id.tv_message_data, TextView.class).setText(mEntity.getF_Name());
        String date = mEntity.getF_CreatorTime();
        // A value such as "aTb" is shown as "a", while a value without a T is shown unchanged.
        if (date.contains("T")){
            holder.getView(R.id.tv_time, TextView.class).setText(date.split("T")[0]);
        }else{
            holder.getView(R.id.tv_time, TextView.class).setText(date);
        }
        ImageView img = holder.getView(R.id.img,ImageView.class);
        ImageView pointImg = holder.getView(R.id.iv_porint,ImageView.class);

        // Type 0 gets the first notice icon and the label 系统公告; every other type value gets the
        // second icon and 系统通知.
        if (mEntity.getF_Type() == 0) {
            img.setBackgroundResource(R.drawable.news_icon_notice_nor);
            holder.getView(R.id.tv_msgType, TextView.class).setText("系统公告");
        } else {
            img.setBackgroundResource(R.drawable.news_icon_notice_nor_2);
            holder.getView(R.id.tv_msgType, TextView.class).setText("系统通知");
        }

        // A false F_IsRed shows the point image and true hides it, so each rebind sets its
        // visibility one way or the other.
        if (!mEntity.isF_IsRed()) {
            holder.getView(R.id.iv_porint, ImageView.class).setVisibility(View.VISIBLE);
        } else{
            holder.getView(R.id.iv_porint, ImageView.class).setVisibility(View.GONE);
        }

    }

}
