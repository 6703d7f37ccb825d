/*
 * Feeds a ViewPager with a fixed list of ImageViews repeated without end. The page count is
 * reported as Integer.MAX_VALUE, and each position maps to an image by taking it modulo the list
 * size. Pages are added to and removed from the pager given to the constructor, and each page
 * object is the view itself.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<ImageView> images;
    private ViewPager viewPager;

    public ViewPagerAdapter(List<ImageView> images, ViewPager viewPager) {
        this.images = images;
        this.viewPager = viewPager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 images, position 7 shows image 1. The list must not be empty, since its size is
        // the divisor.
        ImageView image = images.get(position % images.size());
        if (image.getParent() != null) {
            // The same image is already on another live page, so show it through a second view.
            ImageView copy = new ImageView(container.getContext());
            copy.setScaleType(image.getScaleType());
            Drawable drawable = image.getDrawable();
            // newDrawable gives the copy its own drawable instance built from the shared constant
            // state. When there is no constant state, the same drawable is reused.
            copy.setImageDrawable(drawable == null || drawable.getConstantState() == null
                    ? drawable : drawable.getConstantState().newDrawable());
            image = copy;
        }
        viewPager.addView(image);
        return image;
    }

    /**
     * @param position  要销毁的页面的位置
     * @param object    要销毁的页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
