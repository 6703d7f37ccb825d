/*
 * Dialog variant of the timing list, built on BaseDialog. initView posts the user id to fetch
 * timings, a reply with state true is parsed by Gson into mTimes, and mHnadler then attaches a new
 * TimeAdapter to the list. The add and edit buttons forward to the host listener. A row's switch
 * sets that entry's open flag, saves the whole list locally under the key "times" and refreshes
 * the rows.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.adapter.TimeAdapter;
import org.libsdl.app.domain.TimeEntity;
import org.libsdl.app.http.HttpReqeust;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.utils.MySharePrefer;

public class TimingDialog extends BaseDialog implements TimeAdapter.SwitchTimeClickListener {
    private TextView timing_add;
    private TextView timing_edit;
    private Context context;
    private TimingDialogClickListener mTimingDialogClickListener;
    private List<TimeEntity> mTimes;
    private ListView list_test;
    private TimeAdapter mTimeAdapter;
    private ScrollView sv;
    private final String uid ;
    private   TimeAdapter.SwitchTimeClickListener mSwitchTimeClickListener;

    public TimingDialog(Context context,String uid) {
        super(context);
        this.context = context;
        this.uid = uid;
        // The dialog is its own switch listener and is passed to every adapter mHnadler creates.
        this.mSwitchTimeClickListener = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timing_popup_view);
        // Outside taps don't close it; the add button dismisses it after notifying the host.
        setCanceledOnTouchOutside(false);
        // initView must run before initData, because initData sets listeners on views that
        // initView looks up.
        initView();
        initData();
        Log.v("Edit_Dialog","onCreate");
        System.out.println("Edit_Dialog");
    }

    /**
     * With the no-argument constructor, handleMessage runs on the looper of the thread that
     * created the dialog. Each message builds a fresh adapter, so mTimeAdapter stays null until
     * the first successful reply.
     */
    private Handler mHnadler = new Handler() {
        public void handleMessage(Message msg) {
            Log.d("獲取定時","mHnadler");
            mTimeAdapter = new TimeAdapter(mTimes, context,mSwitchTimeClickListener);
            list_test.setAdapter(mTimeAdapter);
        }
    };


    private void initView() {
        timing_add = (TextView) findViewById(R.id.timing_add);
        timing_edit = (TextView) findViewById(R.id.timing_edit);
        sv = (ScrollView) findViewById(R.id.act_solution_4_sv);
        sv.smoothScrollTo(0, 0);
        list_test = (ListView) findViewById(R.id.timing_list);
        String url = URLCommon.GETLISTBYUSERID;
        Log.d("獲取定時","uid:"+uid+"/url="+url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserId", uid);
        // The request is asynchronous; until onSuccess posts to mHnadler, the list shows nothing.
        HttpReqeust.doHttpReqeust("POST", url, map, new HttpReqeust.StringCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("獲取定時", "onSuccess: " + response);
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    Log.v("獲取定時", "2");
                    // A missing or non-boolean state reads as false, and the reply is then
                    // ignored.
                    boolean acceptstate = json.optBoolean("state");
                    Log.v("獲取定時", "acceptstate=" + acceptstate);
                    if (acceptstate) {
                        String data = json.optString("data");
                        Log.v("獲取定時", "ssKeydata=" + data);
                        Gson gson = new Gson();
                        // Gson maps a JSON array onto a TimeEntity list; an empty "data" string
                        // gives null, which is replaced below with an empty list.
                        mTimes = gson.fromJson(data, new TypeToken<List<TimeEntity>>() {}.getType());
                        if (mTimes == null) {
                            mTimes = new ArrayList<TimeEntity>();
                        }
                        Log.v("獲取定時", "size=" + mTimes.size());
                        for (int i = 0; i < mTimes.size(); i++) {
                        }
                        //更新主线程
                        Message msg = Message.obtain();
                        msg.obj = mTimes;
                        mHnadler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only printed, leaving mTimes and the adapter as
                    // they were.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFaileure(int errorCode, final Exception e) {
                Log.e("獲取定時", "onFaileure: " + e.getMessage());
            }
        });
    }

    private void initData() {
        list_test.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //listview的每一项点击之后的事件
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.v("runnableruble", "您点击了=" + position);
            }


        });
////////////////添加定時////////////////
        timing_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host opens the add flow, and then this dialog closes.
                mTimingDialogClickListener.SettingTime();
                dismiss();
            }
        });
////////////////编辑定時////////////////
        timing_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit leaves the dialog open.
                mTimingDialogClickListener.EditTime();
            }
        });
    }


    //////////////定时///////////////
    @Override
    public void SwitchTimeclickListener(View view, boolean isCheck, int pos) {
        // Only the entry at pos changes and the other entries keep their open flags, e.g.
        // switching pos 2 on leaves entries 0 and 1 as they were.
        for (int i = 0; i < mTimes.size(); i++) {
            if (i == pos) {
                mTimes.get(i).setOpen(isCheck);
            }
        }
        // The whole list is saved under "times" on every toggle, before the redraw; this needs
        // mTimes already loaded.
        MySharePrefer.setDataList(context,"times",mTimes);
        // Redraws the rows; this needs the adapter that mHnadler built from the first successful
        // reply.
        mTimeAdapter.notifyDataSetChanged();
    }

    public void setTimingDialogClickListener(TimingDialogClickListener timingDialogClickListener) {
        mTimingDialogClickListener = timingDialogClickListener;
    }

    private void initEvent() {

    }

    /**
     * Host callbacks for the add and edit buttons.
     */
    public interface TimingDialogClickListener {
        public void SettingTime();
        public void EditTime();
    }


}
