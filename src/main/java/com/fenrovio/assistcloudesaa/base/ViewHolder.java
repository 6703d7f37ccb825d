/*
 * Inflates a list row once and caches it with its child lookups, for adapter code that recycles
 * convertView. getHolder builds a holder for a new row or recovers it from the recycled view's
 * tag, and getView finds each child ID once.
 */
package com.fenrovio.assistcloudesaa.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * Name: ViewHolder
 *
 * </p>
 */

public class ViewHolder {

    private View mConvertView;
    /**
     * 存放列表项控件View的集合
     */
    private SparseArray<View> mViews;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
        // The tag links the row back to this holder; getHolder relies on it for recycled rows.
        mConvertView.setTag(this);
    }

    /**
     * 获得一个ViewHolder
     *
     * @param convertView 复用的列表项View
     * @param parent      父容器
     * @param layoutId    列表项布局ID
     * @return 新建或复用的ViewHolder
     */

    public static ViewHolder getHolder(View convertView, ViewGroup parent,
                                       int layoutId) {
        if (convertView == null) {
            return new ViewHolder(parent.getContext(), parent, layoutId);
        } else {
            // Assumes convertView was made by this class; any other tag fails the cast.
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 获取列表项中的子控件
     * @param resId 子控件资源ID
     * @param c     子控件对应的类型
     * @return 子控件
     */
    public <T extends View> T getView(int resId, Class<T> c) {
        View view = mViews.get(resId);
        if (view == null) {
            view = mConvertView.findViewById(resId);
            mViews.put(resId, view);
        }
        // Unchecked cast; c only fixes T, and no runtime type check is made here.
        return (T) view;
    }
}
