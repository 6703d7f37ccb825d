package com.fenrovio.assistcloudesaa.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * viewpage适配器
 */
public class MyPagerAdapter extends PagerAdapter {

    private List<ImageView> imageList;
    private ViewPager viewPager;
    /** The position each ImageView was last added for. */
    private Map<ImageView, Integer> shownAt = new HashMap<>();

    public MyPagerAdapter(List<ImageView> imageList, ViewPager viewPager) {
        this.imageList = imageList;
        this.viewPager = viewPager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //要实现 无限轮播 通过 下标取余的方式实现数据源循环利用
        int newposition = position % imageList.size();
        ImageView imageView = imageList.get(newposition);
        //判断当前ImageView 对象是否有父布局
        //作用: 去除重复使用的ImageView对象的父布局 ，在无限轮播的时候会导致问题！！！！
        if (imageView.getParent() != null) {
            container.removeView(imageView);
        }
        viewPager.addView(imageView);
        shownAt.put(imageView, position);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //销毁的时候把页面移除
        // With few images a position shares its ImageView with another; one added since for
        // another position stays.
        ImageView imageView = imageList.get(position % imageList.size());
        if (shownAt.get(imageView) == position) {
            viewPager.removeView(imageView);
        }
    }

    @Override
    public int getCount() {
        // A count of Integer.MAX_VALUE lets the pager scroll practically without end, with
        // positions wrapped by the modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.8 of the pager width, so the neighbouring image shows at the edge.
        return 0.8f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
