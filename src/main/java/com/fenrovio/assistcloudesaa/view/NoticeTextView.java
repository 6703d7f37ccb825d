package com.fenrovio.assistcloudesaa.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 首页滚动公告: shows one line of the list at a time; each line stays for the still time, then
 * slides up and out while the next slides in from below. After the last line it starts over.
 * A click reports the index of the line showing.
 */
public class NoticeTextView extends TextSwitcher {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mTextList = new ArrayList<>();
    private int mCurrentIndex;
    private long mStillTime = 3000;
    private boolean mScrolling;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mTextList.isEmpty()) {
                return;
            }
            mCurrentIndex = (mCurrentIndex + 1) % mTextList.size();
            setText(mTextList.get(mCurrentIndex));
            mHandler.postDelayed(this, mStillTime);
        }
    };

    public NoticeTextView(Context context) {
        this(context, null);
    }

    public NoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        });
        setAnimTime(300);
        setOnClickListener(v -> {
            if (mOnItemClickListener != null && !mTextList.isEmpty()) {
                mOnItemClickListener.onItemClick(mCurrentIndex);
            }
        });
    }

    public void setTextList(ArrayList<String> textList) {
        mTextList = textList == null ? new ArrayList<>() : textList;
        mCurrentIndex = 0;
    }

    /**
     * @param textSize text size in sp
     * @param dotSize  size in dp of the round dot left of each line (0 for none)
     * @param color    colour of the text and the dot
     */
    public void setText(int textSize, int dotSize, int color) {
        int dot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotSize,
                getResources().getDisplayMetrics());
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(textSize);
            textView.setTextColor(color);
            if (dot > 0) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(color);
                circle.setSize(dot, dot);
                textView.setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);
                textView.setCompoundDrawablePadding(dot);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * How long, in ms, each line stays before the next one comes in.
     */
    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    /**
     * How long, in ms, the slide between two lines takes.
     */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Shows the current line and starts the rotation. Calling it again restarts the timer.
     */
    public void startAutoScroll() {
        mHandler.removeCallbacks(mNext);
        mScrolling = true;
        if (mTextList.isEmpty()) {
            return;
        }
        setCurrentText(mTextList.get(mCurrentIndex));
        if (mTextList.size() > 1) {
            mHandler.postDelayed(mNext, mStillTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer stops with the view; a view that comes back resumes where it was.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
