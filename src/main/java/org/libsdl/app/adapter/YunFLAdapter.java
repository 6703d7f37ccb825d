/*
 * Shows each KeyBoardFLControl's name in a ListView row. At most one row is drawn selected and
 * red: the one whose index equals selectedPosition. Every other row is drawn unselected in dark
 * grey. The owner picks the row through setSelectedPosition and must then redraw the list for the
 * change to appear.
 */
package org.libsdl.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.libsdl.app.R;
import org.libsdl.app.domain.KeyBoardFLControl;

/**
 * Description: 云键盘分类列表适配器. The selected category is shown in red.
 */
public class YunFLAdapter extends BaseAdapter {
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Held by reference; getCount and getView read it live.
     */
    private List<KeyBoardFLControl> aData;
    private Context mContext;

    public YunFLAdapter(List<KeyBoardFLControl> aData, Context c) {
        this.aData = aData;
        mContext = c;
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

    /**
     * Only stores the index; the colours change the next time getView runs.
     */
    public void setSelectedPosition(int position) {
        // There is no range check; a value outside 0..count-1 matches no row, just like -1.
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yun_fl_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.yun_fl_name = (TextView) convertView.findViewById(R.id.yun_fl_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the state, since a recycled row keeps its old colour.
        if (selectedPosition == position) {
            // Example: after setSelectedPosition(2), row 2 takes this branch and turns #FF4044,
            // while rows 0, 1 and 3 take the other branch and get #333333.
            viewHolder.yun_fl_name.setSelected(true);
            viewHolder.yun_fl_name.setTextColor(Color.parseColor("#FF4044"));
        } else {
            viewHolder.yun_fl_name.setSelected(false);
            viewHolder.yun_fl_name.setTextColor(Color.parseColor("#333333"));
        }
        viewHolder.yun_fl_name.setText(aData.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView yun_fl_name;//分类名称
    }
}
