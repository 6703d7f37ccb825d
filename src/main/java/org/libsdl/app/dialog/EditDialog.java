/*
 * A centered popup that fetches the user's timings from the server, lists them, and lets each row
 * be deleted after a confirmation. When OK is pressed it hands the resulting list to a caller-set
 * listener. The user id comes from the MMKV store opened in onCreate. The list request is sent in
 * initData, and its callback parses the reply and posts to mHnadler, which builds the adapter and
 * wires the OK button. Deletes from the adapter come back through EditTimeclickListener, which
 * edits mTimes in place and refreshes the same adapter.
 */
package org.libsdl.app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.adapter.EditTimeAdapter;
import org.libsdl.app.animator.IOSStyleDialogAnimator;
import org.libsdl.app.domain.TimeEntity;
import org.libsdl.app.http.HttpReqeust;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.utils.Constants;

@SuppressLint("HandlerLeak")
public class EditDialog extends CenterPopupView implements EditTimeAdapter.EditTimeClickListener {
    private ListView list_test;
    private MMKV mMkv;
    /**
     * Points at this dialog, set in the constructor, and is passed to the adapter so that row
     * delete taps reach EditTimeclickListener.
     */
    private EditTimeAdapter.EditTimeClickListener mEditTimeClickListener;
    private List<TimeEntity> mTimes;
    /**
     * Built with no looper argument, so it runs on the thread that constructs the dialog; the
     * network callback posts here rather than touching views itself. Until a successful reply
     * arrives, there is no adapter and the OK button has no click listener.
     */
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("获取定時", "mHnadler");
            mEditTimeAdapter = new EditTimeAdapter( mTimes,context, mEditTimeClickListener);
            list_test.setAdapter(mEditTimeAdapter);
            list_test.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.v("runnableruble", "您点击了=" + i);
                }
            });
            edit_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOkclickListener.onOkClick(mTimes);
                }
            });
        }
    };

    private EditTimeAdapter mEditTimeAdapter;
    private Context context;
    private TimePicker timepicker;
    private TextView timing_quxiao;
    private Button edit_ok;
    private BasePopupView mTimeDelDialog;

    public EditDialog(Context context) {
        super(context);
        this.context = context;
        mEditTimeClickListener = this;

    }
    /*初始化*/
    @Override
    protected void onCreate() {
        // Must be opened before initData, which reads UID from it for the request body.
        mMkv = MMKV.mmkvWithID("SDL_MMKV", 1);

        initView();
        initData();
        initEvent();
    }
    /**
     * Caps the popup at 60% of screen width and 80% of screen height; for example, 1920 x 1080
     * gives 1152 by 864.
     */
    @Override
    protected int getMaxWidth() {
        return (int) (Constants.screenWidth * 0.6f );
    }

    @Override
    protected int getMaxHeight() {
        return (int) (Constants.screenHeight * 0.8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.edit_popup_view;
    }

    private void initView( ) {

        list_test = (ListView) findViewById(R.id.timing_editlist);
        timing_quxiao = (TextView) findViewById(R.id.timing_quxiao);
        edit_ok = (Button)findViewById(R.id.edit_ok);
    }
    private void initEvent( ) {
    }
    private void initData() {
        timing_quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
            String url = URLCommon.GETLISTBYUSERID;
            Log.d("删除定時", "uid:" + mMkv.decodeString("UID") + "/pid=" + mMkv.decodeString("PID"));
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("UserId", mMkv.decodeString("UID"));
            // The reply must be JSON with a boolean state. When state is false or missing, or the
            // body is not JSON, nothing is posted and the list is never filled.
            HttpReqeust.doHttpReqeust("POST", url, hashMap, new HttpReqeust.StringCallback() {
                @Override
                public void onSuccess(String body) {
                    Log.e("删除定時", "onSuccess: " + body);
                    String rec = body;
                    try {
                        JSONObject jsonObject = new JSONObject(rec);
                        Log.v("删除定時", "2");
                        boolean acceptstate = jsonObject.optBoolean("state");
                        Log.v("删除定時", "acceptstate=" + acceptstate);
                        if (acceptstate) {
                            String ssKeydata = jsonObject.optString("data");
                            Log.v("删除定時", "ssKeydata=" + ssKeydata);
                            Gson gson = new Gson();
                            // data holds a JSON array string of TimeEntity objects. An empty or
                            // absent value makes Gson return null, which is replaced by an empty
                            // list so that later size and index calls work.
                            mTimes = gson.fromJson(ssKeydata, new TypeToken<List<TimeEntity>>() {}.getType());
                            if (mTimes == null) {
                                mTimes = new ArrayList<TimeEntity>();
                            }
                            Log.v("删除定時", "size=" + mTimes.size());
                            for (int j = 0; j < mTimes.size(); j++) {
                            }
                            // The list travels as msg.obj, but the handler reads the mTimes field
                            // instead.
                            Message msg = Message.obtain();
                            msg.obj = mTimes;
                            mHnadler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFaileure(int errorCode, Exception e) {
                    Log.e("获取定時", "onFaileure: " + e.getMessage());
                }
            });

    }
    /**
     * Receives the same mTimes list the dialog shows, including any rows deleted while it was
     * open.
     */
    public interface onOkOnclickListener {
        void onOkClick(List<TimeEntity> times);
    }
    private onOkOnclickListener onOkclickListener;

    /**
     * Called by the adapter for a row's delete control; position indexes mTimes. The server delete
     * runs only after the user confirms. The row is removed locally only when the reply has state
     * true, so a failed request keeps it in the list.
     */
    @Override
    public void EditTimeclickListener( View view,final int position) {
        Log.v("runnableruble", "您点删除了=" + position);
        mTimeDelDialog = new XPopup.Builder(context)
                .customAnimator(new IOSStyleDialogAnimator())
                .asCustom(new MessageDialog(context,
                        null, "您确定删除定时?", new MessageDialog.OnButtonListener() {
                    @Override
                    public void onConfirmClicked(View popupView) {

                        String url = URLCommon.DELETEUSERTIMING;
                        Log.d("删除定時", "uid:" + mMkv.decodeString("UID") + "/pid=" + mMkv.decodeString("PID"));
                        Map<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("UserId", mMkv.decodeString("UID"));
                        // The server identifies the timing by its F_Id, not by its list position.
                        hashMap.put("TimingId", mTimes.get(position).getF_Id());
                        HttpReqeust.doHttpReqeust("POST", url, hashMap, new HttpReqeust.StringCallback() {
                            @Override
                            public void onSuccess(String body) {
                                Log.e("删除定時", "onSuccess: " + body);
                                try {
                                    if (!new JSONObject(body).optBoolean("state")) {
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // Removes the single entry at position. Because j equals position
                                // only once, no second row is removed even though the indexes
                                // shift after the removal.
                                for (int j = 0; j < mTimes.size(); j++) {
                                    if (j == position) {
                                        mTimes.remove(j);
                                    }
                                }
                                // Closes the confirm popup and redraws the list from the shortened
                                // mTimes.
                                mTimeDelDialog.dismiss();
                                mEditTimeAdapter.notifyDataSetChanged();
                            }
                            @Override
                            public void onFaileure(int errorCode, Exception e) {
                                Log.e("获取定時", "onFaileure: " + e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onCancelClicked(View view) {

                    }
                }));
        mTimeDelDialog .show();
        for (int i = 0; i < mTimes.size(); i++) {
            Log.v("Edit_Dialog2:time=", "" + mTimes.get(i).getTime());
        }
        // This refresh runs right after the confirm popup opens, before any delete. The visible
        // change comes from the refresh in the success callback.
        mEditTimeAdapter.notifyDataSetChanged();
    }
    public void setonOkclickListener(onOkOnclickListener onOkclickListener) {
        this.onOkclickListener = onOkclickListener;
    }
}
