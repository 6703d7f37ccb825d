/*
 * Shows each timing entry as a duration in hours and minutes, with a switch bound to its enabled
 * flag. Toggling the switch posts UserId and GameId from the SDL_MMKV store plus the entry's
 * TimingId to the open or close endpoint. SwitchTimeClickListener hears of the change only on
 * success, and a successful open also saves the TimingId back to the store. A failure is only
 * logged and the switch keeps the state the user gave it.
 */
package org.libsdl.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.libsdl.app.R;
import org.libsdl.app.domain.TimeEntity;
import org.libsdl.app.http.HttpReqeust;
import org.libsdl.app.socket.URLCommon;

/**
 * Implements CompoundButton.OnCheckedChangeListener, but the two-argument override is empty; each
 * row's switch gets its own listener in getView.
 */
public class TimeAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    private List<TimeEntity> aData;
    private Context mContext;
    /**
     * Single-process store read for UID and PID on every toggle and written with TimingId after a
     * successful open.
     */
    private final MMKV mMkv;
    private SwitchTimeClickListener mSwitchTimeClickListener;

    public TimeAdapter(List<TimeEntity> data, Context context,
                       SwitchTimeClickListener switchTimeClickListener) {
        this.aData = data;
        this.mContext = context;
        mSwitchTimeClickListener = switchTimeClickListener;
        mMkv = MMKV.mmkvWithID("SDL_MMKV", MMKV.SINGLE_PROCESS_MODE);
    }


    @Override
    public int getCount() {
        return aData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are read from aData directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and looks up the two views once per new row; recycled views reuse the
        // ViewHolder in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.time_unverify_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.id);
            viewHolder.btnVerify = (Switch) convertView.findViewById(R.id.btnVerify);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String text;
        // F_TimeLength holds minutes as text; a non-numeric value throws NumberFormatException
        // here. Example: "135" gives 135 / 60 = 2 hours and 135 % 60 = 15 minutes.
        int totalMinutes = Integer.parseInt(aData.get(position).getF_TimeLength());//总分钟数, 得到小时和分钟
        // totalMinutes / 60 is integer division, so its result is already whole and floor returns
        // it unchanged; -90, for instance, gives -1.
        int totalMinutes_h =
                (int) Math.floor(totalMinutes / 60);//这里得到的是一共有几个小时 floor() 函数返回一个小于等于 x 的最大的整数值
        int totalMinutes_m = totalMinutes % 60;//剩余的分钟数
        text = totalMinutes_h + "小时" + totalMinutes_m + "分钟";
        System.out.println(totalMinutes_h + "小时" + totalMinutes_m + "分钟");
        viewHolder.nameTextView.setText(text);
        // Clears the old listener before setChecked, so binding a recycled row does not fire a
        // request for the row it showed before.
        viewHolder.btnVerify.setOnCheckedChangeListener(null);
        viewHolder.btnVerify.setChecked(aData.get(position).isF_EnabledMark());

        // The new listener captures this position, so a toggle acts on the row the view now shows.
        viewHolder.btnVerify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After binding only user toggles reach here, since setChecked ran while no
                // listener was attached.
                if (isChecked) {
                    String url = URLCommon.OPENUSERTIMING;
                    Log.d("开启定時", "uid:" + mMkv.decodeString("UID") + "/pid=" + mMkv.decodeString("PID") + "/TimingId=" + aData.get(position).getF_Id());
                    Map<String, String> params = new HashMap<>();
                    params.put("UserId", mMkv.decodeString("UID"));
                    params.put("GameId", mMkv.decodeString("PID"));
                    params.put("TimingId", aData.get(position).getF_Id());
                    HttpReqeust.doHttpReqeust("POST", url, params, new HttpReqeust.StringCallback() {
                        @Override
                        public void onSuccess(String res) {
                            Log.e("开启定時", "onSuccess: " + res);
                            // The host hears only after the server answers, with the switch state
                            // from the moment of the toggle.
                            mSwitchTimeClickListener.SwitchTimeclickListener(buttonView, isChecked, position);
                            // Only a successful open saves the TimingId; closing leaves the stored
                            // value as it is.
                            mMkv.encode("TimingId", aData.get(position).getF_Id());
                        }

                        @Override
                        public void onFaileure(int code, Exception e) {
                            Log.e("开启定時", "onFaileure: " + e.getMessage());


                        }
                    });
                } else {
                    String url = URLCommon.CLOSEUSERTIMING;
                    Log.d("关闭定時", "uid:" + mMkv.decodeString("UID") + "/pid=" + mMkv.decodeString("PID") + "/TimingId=" + aData.get(position).getF_Id());
                    Map<String, String> params = new HashMap<>();
                    params.put("UserId", mMkv.decodeString("UID"));
                    params.put("GameId", mMkv.decodeString("PID"));
                    params.put("TimingId", aData.get(position).getF_Id());
                    HttpReqeust.doHttpReqeust("POST", url, params, new HttpReqeust.StringCallback() {
                        @Override
                        public void onSuccess(String res) {
                            Log.e("关闭定時", "onSuccess: " + res);
                            mSwitchTimeClickListener.SwitchTimeclickListener(buttonView, isChecked, position);
                        }

                        @Override
                        public void onFaileure(int code, Exception e) {
                            Log.e("关闭定時", "onFaileure: " + e.getMessage());


                        }
                    });
                }
            }
        });


        return convertView;
    }

    /**
     * Overload that forwards straight to SwitchTimeClickListener with the given position.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position) {
        mSwitchTimeClickListener.SwitchTimeclickListener(buttonView, isChecked, position);
    }

    /**
     * Caches a row's label and switch in the convertView tag.
     */
    static class ViewHolder {
        TextView nameTextView;
        Switch btnVerify;
    }

    public interface SwitchTimeClickListener {
        void SwitchTimeclickListener(View v, boolean isChecked, int position);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
