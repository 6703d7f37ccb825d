/*
 * Fills a GridView of server regions, one cell per entry, and measures each region's network delay
 * in the background. Each cell shows the region title, a busy or idle badge taken from the entry's
 * bilv ratio, and a green-stroke highlight when the entry is the user's own region. getView reuses
 * cells through a ViewHolder kept in the view tag, then calls getNetDelay. getNetDelay runs
 * Utils.getNetworkDelay on the io scheduler and delivers the result on the main thread. A token
 * stored in the holder drops results that belong to an earlier bind of a reused cell.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.ServerReginBusEntity;
import com.fenrovio.assistcloudesaa.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @Description:选择区域界面GridView适配器
 */
public class AreaGridAdapter extends BaseAdapter {
    Context mContext;
    int mResourceId;
    List<ServerReginBusEntity.DataBean> mData;

    //选中的视图
    private View mSelectedView;
    private String selectRc_id;

    public AreaGridAdapter(Context context, int resourceId, List<ServerReginBusEntity.DataBean> data) {
        mContext = context;
        mResourceId = resourceId;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the bean's hashCode, not from its position, so they depend on how DataBean
        // defines hashCode.
        return mData.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(mResourceId, parent, false);
            viewHolder.mTvAreaTitle = view.findViewById(R.id.tv_area_title);
            viewHolder.mTvNetDelay = view.findViewById(R.id.tv_net_delay);
            viewHolder.mServerStatus = view.findViewById(R.id.server_status);
            // The background is saved once, at inflate time and before any highlight, so later
            // binds of this reused cell can restore it.
            viewHolder.mDefaultBackground = view.getBackground();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //更新数据
        ServerReginBusEntity.DataBean dataBean = mData.get(position);
        viewHolder.mTvAreaTitle.setText(dataBean.getTitle());
        // A ratio at or below 0.2 counts as busy: 0.2 gets the red busy badge, while 0.25 gets the
        // green idle badge.
        if (dataBean.getBilv()<=0.2f) {
            viewHolder.mServerStatus.setBackgroundResource(R.drawable.bg_content_red);
            viewHolder.mServerStatus.setText(R.string.busy);
        } else {
            viewHolder.mServerStatus.setBackgroundResource(R.drawable.bg_content_green);
            viewHolder.mServerStatus.setText(R.string.idle);
        }
        if (dataBean.isTheUsers()) {
            // Only the first view bound for the user's region is kept; later binds do not replace
            // it, but setSelectedView can.
            if (mSelectedView == null) {
                mSelectedView = view;
            }
            view.setBackgroundResource(R.drawable.bg_content_gray_stroke_green);
        } else {
            // Restoring the saved background matters because a reused view may still carry the
            // green-stroke highlight from another row.
            view.setBackground(viewHolder.mDefaultBackground);
        }
        // Placeholder text that stays until the delay result for this bind arrives on the main
        // thread.
        viewHolder.mTvNetDelay.setText(R.string.testing_delay);
        getNetDelay(viewHolder, dataBean.getPortalIp());
        return view;
    }

    public View getSelectedView() {
        return mSelectedView;
    }

    public void setSelectedView(View selectedView) {
        mSelectedView = selectedView;
    }

    /**
     * Per-cell cache of the child views, the cell's original background, and the token of the
     * latest delay request started for it.
     */
    class ViewHolder {
        TextView mTvAreaTitle;
        TextView mTvNetDelay;
        TextView mServerStatus;
        android.graphics.drawable.Drawable mDefaultBackground;
        Object mDelayRequest;
    }
    //Rxjava 测试延时
    private void getNetDelay(ViewHolder viewHolder, String id) {
        // Each bind gets a fresh token, and the holder keeps only the newest one, so results from
        // older binds of the same view are ignored.
        final Object request = new Object();
        viewHolder.mDelayRequest = request;
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Emits a single value, the delay for the portal IP passed in as id; onNext treats
                // -1 as unknown.
                emitter.onNext(Utils.getNetworkDelay(id));
            }
        });
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // A token mismatch means this cell has been bound to another row since the request
                // started, so the stale result must not overwrite it.
                if (viewHolder.mDelayRequest != request) {
                    return;
                }
                // -1 shows the unknown text; any other value is formatted into net_delay, so 35 is
                // passed as the argument 35.
                if (integer == -1) {
                    viewHolder.mTvNetDelay.setText(mContext.getString(R.string.unknown));
                } else {
                    viewHolder.mTvNetDelay.setText(mContext.getString(R.string.net_delay, integer));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // The blocking delay call runs on the io scheduler; observeOn moves onNext to the main
        // thread so that setText runs on the UI thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Stores the id and calls notifyDataSetChanged, which makes the grid rebind every cell and
     * restart every delay measurement.
     */
    public void setRc_id(String rc_id) {
        this.selectRc_id = rc_id;
        notifyDataSetChanged();
    }
}
