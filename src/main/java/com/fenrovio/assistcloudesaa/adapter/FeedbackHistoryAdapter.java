/*
 * ArrayAdapter that lists feedback entries, each showing its description and a processed or
 * unprocessed status. Rows are reused through a ViewHolder kept in the view tag, so the views are
 * looked up only when a row is first inflated. A private helper maps feedback type codes to
 * display names.
 */
package com.fenrovio.assistcloudesaa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.entity.FeedbackHistoryEntity;

import java.util.List;

public class FeedbackHistoryAdapter extends ArrayAdapter<FeedbackHistoryEntity.DataBean> {
    private int mResourceId;
    private Context mContext;

    public FeedbackHistoryAdapter(Context context, int resource,
                                  List<FeedbackHistoryEntity.DataBean> list) {
        super(context, resource, list);
        mContext = context;
        mResourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder ;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(mResourceId, parent, false);
            //初始化控件 赋值给holder  优化
            viewHolder.mTvFeedbackContent =  view.findViewById(R.id.tv_feedback_content);
            viewHolder.mTvHandleStatus =  view.findViewById(R.id.tv_handle_status);
            //视图和holder建立联系
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The entry comes from the list given to the ArrayAdapter constructor.
        FeedbackHistoryEntity.DataBean feedbackHistoryEntity = getItem(position);
        viewHolder.mTvFeedbackContent.setText(feedbackHistoryEntity.getF_Description());
        // Only status 0 counts as unprocessed; any other value, including unexpected codes, shows
        // as processed.
        if (feedbackHistoryEntity.getF_Status() == 0) {
            viewHolder.mTvHandleStatus.setText("未处理");
        } else {
            viewHolder.mTvHandleStatus.setText("已处理");
        }
        return view;
    }

    //（0故障申诉 1产品建议 2投诉）
    private String getFeedbackType(int type) {
        // Codes 0 to 2 map to fault appeal, product suggestion and complaint; any other code, such
        // as 3 or -1, maps to "其它".
        return switch (type) {
            case 0 -> "故障申诉";
            case 1 -> "产品建议";
            case 2 -> "投诉";
            default -> "其它";
        };
    }

    /**
     * Caches the two text views of one row so reused rows skip findViewById.
     */
    class ViewHolder {
        TextView mTvFeedbackContent;
        TextView mTvHandleStatus;
    }
}
