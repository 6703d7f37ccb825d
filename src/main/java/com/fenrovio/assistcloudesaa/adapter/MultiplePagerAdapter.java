/*
 * Shows three pages in a ViewPager, each a centered 20-size TextView built on demand and labelled
 * with its zero-based position, so the first page reads 第0页. Every page takes 0.8 of the pager
 * width, so part of the next page stays visible.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MultiplePagerAdapter  extends PagerAdapter{


    private LayoutInflater layoutInflater;
    private int[] mList;

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the view itself, so it can be removed from the
        // pager directly.
        View v = (View) object;
        ((ViewPager)container).removeView(v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView tv = new TextView(container.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(20);
        tv.setText("第" + position + "页");//直接在ViewPager中创建View
        container.addView(tv);
        return  tv;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.8f;
    }
}
