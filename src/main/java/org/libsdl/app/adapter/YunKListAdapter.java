/*
 * Lists a user's cloud keyboard schemes: getView builds each row from aData, shows the row at
 * selectedPosition in red and wires four buttons per row. Edit and collect pass the row's title,
 * and collect also its position, to the KeyClickListener given at construction. Collect also
 * notifies the OnCollectClickListener set later, and rename does nothing. Use posts the row's id
 * on a background thread, and a successful reply is parsed into a KeyboardScheme. That scheme
 * reaches KeyListUseclickListener through mHnadler, on the thread that built the adapter, and
 * mKeyboardScheme keeps the last one delivered.
 */
package org.libsdl.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.dialog.VirtualKeyDialog;
import org.libsdl.app.domain.KeyBoardYunControl;
import org.libsdl.app.domain.KeyboardScheme;
import org.libsdl.app.socket.URLCommon;

/**
 * Description: 个人自定义键盘适配器
 */

public class YunKListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Index of the highlighted row; -1 matches no position, so by default every row is drawn grey.
     */
    private int selectedPosition = -1;
    private List<KeyBoardYunControl> aData;
    private Context mContext;
    private KeyClickListener mKeyClickListener;
    /**
     * Written only by mHnadler when a use request succeeds; nothing in this class reads it back.
     */
    private KeyboardScheme mKeyboardScheme;
    /**
     * Null until SetOnCollectClickListener is called; the collect button calls it without a check,
     * so it must be set before any collect button is tapped.
     */
    private OnCollectClickListener mOnCollectClickListener;

    /**
     * The list is kept by reference, so changes the caller makes to it appear in getCount and
     * getView once the list view refreshes.
     */
    public YunKListAdapter(List<KeyBoardYunControl> aData, Context c, KeyClickListener mKeyClickListener) {
        this.aData = aData;
        mContext = c;
        this.mKeyClickListener = mKeyClickListener;
    }


    @Override
    public int getCount() {
        return aData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so the adapter never hands out row objects; getItemId
        // just reuses the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index; the highlight appears when getView next runs for that row, so the
     * caller must trigger a redraw, for example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Only new rows are inflated, and their five TextViews are cached in a ViewHolder tag;
        // recycled rows reuse the tag, so the layout must contain all five ids.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.key_klist_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.keylist_name = (TextView) convertView.findViewById(R.id.keylist_name);
            viewHolder.keylist_my_eidt = (TextView) convertView.findViewById(R.id.keylist_my_eidt);
            viewHolder.keylist_my_use = (TextView) convertView.findViewById(R.id.keylist_my_use);
            viewHolder.keylist_my_collect = (TextView) convertView.findViewById(R.id.keylist_my_collect);
            viewHolder.keylist_my_modifyName = (TextView) convertView.findViewById(R.id.keylist_my_modifyName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set selected, pressed and colour, because a recycled view may still carry
        // the highlight of the row it showed before. Example: with selectedPosition 2, row 2 gets
        // #FF4044 and rows 0, 1 and 3 get #333333.
        if (selectedPosition == position) {
            viewHolder.keylist_name.setSelected(true);
            viewHolder.keylist_name.setPressed(true);
            viewHolder.keylist_name.setTextColor(Color.parseColor("#FF4044"));
        } else {
            viewHolder.keylist_name.setSelected(false);
            viewHolder.keylist_name.setPressed(false);
            viewHolder.keylist_name.setTextColor(Color.parseColor("#333333"));
        }
        Log.v("key_namekey_name", "key_name=" + aData.get(position).getTitle());

        viewHolder.keylist_name.setText(aData.get(position).getTitle());
        // Listeners are replaced on every bind so each one captures the current position; a
        // recycled view never fires for the row it showed before.
        viewHolder.keylist_my_eidt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyClickListener.KeyListEditclickListener(aData.get(position).getTitle());
            }
        });
        viewHolder.keylist_my_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the network request, not the listener; KeyListUseclickListener
                // is reached later, through mHnadler, and only if the reply parses.
                getKeyboardRequestPost(URLCommon.USEVIRTUALKEYBOARD, aData.get(position).getId());
            }
        });
        viewHolder.keylist_my_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners get the same title and position, in this order; if
                // mOnCollectClickListener is null, the next line throws after the first listener
                // has already run.
                mKeyClickListener.KeyListCollectclickListener(aData.get(position).getTitle(), position);
                mOnCollectClickListener.onCollectClick(aData.get(position).getTitle(), position);
            }
        });
        // The rename handler is empty, so a tap is consumed with no effect.
        viewHolder.keylist_my_modifyName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        return convertView;
    }

    /**
     * Nothing in getView registers the adapter itself as a click listener, so the rows built there
     * never reach this method.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Calls all four KeyClickListener methods one after another with the same title; position must
     * be a valid index into aData, or get throws.
     */
    public void onClick(KeyboardScheme keyboardScheme, String title, int position) {
        mKeyClickListener.KeyListEditclickListener(title);
        mKeyClickListener.KeyListUseclickListener(keyboardScheme, aData.get(position).getId());
        mKeyClickListener.KeyListCollectclickListener(title, position);
        mKeyClickListener.KeyListModifyNameclickListener(title);

    }

    /**
     * Per-row cache stored as the row view's tag, so findViewById runs only once per inflated
     * view.
     */
    static class ViewHolder {
        TextView keylist_name;//键盘方案名称
        TextView keylist_my_eidt;//编辑
        TextView keylist_my_use;//使用
        TextView keylist_my_collect;//收藏
        TextView keylist_my_modifyName;//重命名

    }

    /**
     * 方案编辑删除使用收藏所用的接口
     */
    public interface KeyClickListener {
        void KeyListEditclickListener(String title);

        /**
         * keyboardID is the id the scheme was requested with, not a value read from the scheme.
         */
        void KeyListUseclickListener(KeyboardScheme keyboardScheme, String keyboardID);

        void KeyListCollectclickListener(String title, int position);

        void KeyListModifyNameclickListener(String title);

    }


    /**
     * Created by the no-argument constructor while the adapter is being constructed, so
     * handleMessage runs on that thread's Looper; a thread without a Looper cannot build this
     * adapter.
     */
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 1 is handled; the what 0 sent when no reply line was read matches no
                // case and is dropped.
                case 1:
                    Pair<KeyboardScheme, String> result = (Pair<KeyboardScheme, String>) msg.obj;
                    Log.v("getKeyboard:", "云键盘" + result.second);
                    // The static flag is set before the listener runs, so the listener already
                    // sees it as true.
                    VirtualKeyDialog.sIsUseClouldKeyboard = true;
                    mKeyboardScheme = result.first;
                    mKeyClickListener.KeyListUseclickListener(mKeyboardScheme, result.second);
                    break;


            }
        }
    };

    /**
     * Starts a new thread per call. Posts the form body "Id=<Id>"; on HTTP 200 it reads one line
     * of JSON with "state" and "data". On success, what 1 carries the scheme parsed from "data"
     * and Id to the handler, which stores the scheme in mKeyboardScheme.
     */
    public void getKeyboardRequestPost(String pathString, String Id) {
        // Each call starts its own thread and nothing cancels it; two quick taps run two requests,
        // and their replies reach the handler in whatever order they finish.
        new Thread() {//开辟子线程
            // Stays null unless the status is 200 and the body has at least one line; a null value
            // leads to the what 0 message.
            private String line;

            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();//打开网络连接
                    connection.setRequestMethod("POST");

                    // 设置以POST方式
                    // Post 请求不能使用缓存
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    // 配置本次连接的Content-type，配置为application/x-www-form-urlencoded的
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    // 连接，从url.openConnection()至此的配置必须要在connect之前完成，
                    // 要注意的是connection.getOutputStream会隐含的进行connect。
                    OutputStream outputStream = connection.getOutputStream();
                    PrintStream printStream = new PrintStream(outputStream);
                    String submitData = "Id=" + Id;
                    Log.v("getKeyboard:" + Id, "submitData=" + submitData);
                    printStream.print(submitData);
                    // Closing the PrintStream closes the output stream and ends the body before
                    // getResponseCode sends the request and waits for the status.
                    printStream.close();

                    // Any other status leaves line null, so a 500, for example, ends in the what 0
                    // branch below.
                    if (connection.getResponseCode() == 200) { //判断网络连接状态码是否正常

                        InputStream is = connection.getInputStream();//拿到内容
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                        line = reader.readLine();//转化为字符串
                        reader.close();
                        Log.v("getKeyboard:" + Id, "acceptData=" + line);//打印出信息
                    }
                    Log.v("getKeyboard:" + Id, "mKeyboardScheme=" + 0);
                    if (line == null) {

                        Message message = Message.obtain();
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }

                    Log.v("getKeyboard:" + Id, "mKeyboardScheme=" + 1);
                    // Only the first line is parsed; a JSON body spread over several lines fails
                    // here with a JSONException, which is caught below, and nothing is sent.
                    JSONObject jsonObject = new JSONObject(String.valueOf(line));
                    // optBoolean gives false when state is missing or false, and then no message
                    // is sent at all.
                    boolean isSuccess = jsonObject.optBoolean("state");
                    if (isSuccess) {
                        String content = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Message message = Message.obtain();
                        // Sent inside the message so the handler passes this scheme to the
                        // listener.
                        KeyboardScheme scheme = gson.fromJson(content, new TypeToken<KeyboardScheme>() {
                        }.getType());
                        // A null scheme, for example when data is JSON null, returns with no
                        // message, so the listener gets no callback.
                        if (scheme == null) {
                            return;
                        }
                        Log.v("getKeyboardss:" + Id, "mKeyboardScheme=" + scheme.getSchemeName());
                        message.obj = new Pair<KeyboardScheme, String>(scheme, Id);
                        message.what = 1;
                        mHnadler.sendMessage(message);
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // connection is still null if the URL was malformed or opening it failed,
                    // hence the check.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();//开启线程

    }

    /**
     * 方案列表收藏
     */
    public interface OnCollectClickListener {

        void onCollectClick(String title, int position);
    }

    /**
     * Must be called before any collect button is tapped; the collect handler in getView calls
     * this listener without a null check.
     */
    public void SetOnCollectClickListener(OnCollectClickListener mOnCollectClickListener) {
        this.mOnCollectClickListener = mOnCollectClickListener;
    }

}
