/*
 * RecyclerView adapter in which each XiaofeiEntity group becomes one row. The row contains a
 * ChildListView filled by a XiaoFeiChildAdapter built from that group's rows. Every bind converts
 * the group's rows into ConsumeEntity objects and gives the child list a new adapter.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.ConsumeEntity;
import com.fenrovio.assistcloudesaa.entity.XiaofeiEntity;
import com.fenrovio.assistcloudesaa.view.ChildListView;

import java.util.List;

public class ConsumeAdapter extends RecyclerView.Adapter<ConsumeAdapter.ParentHolder> {
    private String TAG = "RerchargeListAdapter";
    private Context mContext;

    private List<XiaofeiEntity> rechargeList;

    public ConsumeAdapter(List<XiaofeiEntity> rechargeList, Context context) {
        this.rechargeList = rechargeList;
        this.mContext = context;
    }

    @Override
    public ParentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false);
        return new ParentHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentHolder holder, int position) {
        // The rows are serialized to JSON with fastjson and parsed back, which turns whatever
        // getRows returns into a typed list of ConsumeEntity.
        List<ConsumeEntity> rechargeListEntityList = JSON.parseArray(JSON.toJSONString(rechargeList.get(position).getRows()), ConsumeEntity.class);

        // A new child adapter is made on every bind, so the child list always shows the rows of
        // the group now at this position.
        XiaoFeiChildAdapter childAdapter = new XiaoFeiChildAdapter(mContext, R.layout.item_rechargelist, rechargeListEntityList);

        holder.childListView.setAdapter(childAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a failure.
        return rechargeList == null ? 0 : rechargeList.size();
    }

    static class ParentHolder extends RecyclerView.ViewHolder {
        private ChildListView childListView;

        public ParentHolder(View view) {
            super(view);
            // The nested list is looked up by the id img_Carousel in item_recharge.
            childListView = view.findViewById(R.id.img_Carousel);
        }
    }

}
