/*
 * A LinearLayout that scrolls its own content with animation. smoothScrollBy starts the Scroller
 * and invalidates. Each following computeScroll then moves the view to the Scroller's current
 * offset and asks for another frame until the animation ends.
 */
package org.libsdl.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Scroller;

import org.libsdl.app.R;

public class CustomView extends LinearLayout {
    private static final String TAG = "Scroller";
    private Scroller mScroller ;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public CustomView(Context context) {
        super(context);
        mScroller = new Scroller(context);
        //添加布局
        LayoutInflater.from(context).inflate(R.layout.view_floatball, this);
        mScroller.getFinalX();
    }

    /**
     * 调用此方法滚动到目标位置
     *
     * @param fx
     * @param fy
     */
    public void smoothScrollTo(int fx, int fy) {
        // Offsets are measured from the Scroller's final position, not from the current scroll, so
        // a call made during an animation aims relative to where that animation will end; e.g.
        // final x 100 and fx 250 give dx 150.
        int dx = fx - mScroller.getFinalX();
        int dy = fy - mScroller.getFinalY();
        smoothScrollBy(dx, dy);
    }

    /**
     * 调用此方法设置滚动的相对偏移
     *
     * @param dx
     * @param dy
     */
    public void smoothScrollBy(int dx, int dy) {

        //设置mScroller的滚动偏移量
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        invalidate();//这句代码会从而调用computeScroll()方法
    }

    @Override
    public void computeScroll() {
        //如果返回true，表示动画还没有结束
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());//产生了动画效果

            //一定要调用此方法
            postInvalidate();
        }
        super.computeScroll();
    }

}
