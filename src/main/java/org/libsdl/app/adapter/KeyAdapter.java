/*
 * Binds a list of saved keyboard entries to rows that show a title and five action views, with one
 * optional highlighted row, and runs each row's action. Edit, use and upload each start a
 * background thread that posts a form body to a URL and reads a single response line. Delete and
 * rename go straight to the callbacks. Fetched results go back to the thread that built the
 * adapter, through mHnadler or a lambda posted to it, before reaching KeyClickListener. The last
 * fetched scheme is also kept in mKeyboardScheme. A delete tap calls both KeyClickListener and
 * OnDelClickListener, so SetOnDelClickListener needs to have been called before one.
 */
package org.libsdl.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.domain.EditKeyboard;
import org.libsdl.app.domain.FlineControl;
import org.libsdl.app.domain.FxControl;
import org.libsdl.app.domain.KeyBoardMyControl;
import org.libsdl.app.domain.KeyControl;
import org.libsdl.app.domain.KeyboardScheme;
import org.libsdl.app.domain.SKeyControl;
import org.libsdl.app.domain.TFxControl;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.utils.Logger;

/**
 * Implements View.OnClickListener, but its onClick(View) body is empty; getView gives each action
 * view its own anonymous listener instead.
 */
public class KeyAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "KeyAdapter";
    /**
     * User id sent as the UserId field by UpKeyRequestPost; it is fixed at construction.
     */
    private final String Uid;
    /**
     * getCount and every row action read this list by position; the adapter itself never adds or
     * removes entries.
     */
    private List<KeyBoardMyControl> aData;
    private Context mContext;
    private KeyClickListener mKeyClickListener;
    /**
     * Last scheme built by getKeyboardRequestPost or GetVirtualKeyboardRequestPost; both write it
     * from their worker threads.
     */
    private KeyboardScheme mKeyboardScheme;
    private OnDelClickListener mOnDelClickListener;
    /**
     * Metadata of the last keyboard fetched by GetVirtualKeyboardRequestPost, handed to
     * KeyEditclickListener together with mKeyboardScheme.
     */
    private EditKeyboard mEditKeyboard;
    /**
     * -1 highlights no row, because positions start at 0.
     */
    private int selectedPosition = -1;


    /**
     * Stores the list reference itself, so later changes the caller makes through that list show
     * up the next time getView runs.
     */
    public KeyAdapter(List<KeyBoardMyControl> data, Context context, KeyClickListener mKeyClickListener, String uid) {
        this.aData = data;
        this.mContext = context;
        this.mKeyClickListener = mKeyClickListener;
        this.Uid = uid;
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
        // The position doubles as the id, so ids are not stable if entries move.
        return position;
    }

    /**
     * Only stores the index; the highlight changes when getView next binds the affected rows.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates the row and looks up its six views once per new view; recycled views reuse the
        // ViewHolder kept in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.key_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.key_name = (TextView) convertView.findViewById(R.id.key_name);
            viewHolder.key_my_eidt = (TextView) convertView.findViewById(R.id.key_my_eidt);
            viewHolder.key_my_use = (TextView) convertView.findViewById(R.id.key_my_use);
            viewHolder.key_my_del = (TextView) convertView.findViewById(R.id.key_my_del);
            viewHolder.key_my_modifyName = (TextView) convertView.findViewById(R.id.key_my_modifyName);
            viewHolder.key_my_Up = (TextView) convertView.findViewById(R.id.key_my_Up);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set selected, pressed and colour, because a recycled view may still carry
        // the previous row's highlight.
        if (selectedPosition == position) {
            viewHolder.key_name.setSelected(true);
            viewHolder.key_name.setPressed(true);
            viewHolder.key_name.setTextColor(Color.parseColor("#FF4044"));
        } else {
            viewHolder.key_name.setSelected(false);
            viewHolder.key_name.setPressed(false);
            viewHolder.key_name.setTextColor(Color.parseColor("#333333"));
        }
        Log.v("key_namekey_name", "key_name=" + aData.get(position).getTitle());
        viewHolder.key_name.setText(aData.get(position).getTitle());
        // Listeners are replaced on every bind and each captures this call's position, so a
        // recycled view acts on the row it now shows.
        viewHolder.key_my_eidt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the whole keyboard; on success the result ends in KeyEditclickListener.
                GetVirtualKeyboardRequestPost(URLCommon.GETVIRTUALKEYBOARDINFO, aData.get(position).getId());
            }
        });

        viewHolder.key_my_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the scheme; on success message 1 ends in KeyUseclickListener with this
                // row's id.
                getKeyboardRequestPost(URLCommon.USEVIRTUALKEYBOARD, aData.get(position).getId());
            }
        });

        viewHolder.key_my_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners get the same title and position, KeyClickListener first.
                mKeyClickListener.KeyDelclickListener(aData.get(position).getTitle(), position);
                mOnDelClickListener.onDelClick(aData.get(position).getTitle(), position);
            }
        });

        viewHolder.key_my_modifyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's id into the parameter named title.
                mKeyClickListener.KeyModifyNameclickListener(aData.get(position).getId());
            }
        });

        viewHolder.key_my_Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads this row's id with the adapter's Uid; a 200 reply only shows a toast.
                UpKeyRequestPost(URLCommon.ADDSYSTEM, aData.get(position).getId());
            }
        });

        return convertView;
    }


    /**
     * Fires all four KeyClickListener callbacks in order: edit with the given objects, use with
     * the id at position, delete with title and position, then rename with title.
     */
    public void onClick(EditKeyboard mEditKeyboard, KeyboardScheme mKeyboardScheme, String title, int position) {
        mKeyClickListener.KeyEditclickListener(mEditKeyboard, mKeyboardScheme);
        mKeyClickListener.KeyUseclickListener(mKeyboardScheme, aData.get(position).getId());
        mKeyClickListener.KeyDelclickListener(title, position);
        mKeyClickListener.KeyModifyNameclickListener(title);
    }

    /**
     * Replaces any earlier delete listener; only one is kept.
     */
    public void SetOnDelClickListener(OnDelClickListener onDelClickListener) {
        mOnDelClickListener = onDelClickListener;

    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Message codes: 0 means an empty response and is ignored, 1 means a scheme was fetched and
     * obj holds the scheme and the data bundle holds its Id, 3 means the upload got HTTP 200. Code 2
     * is never sent here.
     */
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    Logger.d(TAG, "mHnadler 1");
                    // The message carries the parsed scheme in obj and the Id in its data bundle.
                    mKeyClickListener.KeyUseclickListener((KeyboardScheme) msg.obj, msg.getData().getString("Id"));
                    break;
                case 2:
                    break;
                case 3:
                    // Shown for any 200 reply, whatever the body says.
                    Toast.makeText(mContext, "您已经上传到云端键盘!", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Callbacks to the host; edit and use arrive on mHnadler's thread, delete and rename on the
     * thread that handled the tap.
     */
    public interface KeyClickListener {
        void KeyEditclickListener(EditKeyboard mEditKeyboard, KeyboardScheme mKeyboardScheme);

        /**
         * u is the Id that was sent in the request.
         */
        void KeyUseclickListener(KeyboardScheme mKeyboardScheme, String u);

        void KeyDelclickListener(String title, int position);

        void KeyModifyNameclickListener(String title);
    }

    /**
     * Second delete listener; within this adapter only onDelClick is called, from the delete tap.
     */
    public interface OnDelClickListener {

        void onDelClick(String title, int position);

        void onEditClick(KeyboardScheme keyboardScheme);
    }


    /**
     * Posts the form body "Id=<id>". On a true "state", it parses "data" into mKeyboardScheme and
     * sends message 1. A response other than 200, an empty body, a first line of null or an empty
     * "data" gives message 0. A false "state" sends nothing.
     */
    public void getKeyboardRequestPost(String url, String Id) {
        // Android does not allow network I/O on the main thread, so each call starts its own
        // thread and returns results through mHnadler.
        new Thread() {
            // Holds the first response line; it stays null when the status is not 200.
            private String line;

            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {

                    URL url1 = new URL(url);
                    httpURLConnection = (HttpURLConnection) url1.openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    PrintStream printStream = new PrintStream(outputStream);

                    String submitData = "Id=" + Id;
                    Log.v("getKeyboard:" + Id, "submitData=" + submitData);
                    printStream.print(submitData);
                    // Closing the print stream finishes the body before getResponseCode sends the
                    // request and waits for the status.
                    printStream.close();

                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();

                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

                        // Only the first line is read, so the JSON reply has to fit on one line.
                        line = bufferedReader.readLine();
                        bufferedReader.close();
                        Log.v("getKeyboard:" + Id, "acceptData=" + line);
                    }

                    Log.v("getKeyboard:" + Id, "mKeyboardScheme=0");
                    if (line == null) {
                        Message message = Message.obtain();
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }
                    Log.v("getKeyboard:" + Id, "mKeyboardScheme=1");
                    // A line that is not a JSON object throws JSONException, which is only
                    // printed, and no message is sent.
                    JSONObject jsonObject = new JSONObject(String.valueOf(line));
                    // optBoolean gives false when state is missing or not a boolean, so that case
                    // also sends nothing.
                    boolean state = jsonObject.optBoolean("state");
                    if (state) {
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Message message = Message.obtain();

                        KeyboardScheme scheme = gson.fromJson(data, new TypeToken<KeyboardScheme>() {
                        }.getType());
                        if (scheme == null) {
                            message.what = 0;
                            mHnadler.sendMessage(message);
                            return;
                        }
                        // Written from this worker thread; the handler takes the scheme from
                        // msg.obj, not from this field.
                        mKeyboardScheme = scheme;
                        Log.v("getKeyboard:" + Id, "mKeyboardScheme=" + scheme.getSchemeName());
                        message.obj = scheme;
                        // getData creates the bundle on first use, so putString works on a freshly
                        // obtained Message.
                        message.getData().putString("Id", Id);

                        message.what = 1;
                        mHnadler.sendMessage(message);


                    }
                } catch (MalformedURLException e) {
                    // Every failure is only printed; the host gets no message or callback.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Releases the connection on every path, including the early returns above.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Returns the named array as JSON text, or "[]" when the key is missing or not an array, so
     * Gson yields an empty list instead of null.
     */
    private static String arrayText(JSONObject object, String name) {
        JSONArray array = object.optJSONArray(name);
        return array == null ? "[]" : array.toString();
    }


    /**
     * Caches a row's views in the convertView tag so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView key_name;
        TextView key_my_eidt;
        TextView key_my_use;
        TextView key_my_del;
        TextView key_my_modifyName;
        TextView key_my_Up;
    }

    /**
     * Posts Id=<id> like getKeyboardRequestPost, but builds an EditKeyboard and a KeyboardScheme
     * field by field from the reply's data object and hands both to KeyEditclickListener on
     * mHnadler's thread. A null first line sends message 0. A false state, a missing Content
     * object or any exception ends with no callback.
     */
    public void GetVirtualKeyboardRequestPost(String url, String Id) {
        new Thread() {
            private String line;

            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {

                    URL url1 = new URL(url);
                    httpURLConnection = (HttpURLConnection) url1.openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    PrintStream printStream = new PrintStream(outputStream);

                    String submitData = "Id=" + Id;
                    Log.v("GetVirtualKeyboard:" + Id, "submitData=" + submitData);
                    printStream.print(submitData);
                    printStream.close();

                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();

                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

                        line = bufferedReader.readLine();
                        bufferedReader.close();
                        Log.v("GetVirtualKeyboard:" + Id, "acceptData=" + line);
                    }

                    Log.v("GetVirtualKeyboard:" + Id, "mKeyboardScheme=0");
                    // A non-200 reply also leaves line null and lands here.
                    if (line == null) {
                        Message message = Message.obtain();
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }
                    Log.v("GetVirtualKeyboard:" + Id, "mKeyboardScheme=1");
                    JSONObject jsonObject = new JSONObject(String.valueOf(line));
                    boolean state = jsonObject.optBoolean("state");
                    if (state) {
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();

                        // data is parsed a second time as an object; a data value that is not a
                        // JSON object throws JSONException.
                        JSONObject jsonObjectData = new JSONObject(data);
                        // Both fields are replaced before parsing finishes, so an early return
                        // leaves a new EditKeyboard and an empty scheme in them.
                        mEditKeyboard = new EditKeyboard();

                        mKeyboardScheme = new KeyboardScheme();
                        // Each metadata field uses optString, so a missing key becomes an empty
                        // string instead of an error.
                        mEditKeyboard.setTitle(jsonObjectData.optString("Title"));
                        mEditKeyboard.setId(jsonObjectData.optString("Id"));
                        mEditKeyboard.setUid(jsonObjectData.optString("Uid"));
                        mEditKeyboard.setCreateTime(jsonObjectData.optString("CreateTime"));
                        mEditKeyboard.setIsOnShow(jsonObjectData.optString("IsOnShow"));
                        mEditKeyboard.setIsSystem(jsonObjectData.optString("IsSystem"));
                        mEditKeyboard.setGameType(jsonObjectData.optString("GameType"));
                        mEditKeyboard.setHot(jsonObjectData.optString("Hot"));

                        // Content must be a nested object; if it is missing or a plain string,
                        // optJSONObject gives null and the method returns with no callback.
                        JSONObject jsonObject_mKeyboardScheme = jsonObjectData.optJSONObject("Content");
                        if (jsonObject_mKeyboardScheme == null) {
                            return;
                        }
                        mKeyboardScheme.setSchemeName(jsonObject_mKeyboardScheme.optString("schemeName"));
                        mKeyboardScheme.setSchemeId(jsonObject_mKeyboardScheme.optInt("schemeId"));


                        // mSKeyControl is built by hand while the other four lists go through Gson
                        // below; an absent or empty array leaves the scheme's list unset.
                        JSONArray mSKeyControlJsonArray = jsonObject_mKeyboardScheme.optJSONArray("mSKeyControl");
                        if (mSKeyControlJsonArray != null) {
                            if (mSKeyControlJsonArray.length() > 0) {
                                List<SKeyControl> mSKeyControl = new ArrayList<>();
                                for (int i = 0; i < mSKeyControlJsonArray.length(); i++) {
                                    JSONObject skeyControlJsonObject = mSKeyControlJsonArray.optJSONObject(i);
                                    SKeyControl sKeyControl = new SKeyControl();
                                    sKeyControl.setKey(skeyControlJsonObject.optInt("key"));
                                    sKeyControl.setViewH(skeyControlJsonObject.optInt("viewH"));
                                    sKeyControl.setViewId(skeyControlJsonObject.optInt("viewId"));
                                    sKeyControl.setViewLevel(skeyControlJsonObject.optInt("viewLevel"));
                                    // Four viewName values are swapped for literal characters and
                                    // every other value is kept as sent; a missing viewName also
                                    // reads as empty and so becomes a backslash.
                                    if (skeyControlJsonObject.optString("viewName").equals("u003d")) {
                                        sKeyControl.setViewName("=");
                                    } else if (skeyControlJsonObject.optString("viewName").equals("u0027")) {
                                        sKeyControl.setViewName("\'");
                                    } else if (skeyControlJsonObject.optString("viewName").equals("u002f")) {
                                        sKeyControl.setViewName("/");
                                    } else if (skeyControlJsonObject.optString("viewName").equals("")) {
                                        sKeyControl.setViewName("\\");
                                    } else {
                                        sKeyControl.setViewName(skeyControlJsonObject.optString("viewName"));
                                    }
                                    sKeyControl.setViewW(skeyControlJsonObject.optInt("viewW"));
                                    // optDouble gives NaN for a missing coordinate, and the float
                                    // keeps that NaN.
                                    sKeyControl.setViewX((float) skeyControlJsonObject.optDouble("viewX"));
                                    sKeyControl.setViewY((float) skeyControlJsonObject.optDouble("viewY"));
                                    mSKeyControl.add(sKeyControl);
                                }
                                mKeyboardScheme.setmSKeyControl(mSKeyControl);
                            }
                        }


                        // Because arrayText always supplies an array, each of these four lists is
                        // empty, not null, when its key is absent.
                        List<KeyControl> mKeyControl = gson.fromJson(arrayText(jsonObject_mKeyboardScheme, "schemeKey"), new TypeToken<List<KeyControl>>() {
                        }.getType());
                        List<TFxControl> mTFxControl = gson.fromJson(arrayText(jsonObject_mKeyboardScheme, "schemeTFx"), new TypeToken<List<TFxControl>>() {
                        }.getType());
                        List<FxControl> mFxControl_u = gson.fromJson(arrayText(jsonObject_mKeyboardScheme, "schemeFx"), new TypeToken<List<FxControl>>() {
                        }.getType());
                        List<FlineControl> mFlineControl = gson.fromJson(arrayText(jsonObject_mKeyboardScheme, "schemeFline"), new TypeToken<List<FlineControl>>() {
                        }.getType());
                        mKeyboardScheme.setSchemeKey(mKeyControl);
                        mKeyboardScheme.setSchemeTFx(mTFxControl);
                        mKeyboardScheme.setSchemeFx(mFxControl_u);
                        mKeyboardScheme.setSchemeFline(mFlineControl);

                        Log.v("GetVirtualKeyboard:" + Id, "mKeyboardScheme=" + mKeyboardScheme.getSchemeName());
                        // The lambda reads mEditKeyboard and mKeyboardScheme when it runs on
                        // mHnadler's thread, not when it is posted.
                        mHnadler.post(() -> mKeyClickListener.KeyEditclickListener(mEditKeyboard, mKeyboardScheme));


                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null) {
                        // Runs on every path, including the return after a missing Content.
                        httpURLConnection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Posts Id and the adapter's Uid as UserId; any 200 reply sends message 3, which shows the
     * upload toast whatever the body holds. Other status codes and I/O failures only log or print.
     */
    public void UpKeyRequestPost(String url, String Id) {
        new Thread() {
            private String line;

            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {

                    URL url1 = new URL(url);
                    httpURLConnection = (HttpURLConnection) url1.openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    PrintStream printStream = new PrintStream(outputStream);


                    String submitData = "Id=" + Id + "&UserId=" + Uid;
                    Log.v("UpKeyRequestPost", "submitData=" + submitData);
                    printStream.print(submitData);
                    printStream.close();

                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();

                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

                        // The line is read only so it can be logged.
                        line = bufferedReader.readLine();
                        bufferedReader.close();

                        Message message = Message.obtain();
                        message.what = 3;
                        mHnadler.sendMessage(message);
                        Log.v("UpKeyRequestPost", "acceptData=" + line);
                    }


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }.start();
    }

}
