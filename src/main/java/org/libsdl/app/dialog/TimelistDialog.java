/*
 * Centered popup listing a user's timings fetched from the server, with add and edit buttons and a
 * switch on each row. initView sends a POST with the user id. A reply whose state is true is
 * parsed with Gson into mTimes, and mHnadler then builds the TimeAdapter and attaches it to the
 * list. Switch taps come back through SwitchTimeclickListener, which reports the entry's length to
 * the host listener; turning one entry on clears the enabled mark on every other entry.
 * LinearLayout1 is shown in onCreate and hidden again in dismiss.
 */
package org.libsdl.app.dialog;

import android.content.Context;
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
import com.kongqw.rockerlibrary.Logger;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.adapter.TimeAdapter;
import org.libsdl.app.domain.TimeEntity;
import org.libsdl.app.http.HttpReqeust;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.utils.Constants;

public class TimelistDialog extends CenterPopupView implements TimeAdapter.SwitchTimeClickListener {
    private final String uid ;
    private MMKV mMkv;
    private TextView timing_add;
    private TextView timing_edit;
    private Context context;
    private TimingDialogClickListener mTimingDialogClickListener;
    private List<TimeEntity> mTimes;
    private ListView list_test;
    private TimeAdapter mTimeAdapter;
    private ScrollView sv;
    private   TimeAdapter.SwitchTimeClickListener mSwitchTimeClickListener;

    public TimelistDialog(Context context,String uid) {
        super(context);
        this.context = context;
        this.uid = uid;
        // The dialog is its own switch listener and is passed to each TimeAdapter that the handler
        // builds.
        this.mSwitchTimeClickListener = this;
    }

    //    通过eventbus接收数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(int position) {
      // EventBus delivers int events here on the main thread. The value is used as an index into
      // mTimes, so the list must already be loaded and the index must be in range; only the model
      // flag changes, and the adapter is not refreshed here.
      Log.v("Edit_Dialog","getEventBusMsg是是是");
      mTimes.get(position).setF_EnabledMark(false);
    }


    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that created the dialog. This lets the HTTP callback hand the list over to that thread. The
     * message's obj is not read; the mTimes field is used directly.
     */
    private  Handler mHnadler = new Handler() {
        public void handleMessage(Message msg) {
            //更新适配器
            mTimeAdapter = new TimeAdapter(mTimes, context,mSwitchTimeClickListener);
            list_test.setAdapter(mTimeAdapter);
        }
    };



    @Override
    protected int getMaxWidth() {
        return (int)(0.6f * Constants.screenWidth);
    }

    @Override
    protected int getMaxHeight() {
        return (int)(0.8f * Constants.screenHeight);
    }

    @Override
    protected void onCreate() {
        // LinearLayout1 has to be found here before any dismiss(), which hides it.
        LinearLayout1 = findViewById(R.id.LinearLayout1);
        LinearLayout1.setVisibility(View.VISIBLE);
        // Opens the SDL_MMKV store in single-process mode and keeps the handle in mMkv.
        mMkv = MMKV.mmkvWithID("SDL_MMKV", MMKV.SINGLE_PROCESS_MODE);
        Log.v("Edit_Dialog","onCreate");
        System.out.println("Edit_Dialog");
        Logger.i("Edit_Dialog", "onCreate");
        // Order matters: initView looks up list_test and the buttons that initData then wires.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.timing_popup_view;
    }

    private void initView() {
        timing_add = (TextView) findViewById(R.id.timing_add);
        timing_edit = (TextView) findViewById(R.id.timing_edit);
        sv = (ScrollView) findViewById(R.id.act_solution_4_sv);
        // Starts the scroll view at the top each time the popup is created.
        sv.smoothScrollTo(0, 0);
        list_test = (ListView) findViewById(R.id.timing_list);
        String url = URLCommon.GETLISTBYUSERID;
        Log.d("獲取定時","uid:"+uid+"/url="+url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserId", uid);
        // The parameters go in the map here. The call is asynchronous, so the list stays empty
        // until onSuccess posts to mHnadler.
        HttpReqeust.doHttpReqeust("POST", url, map, new HttpReqeust.StringCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("獲取定時", "onSuccess: " + response);
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    Log.v("獲取定時", "2");
                    // optBoolean yields false for a missing or non-boolean state, so such replies
                    // are ignored and no adapter is built.
                    boolean acceptstate = json.optBoolean("state");
                    Log.v("獲取定時", "acceptstate=" + acceptstate);
                    if (acceptstate) {
                        // The data field has to be a JSON array of TimeEntity for the parse; an
                        // empty or null "data" gives an empty list.
                        String data = json.optString("data");
                        Log.v("獲取定時", "ssKeydata=" + data);
                        Gson gson = new Gson();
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
                    // A reply that is not JSON is only printed; mTimes and the adapter keep their
                    // previous values.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFaileure(int errorCode, final Exception e) {
                // A failure is only logged, and the list keeps whatever it already showed.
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
                // The host opens the add-timing flow, and then this popup closes itself.
                mTimingDialogClickListener.SettingTime();
                dismiss();
            }
        });
////////////////编辑定時////////////////
        timing_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit leaves this popup open.
                mTimingDialogClickListener.EditTime();
            }
        });
    }


    //////////////定时开关设置///////////////
    @Override
    public void SwitchTimeclickListener(View view, boolean isCheck, int pos) {
        try {
            // The second argument is the entry's F_TimeLength parsed as a decimal int (e.g. "510"
            // gives 510), passed as the interface's pos parameter. An InterruptedException from
            // the host is only printed, and the flags below are still updated.
            mTimingDialogClickListener.setTiming(isCheck,  Integer.parseInt(mTimes.get(pos).getF_TimeLength()));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Switching on is exclusive: with three entries and pos 1, entry 1 is set true and entries
        // 0 and 2 false. Switching off touches only pos, so the other entries keep their marks.
        if (isCheck == true) {
            for (int i = 0; i < mTimes.size(); i++) {
                if (i == pos) {
                    mTimes.get(i).setF_EnabledMark(isCheck);
                } else {
                    if (isCheck == true) {
                        mTimes.get(i).setF_EnabledMark(false);
                    }
                }
            }
        } else {
            for (int i = 0; i < mTimes.size(); i++) {
                if (i == pos) {
                    mTimes.get(i).setF_EnabledMark(isCheck);
                }
            }
        }
        // Redraws the rows from the changed flags; this needs the adapter built by mHnadler.
        mTimeAdapter.notifyDataSetChanged();
    }

    public void setTimingDialogClickListener(TimingDialogClickListener timingDialogClickListener) {
        mTimingDialogClickListener = timingDialogClickListener;
    }

    private View LinearLayout1;

    @Override
    public void dismiss() {
        // LinearLayout1 is hidden after the popup's own dismiss; it is assigned in onCreate, so
        // dismiss must not run before that.
        super.dismiss();

        LinearLayout1.setVisibility(View.GONE);
    }

    private void initEvent() {

    }

    public interface TimingDialogClickListener{
        /**
         * Receives the switch state and the entry's parsed F_TimeLength; any InterruptedException
         * it throws is printed by the caller.
         */
        public void setTiming(boolean isOpen,int pos ) throws InterruptedException;
        public void SettingTime();
        public void EditTime();
    }

}
