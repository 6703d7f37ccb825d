package com.fenrovio.assistcloudesaa.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <p>
 * Name: BAdapter
 *
 * </p>
 * List adapter over a List<T> with one row layout. Rows are recycled through ViewHolder.getHolder,
 * and subclasses fill them in upDateView.
 */
public abstract class BAdapter<T> extends BaseAdapter {

    private List<T> mData;
    private final int mLayoutId;
    protected Context context;
    private OnItemClickListener<T> mOnItemClickListener;

    public BAdapter(List<T> data, int layoutId, Context context) {
        this.mData = data;
        this.mLayoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(convertView, parent, mLayoutId);
        T item = getItem(position);
        upDateView(position, holder, item);
        if (mOnItemClickListener != null) {
            holder.getConvertView().setOnClickListener(v -> mOnItemClickListener.onItemClick(item, holder, position));
        }
        return holder.getConvertView();
    }

    /**
     * 把一条数据填进列表项
     */
    public abstract void upDateView(int position, ViewHolder holder, T item);

    /**
     * 换成新的数据并刷新列表
     */
    public void notifyDataSetChanged2(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * The whole row reports the click, with its item, holder and position.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
        notifyDataSetChanged();
    }
}
