package com.fenrovio.assistcloudesaa.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表. Pulling down at the top shows a header; let go past its height and
 * onRefresh runs while the header reads 正在刷新. Scrolling to the last row (or pushing up there)
 * runs onLoadMore while a footer reads 正在加载. The owner ends each with stopRefresh /
 * stopLoadMore (or finishRefresh for both), or errLoadMore when loading could not start.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * What the list is doing: NONE idle, PULL refreshing, PUSH loading more.
     */
    public enum State {NONE, PULL, PUSH}

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView mHeaderText;
    private final TextView mFooterText;
    private final int mRefreshHeight;
    private IXListViewListener mListener;
    private State mState = State.NONE;
    private float mDownY;
    private float mLastY;
    private boolean mPulling;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setVisibility(GONE);
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
        addFooterView(footer, null, false);

        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        if (mState == State.PULL) {
            mState = State.NONE;
        }
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mState == State.PUSH) {
            mState = State.NONE;
        }
        mFooterText.setVisibility(GONE);
    }

    /**
     * Ends whatever is running, refresh or load-more.
     */
    public void finishRefresh() {
        stopRefresh();
        stopLoadMore();
    }

    /**
     * Loading more failed: the footer says so until the next load starts.
     */
    public void errLoadMore() {
        if (mState == State.PUSH) {
            mState = State.NONE;
        }
        mFooterText.setText("加载失败，上拉重试");
        mFooterText.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A row that takes the touch keeps ACTION_DOWN from onTouchEvent, so it is noted here.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
            mLastY = mDownY;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getRawY();
                float delta = y - mLastY;
                mLastY = y;
                if (mPulling || (mState == State.NONE && delta > 0 && atTop())) {
                    if (!mPulling) {
                        // The list itself stops following this gesture while the header is pulled.
                        mPulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    int step = (int) (delta / 2);
                    // Carry the part of the move too small to show into the next event.
                    mLastY -= delta - step * 2;
                    int height = Math.max(0, mHeaderText.getLayoutParams().height + step);
                    setHeaderHeight(height);
                    mHeaderText.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mHeaderText.getLayoutParams().height >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getRawY() < mDownY && atBottom()) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && atBottom()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void startRefresh() {
        mState = State.PULL;
        setHeaderHeight(mRefreshHeight);
        mHeaderText.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Rows of data, not counting the header and footer.
        boolean hasData = getCount() > getHeaderViewsCount() + getFooterViewsCount();
        if (mState != State.NONE || !hasData) {
            return;
        }
        mState = State.PUSH;
        mFooterText.setText("正在加载...");
        mFooterText.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    private boolean atBottom() {
        return getLastVisiblePosition() == getCount() - 1;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        params.height = Math.max(0, height);
        mHeaderText.setLayoutParams(params);
    }
}
