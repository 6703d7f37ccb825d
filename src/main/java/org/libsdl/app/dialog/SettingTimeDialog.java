/*
 * Centered popup that lets the user pick an hour and a minute, turns the pair into a total number
 * of minutes and posts it with the user id to the timing endpoint. onCreate binds the views, then
 * fills both pickers and wires the buttons. Each picker's select callback writes into the shared
 * hour and minute fields, and the OK handler reads them. A successful reply resets those fields to
 * zero and notifies the registered TimingDialogClickListener, while the popup is dismissed as soon
 * as the request is sent.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.libsdl.app.R;
import org.libsdl.app.http.HttpReqeust;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.utils.Constants;
import org.libsdl.app.view.PickerView;

public class SettingTimeDialog extends CenterPopupView {
    /**
     * Stays 0 unless the hour picker's select callback runs; if both stay 0, the request carries a
     * TimeLength of 0.
     */
    private int hour = 0; // 小时
    private int minute = 0; // 分
    private int year, month, day;
    private TextView pop_timing_ok;
    private TextView pop_timing_out;
    private TimePicker timepicker;
    private Calendar cal;
    private String timeStr;
    private PickerView minute_pv;
    private PickerView hour_pv;
    private final String uid;
    private Context context;
    private TimingDialogClickListener mTimingDialogClickListener;

    public SettingTimeDialog(Context context, String uid) {
        super(context);
        this.context = context;
        this.uid = uid;
    }


    @Override
    protected void onCreate() {
        // initView must run first, because initData uses hour_pv, minute_pv and the two buttons
        // that initView looks up.
        initView();
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        // The popup base class inflates this layout, so it has to contain the hour_pv, minute_pv,
        // pop_timing_ok and pop_timing_out ids used in initView.
        return R.layout.settingtime_popup_view;
    }

    private void initView() {
        minute_pv = (PickerView) findViewById(R.id.minute_pv);
        hour_pv = (PickerView) findViewById(R.id.hour_pv);
        pop_timing_ok = (TextView) findViewById(R.id.pop_timing_ok);
        pop_timing_out = (TextView) findViewById(R.id.pop_timing_out);
    }

    private void initEvent() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1; // 0-11 所以要+1
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY); // 24时
        minute = cal.get(Calendar.MINUTE);
    }


    private void initData() {
        List<String> data1 = new ArrayList<String>();
        List<String> data2 = new ArrayList<String>();
        // Hour choices as two-digit text, with each value listed twice; every entry must parse as
        // a decimal int in onSelect, e.g. "08" gives 8.
        String[] data3 = new String[]{"00", "06", "07", "08", "09", "10", "11", "12", "00", "06", "07", "08", "09", "10", "11", "12"};
        // Minute choices, also listed twice; choosing "35" sets minute to 35 in the minute select
        // callback.
        String[] data4 = new String[]{"00", "30", "35", "40", "45", "50", "55", "00", "30", "35", "40", "45", "50", "55"};
        for (int i = 0; i < data4.length; i++) {
            data1.add(data4[i]);
        }
        for (int i = 0; i < data3.length; i++) {
            data2.add(data3[i]);
        }
        hour_pv.setData(data2);
        hour_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                hour = Integer.parseInt(text);
                Log.d("定時","hour:"+text+"->"+hour);
            }
        });
        minute_pv.setData(data1);
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                minute = Integer.parseInt(text);
                Log.d("定時","minute:"+text+"->"+minute);
            }
        });
        pop_timing_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("定時","*hour:"+hour+"/*minute:"+minute);
                //总的时长XXXX 分钟
                int mM=hour*60+minute;
                // The user id and the length travel in the query string of the POST url.
                String url = URLCommon.SETUSERTIMING + "?UserId=" + uid + "&TimeLength="
                        + mM;
                Log.d("定時","mM:"+mM+"/url="+url);
                Map<String, String> map = new HashMap<String, String>();
                map.put("UserId", uid);
                map.put("TimeLength", String.valueOf(mM));
                // The request is asynchronous, so this call returns before the reply and dismiss()
                // below runs straight away; the callbacks fire after the popup has closed.
                HttpReqeust.doHttpReqeust("POST", url, null, new HttpReqeust.StringCallback() {

                    @Override
                    public void onSuccess(String response) {
                        Log.e("定時", "onSuccess: " + response);
                       // Back to zero, so a later opening of this same instance starts from 0
                       // hours 0 minutes unless the pickers report again.
                       hour = 0;
                      minute = 0;
                       // setTimingDialogClickListener must have been called before OK is pressed;
                       // the listener is told only on success.
                       mTimingDialogClickListener.SettingTimeOK();



                    }

                    @Override
                    public void onFaileure(int errorCode, final Exception e) {
                        // A failed request is only logged; the listener is not called, and hour
                        // and minute keep their values.
                        Log.e("定時", "onFaileure: " + e.getMessage());
                    }
                });
                dismiss();
            }
        });
        pop_timing_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the popup without sending anything.
                dismiss();

            }
        });
    }

    public void setTimingDialogClickListener(TimingDialogClickListener timingDialogClickListener) {
        mTimingDialogClickListener = timingDialogClickListener;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at 60% of the stored screen width, e.g. 1920 px gives 1152 px.
        return (int)(0.6f * Constants.screenWidth);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 80% of the stored screen height, e.g. 1080 px gives 864 px.
        return (int)(0.8f * Constants.screenHeight);
    }

    /**
     * The host implements this to learn that the server accepted a new timing.
     */
    public interface TimingDialogClickListener {
        void SettingTimeOK();
    }


}
