package org.libsdl.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.libsdl.app.R;
import org.libsdl.app.domain.TimeEntity;

/**
 * Lists the timings for editing: each row shows the length and a delete action, which is handed
 * to the listener with the row's position.
 */
public class EditTimeAdapter extends BaseAdapter {
    private List<TimeEntity> aData;
    private Context mContext;
    private EditTimeClickListener mEditTimeClickListener;

    public EditTimeAdapter(List<TimeEntity> data, Context context, EditTimeClickListener editTimeClickListener) {
        this.aData = data;
        this.mContext = context;
        this.mEditTimeClickListener = editTimeClickListener;
    }

    @Override
    public int getCount() {
        return aData.size();
    }

    @Override
    public Object getItem(int position) {
        return aData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.edit_time_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.edit_time_name = (TextView) convertView.findViewById(R.id.edit_time_name);
            viewHolder.edit_time_del = (TextView) convertView.findViewById(R.id.edit_time_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // F_TimeLength is a whole number of minutes, shown as in TimeAdapter: 135 → 2小时15分钟.
        int totalMinutes = Integer.parseInt(aData.get(position).getF_TimeLength());
        viewHolder.edit_time_name.setText(totalMinutes / 60 + "小时" + totalMinutes % 60 + "分钟");
        // Set on every bind so that a recycled row acts on the position it now shows.
        viewHolder.edit_time_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTimeClickListener.EditTimeclickListener(v, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView edit_time_name;//定时时长
        TextView edit_time_del;//删除
    }

    public interface EditTimeClickListener {
        void EditTimeclickListener(View view, int position);
    }
}
