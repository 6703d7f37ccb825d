/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): written from this app's callers; not the library's code. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view, with a header above it and a footer below it (taken from the XML
 * children, or made here). Pulling the content down while it can't scroll up, past a threshold,
 * refreshes; pulling it up while it can't scroll down loads more. autoRefresh()/autoLoadMore()
 * do the same without a drag. The content stays moved aside, showing the header or footer, until
 * finishRefresh()/finishLoadMore().
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mThreshold;

    private View mHeader;
    private View mFooter;
    private View mContent;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;

    private int mState = STATE_NONE;
    /** How far the content is moved: down (> 0) shows the header, up (< 0) the footer. */
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private boolean mDraggingDown;

    /**
     * Only the XML constructor exists in this stub, so it can't be made from code alone, unlike
     * the library, which also has SmartRefreshLayout(Context).
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A refresh or load is triggered by a fixed pull of 60 dp in this stub; the library by
        // default triggers at the header's or footer's own height.
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                mHeader = child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new MaterialHeader(getContext());
            addView(mHeader);
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            contentHeight = mContent.getMeasuredHeight();
        }
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int fullWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeader.measure(fullWidth, wrap);
        mFooter.measure(fullWidth, wrap);
        setMeasuredDimension(resolveSize(mContent != null ? mContent.getMeasuredWidth() : width, widthMeasureSpec),
                resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, mSpinner, mContent.getMeasuredWidth(), mSpinner + mContent.getMeasuredHeight());
        }
        mHeader.layout(0, mSpinner - mHeader.getMeasuredHeight(), width, mSpinner);
        mFooter.layout(0, height + mSpinner, width, height + mSpinner + mFooter.getMeasuredHeight());
    }

    /**
     * The content jumps straight to the new offset in this stub, so releasing, finishing and
     * auto-refreshing move it without the rebound animation the library plays.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that is open. */
    private boolean startDrag(float y) {
        if (mState != STATE_NONE || mContent == null) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null && !canScroll(mContent, -1)) {
            mDraggingDown = true;
        } else if (dy < -mTouchSlop && mLoadMoreListener != null && !canScroll(mContent, 1)) {
            mDraggingDown = false;
        } else {
            return false;
        }
        mDragging = true;
        mDownY = y;
        return true;
    }

    /**
     * Drags are only picked up by intercepting touches here, so this stub does not take part in
     * nested scrolling, which the library supports.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDrag(ev.getY());
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDrag(ev.getY())) {
                    // The content follows the finger at half its speed, only in the drag's direction.
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    moveSpinner(mDraggingDown ? Math.max(offset, 0) : Math.min(offset, 0));
                    if (!mDraggingDown && mFooter instanceof ClassicsFooter) {
                        ((ClassicsFooter) mFooter).setText(mSpinner <= -mThreshold ? "释放立即加载" : "上拉加载更多");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mSpinner >= mThreshold) {
                        startRefresh();
                    } else if (mSpinner <= -mThreshold) {
                        startLoadMore();
                    } else {
                        moveSpinner(0);
                    }
                }
                return true;
        }
        return true;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        moveSpinner(mHeader.getMeasuredHeight());
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        moveSpinner(-mFooter.getMeasuredHeight());
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).setText("正在加载...");
        }
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /** The first colour fills the header and footer; the second is the footer's text colour. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        if (primaryColorIds.length > 0) {
            int primary = getContext().getResources().getColor(primaryColorIds[0]);
            mHeader.setBackgroundColor(primary);
            mFooter.setBackgroundColor(primary);
        }
        if (primaryColorIds.length > 1 && mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).setTextColor(getContext().getResources().getColor(primaryColorIds[1]));
        }
        return this;
    }

    /** Shows the header and calls the refresh listener, on the next pass of the main looper. */
    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh || mRefreshListener == null) {
            return false;
        }
        mHandler.post(() -> {
            if (mState == STATE_NONE) {
                startRefresh();
            }
        });
        return true;
    }

    /** Shows the footer and calls the load-more listener, on the next pass of the main looper. */
    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || mLoadMoreListener == null) {
            return false;
        }
        mHandler.post(() -> {
            if (mState == STATE_NONE) {
                startLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            moveSpinner(0);
            if (mFooter instanceof ClassicsFooter) {
                ((ClassicsFooter) mFooter).setText("上拉加载更多");
            }
        }
        return this;
    }

    /** Ends loading more after the given delay in milliseconds. */
    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(this::finishLoadMore, delayed);
        return this;
    }
}
