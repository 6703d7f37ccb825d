/*
 * Shows a centered popup for picking virtual keyboard layouts from three tabs (cloud, my and
 * collected), and talks to a server over HTTP form posts to list, delete and collect them. Each
 * request runs on its own worker thread and reads the first line of the reply as JSON. When
 * "state" is true, it hands the parsed list or a status to mHnadler by message code. The handler
 * runs on the thread that built the dialog, fills the list views and shows toasts. The result
 * lists live in fields that the workers write and the handler reads. Host actions leave through
 * onAddOnclickListener.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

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

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.adapter.CollectListAdapter;
import org.libsdl.app.adapter.KeyAdapter;
import org.libsdl.app.adapter.YunFLAdapter;
import org.libsdl.app.adapter.YunKListAdapter;
import org.libsdl.app.animator.IOSStyleDialogAnimator;
import org.libsdl.app.domain.KeyBoardCollectControl;
import org.libsdl.app.domain.KeyBoardFLControl;
import org.libsdl.app.domain.KeyBoardMyControl;
import org.libsdl.app.domain.KeyBoardYunControl;
import org.libsdl.app.domain.KeyboardScheme;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.utils.Constants;
import org.libsdl.app.utils.MySharePrefer;

public class VirtualKeyDialog extends CenterPopupView {
    private Context context;
    private KeyAdapter.KeyClickListener mKeyClickListener;
    private YunKListAdapter.KeyClickListener mKeyListClickListener;
    private CollectListAdapter.KeyClickListener mCollectKeyListClickListener;
    private String uid;
    private final String mGameType;
    /**
     * Scheme list parsed by getKeyRequestPost. Several requests also pass it as msg.obj with code
     * 0, and handler code 0 tests it for null to choose between loading stored schemes and calling
     * onDelClick.
     */
    private List<KeyboardScheme> mkeys;
    /**
     * Latest cloud keyboards of one category. Each type "0" reply replaces it on a worker thread
     * and then posts it as code 2.
     */
    private List<KeyBoardYunControl> mKeyBoards_yun;
    /**
     * Latest collected entries. Each type "2" reply replaces it and posts it as code 4.
     */
    private List<KeyBoardCollectControl> mKeyBoards_collect;
    /**
     * Latest list of the user's own keyboards, stored by each type "1" reply. The my list's delete
     * callback indexes this field at click time, so it sees the most recently stored list.
     */
    private List<KeyBoardMyControl> mKeyBoards_my;
    /**
     * Adapter of the my list, created by handler code 1. Code 3 invalidates it, so code 3 depends
     * on code 1 having run first; in this class, the delete that leads to code 3 starts from this
     * adapter's callback.
     */
    private KeyAdapter listAdapter2;

    private String line;
    public static String GETKEYBOARDINFO_ONLY = "getkeyboardinfo";
    public static String GETKEYBOARDINFO = "Home/GetCustomVirtualKeyboardInfo";
    public static String SETKEYBOARDINFO_ONLY = "setkeyboardinfo";
    public static String SETKEYBOARDINFO = "Home/SetCustomVirtualKeyboardInfo";
    /**
     * Host callbacks, set through setonAddclickListener. They are invoked by the add button, by
     * handler code 0 and by the collect list's use button.
     */
    private onAddOnclickListener onAddclickListener;



    private TextView pop_tv_collect;
    private TextView pop_tv_my;
    private TextView pop_tv_yun;
    private LinearLayout key_collect_ll;
    private LinearLayout key_yun_ll;
    private LinearLayout key_my_ll;
    private TextView pop_my_line;
    private TextView pop_yun_line;
    private TextView pop_line_collect;
    private GridView key_yun_gv;
    /**
     * Cloud categories from getVirtualKeyBoardTypeRequestPost; a null parse becomes an empty list
     * before code 5 carries it.
     */
    private List<KeyBoardFLControl> mKeyBoards_fl;
    private ListView key_yun_fenlei;
    private CollectListAdapter mCollectListAdapter;
    private ListView key_collect_lv;
    public static boolean sIsUseClouldKeyboard = false;
    /**
     * Category adapter; its selected position follows the category last tapped.
     */
    private YunFLAdapter mYunFLAdapter;


    /**
     * Only stores the listeners and ids. Views are looked up later in onCreate, once the popup's
     * layout from getImplLayoutId exists.
     */
    public VirtualKeyDialog(Context context, KeyAdapter.KeyClickListener KeyClickListener, String uid, String GameType,YunKListAdapter.KeyClickListener YunKeyListClickListener,
                            CollectListAdapter.KeyClickListener CollectKeyListClickListener) {
        super(context);
        this.context = context;
        this.mKeyClickListener = KeyClickListener;
        this.uid = uid;
        this.mGameType = GameType;
        this.mKeyListClickListener=YunKeyListClickListener;
        this.mCollectKeyListClickListener=CollectKeyListClickListener;

    }

    @Override
    protected void onCreate() {
        // initView must run before initEvent, because initEvent's click listeners write to the tab
        // views that initView finds. initData only starts a worker thread, so its result comes
        // back later through mHnadler.
        initView();
        initData();
        initEvent();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.key_popup_view;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of Constants.screenHeight, truncated by the int cast; a height of
        // 1920 gives 1632.
        return (int) (Constants.screenHeight * 0.85f);
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 80% of Constants.screenWidth; a width of 1080 gives 864.
        return (int) (Constants.screenWidth * 0.8f);
    }

    private void initView() {
        // Finds the three tab panels, the tab labels and their underline views. The list views
        // inside the panels are found in initEvent instead.
        key_collect_ll = (LinearLayout) findViewById(R.id.key_collect_ll);
        key_my_ll = (LinearLayout) findViewById(R.id.key_my_ll);
        key_yun_ll = (LinearLayout) findViewById(R.id.key_yun_ll);
        pop_tv_yun = (TextView)findViewById(R.id.pop_tv_yun);
        pop_yun_line = (TextView)findViewById(R.id.pop_yun_line);
        pop_tv_my = (TextView)findViewById(R.id.pop_tv_my);
        pop_my_line = (TextView)findViewById(R.id.pop_my_line);
        pop_line_collect = (TextView)findViewById(R.id.pop_line_collect);
        pop_tv_collect = (TextView)findViewById(R.id.pop_tv_collect);



    }

    private void initData() {
        // Loading starts with the cloud categories only. The my and collected lists are first
        // requested when their tabs are clicked.
        getVirtualKeyBoardTypeRequestPost(URLCommon.GETVIRTUALKEYBOARDTYPE);

    }




    private void initEvent() {
        // Each tab click shows only its own panel and underline, colours its label red and the
        // other two grey, then asks the server again for that tab's data, so every click
        // refetches.
        pop_tv_yun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                key_my_ll.setVisibility(GONE);
                key_yun_ll.setVisibility(VISIBLE);
                key_collect_ll.setVisibility(GONE);

                pop_yun_line.setVisibility(VISIBLE);
                pop_my_line.setVisibility(GONE);
                pop_line_collect.setVisibility(GONE);

                pop_tv_yun.setTextColor(Color.parseColor("#FF4044"));
                pop_tv_my.setTextColor(Color.parseColor("#333333"));
                pop_tv_collect.setTextColor(Color.parseColor("#333333"));
                // Reloading the cloud tab starts again from the categories, so both the category
                // list and the first category's keyboards are replaced.
                getVirtualKeyBoardTypeRequestPost(URLCommon.GETVIRTUALKEYBOARDTYPE);

            }
        });
        pop_tv_my.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                key_my_ll.setVisibility(VISIBLE);
                key_yun_ll.setVisibility(GONE);
                key_collect_ll.setVisibility(GONE);

                pop_yun_line.setVisibility(GONE);
                pop_my_line.setVisibility(VISIBLE);
                pop_line_collect.setVisibility(GONE);

                pop_tv_yun.setTextColor(Color.parseColor("#333333"));
                pop_tv_my.setTextColor(Color.parseColor("#FF4044"));
                pop_tv_collect.setTextColor(Color.parseColor("#333333"));
                // Type "1" asks for the user's own keyboards, with no category or title; the reply
                // arrives as code 1.
                getClassifyRequestPost(URLCommon.GETCLOUDKEYBOARD, "1", "", "");

            }
        });
        pop_tv_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                key_collect_ll.setVisibility(VISIBLE);
                key_my_ll.setVisibility(GONE);
                key_yun_ll.setVisibility(GONE);

                pop_line_collect.setVisibility(VISIBLE);
                pop_yun_line.setVisibility(GONE);
                pop_my_line.setVisibility(GONE);

                pop_tv_yun.setTextColor(Color.parseColor("#333333"));
                pop_tv_my.setTextColor(Color.parseColor("#333333"));
                pop_tv_collect.setTextColor(Color.parseColor("#FF4044"));
                // Type "2" asks for the collected keyboards, with no category or title; the reply
                // arrives as code 4.
                getClassifyRequestPost(URLCommon.GETCLOUDKEYBOARD, "2", "", "");
            }
        });
        TextView add = findViewById(R.id.key_pop_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a host listener the click does nothing and the popup stays open. With
                // one, the host is told first and the popup then closes.
                if (onAddclickListener != null) {
                    onAddclickListener.onAddClick();
                    VirtualKeyDialog.this.dismiss();
                }
            }
        });
        ImageView popKeyXiaoshi =  findViewById(R.id.pop_key_xiaoshi);
        popKeyXiaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the popup; no request is made and no host callback
                // runs.
                VirtualKeyDialog.this.dismiss();
            }
        });
        // 云
         key_yun_fenlei = (ListView)findViewById(R.id.key_yun_fenlei);
         // These list views are filled only by the handler: the category list above by code 5,
         // this grid by code 2 and the collect list below by code 4.
         key_yun_gv = (GridView)findViewById(R.id.key_yun_gv);
        //收藏
          key_collect_lv = (ListView)findViewById(R.id.key_collect_lv);


        Log.v("VKD_KeyboardScheme", "uid=" + uid);
    }

    public void setonAddclickListener(onAddOnclickListener onAddclickListener) {
        this.onAddclickListener = onAddclickListener;
    }

    /**
     * Posts Uid to pathString and parses "data" into mkeys as KeyboardScheme objects. It posts
     * code 1 on success and code 0 when no reply line was read. A reply with "state" false, or
     * JSON that fails to parse, posts nothing.
     */
    public void getKeyRequestPost(String pathString) {
        new Thread() {
            private String line;
            private Gson gson;
            private String acceptData;

            @Override
            public void run() {
                Log.v("getKeyRequestPost", "pathString=" + pathString);
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    // 发送请求参数
                    PrintStream ps = new PrintStream(out);
                    // With uid "u1" the body is "Uid=u1"; the value is concatenated as is.
                    String submitData = "Uid=" + uid;
                    Log.v("getKeyRequestPost", "submitData=" + submitData);
                    ps.print(submitData);
                    // 服务器返回响应代码
                    int responseCode = connection.getResponseCode();
                    // Any other status skips reading, so line stays null and the empty-reply
                    // branch below runs. Because line is a field of this new Thread, it starts
                    // null on every call.
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        // Only the first line of the body is read, so a reply split over several
                        // lines is cut there and fails to parse.
                        line = reader.readLine();
                        Log.v("getKeyRequestPost", "acceptData=" + line);
                    }
                    // An empty or non-200 reply still notifies the handler, with code 0.
                    if (line == null) {
                        Message message = Message.obtain();
                        message.obj = mkeys;
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(line);
                        Log.v("getKeyRequestPost", "2");
                        boolean isState = jsonObject.optBoolean("state");
                        Log.v("getKeyRequestPost", "acceptstate=" + isState);
                        if (isState) {
                            String ssKeydata = jsonObject.optString("data");
                            Log.v("getKeyRequestPost", "ssKeydata=" + ssKeydata);
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // KeyboardScheme objects rather than plain maps.
                            mkeys = gson.fromJson(ssKeydata, new TypeToken<List<KeyboardScheme>>() {
                            }.getType());
                            Log.v("getKeyRequestPost", "size=" + mkeys.size());
                            for (int j = 0; j < mkeys.size(); j++) {
                                Log.v("getKeyRequestPost", "Name2=" + mkeys.get(j).getSchemeName());
                            }
                            if (!mkeys.isEmpty()) {
                                Log.v("getKeyRequestPost", "isState=" + mkeys.get(0).getSchemeName());
                            }
                            Message message = Message.obtain();
                            message.obj = mkeys;
                            message.what = 1;
                            mHnadler.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Posts Uid and content to pathString, and on a true "state" parses "data" as a JSON object.
     * No handler message is posted on any path, so the dialog shows nothing after a save.
     */
    public void SaveKeyRequestPost(String pathString, String content) {
        //在子线程中进行网络操作
        new Thread() {
            private String line;

            @Override
            public void run() {
                Log.v("SaveKeyRequestPost", "pathString=" + pathString);
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    // 发送请求参数
                    PrintStream ps = new PrintStream(out);
                    // With uid "u1" and content "abc" the body is "Uid=u1&content=abc".
                    String submitData = "Uid=" + uid + "&content=" + content;
                    Log.v("SaveKeyRequestPost", "submitData=" + submitData);
                    ps.print(submitData);
                    // 服务器返回响应代码
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        line = reader.readLine();
                        Log.v("SaveKeyRequestPost", "acceptData=" + line);

                    }
                    // Unlike the other requests, an empty or non-200 reply here posts no code 0;
                    // the thread just ends.
                    if (line == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(line);
                        boolean isState = jsonObject.optBoolean("state");
                        if (isState) {
                            String ssKeydata = jsonObject.optString("data");
                            Log.v("解析使用情况", "data=" + ssKeydata);
                            // A "data" value that is not a JSON object throws JSONException, which
                            // is caught and printed below.
                            JSONObject jsonObject2 = new JSONObject(ssKeydata);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }.start();
    }

    /**
     * Runs on the Looper of the thread that constructs the dialog, so all view and toast work
     * asked for by the worker threads happens here. Codes: 0 empty reply, 1 my list, 2 cloud
     * keyboards, 3 my keyboard deleted, 4 collected list, 5 cloud categories, 6 collected entry
     * deleted, 13 collected. Other codes are ignored.
     */
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 looks only at the field mkeys, not msg.obj. When mkeys is null, the
                // stored KeyboardScheme list is read from preferences and emptied, leaving mkeys
                // non-null. When mkeys is already set, the host's onDelClick is called.
                case 0:
                    if (mkeys == null) {
                        mkeys = MySharePrefer.getDataList(context, "KeyboardScheme", KeyboardScheme.class);
                        mkeys.clear();
                    } else {
                        onAddclickListener.onDelClick();
                    }
                    break;
                // Shows the my list in key_pop_list. Each reply replaces the adapter with a new
                // one, and tapping a row marks it selected and redraws the list.
                case 1:
                    ListView key_pop_list = (ListView) findViewById(R.id.key_pop_list);

                    listAdapter2 = new KeyAdapter(mKeyBoards_my, context, mKeyClickListener, uid);
                    key_pop_list.setAdapter(listAdapter2);
                    key_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // 当在列表中选择项的时候！

                            listAdapter2.setSelectedPosition(position);
                            // 通知listView刷新
                            listAdapter2.notifyDataSetInvalidated();
                        }
                    });

                    // The edit callback only logs. The delete callback looks up the id at that
                    // position in mKeyBoards_my and asks for confirmation before any server call.
                    listAdapter2.SetOnDelClickListener(new KeyAdapter.OnDelClickListener() {
                        @Override
                        public void onEditClick(KeyboardScheme SchemeName) {
                            Log.v("getClassifyRequestPost:", "onEditClick=" + "23");
                        }

                        @Override
                        public void onDelClick(String view, int position) {
                            setDelKeyboardRequestPost(URLCommon.DELCUSTOMVIRTUALKEYBOARDINFO, mKeyBoards_my.get(position).getId());

                        }
                    });
                    break;
                case 2:
                    //云
                    final List<KeyBoardYunControl> yunList = (List<KeyBoardYunControl>) msg.obj;
                    // Each reply gets a new grid adapter over the list in the message. The collect
                    // callback below reads the same final list, so a position maps to the keyboard
                    // this adapter shows.
                    YunKListAdapter gvYunAdapter = new YunKListAdapter(yunList, context, mKeyListClickListener);
                    key_yun_gv.setAdapter(gvYunAdapter);
                    gvYunAdapter.SetOnCollectClickListener(new YunKListAdapter.OnCollectClickListener() {
                        @Override
                        public void onCollectClick(String view, int position) {
                                // The collect button sends the id of the cloud keyboard at that
                                // position, and code 13 answers if "state" is true.
                                setAddCollectionRequestPost(URLCommon.ADDCOLLECTION, yunList.get(position).getId());
                        }
                    });

                    break;
                // Code 3 follows a confirmed delete from the my list. It refetches type "1", whose
                // reply later arrives as code 1 with a new adapter, and meanwhile invalidates the
                // current listAdapter2, which exists only after code 1 has run.
                case 3://我的支删除键盘
                    Toast.makeText(context, "您已经删除!", Toast.LENGTH_LONG).show();
                    getClassifyRequestPost(URLCommon.GETCLOUDKEYBOARD, "1", "", "");
                    listAdapter2.notifyDataSetInvalidated();
                    break;
                //收藏
                case 4:
                    // Each reply builds a new adapter for the collect list. The callback set below
                    // handles delete and use, while modify-name and edit do nothing.
                    final List<KeyBoardCollectControl> collectList = (List<KeyBoardCollectControl>) msg.obj;
                    mCollectListAdapter = new CollectListAdapter(collectList, context, mCollectKeyListClickListener);
                    key_collect_lv.setAdapter(mCollectListAdapter);
                    mCollectListAdapter.SetCollecClickListener(new CollectListAdapter.KeyClickListener() {
                        @Override
                        public void CollectKeyModifyNameclickListener(String view) {

                        }

                        @Override
                        public void CollectKeyDelclickListener(String view, int position) {
                            // Deleting a collected entry sends its id straight away, with no
                            // confirmation dialog; success comes back as code 6.
                            setDelCollectKeyboardRequestPost(URLCommon.DELCUSTOMVIRTUALKEYBOARDINFO, collectList.get(position).getId());

                        }

                        @Override
                        public void CollectKeyEditclickListener(String view) {

                        }

                        /**
                         * 监听 collect的list item中的使用按钮
                         * @param SchemeName
                         * @param position
                         */
                        @Override
                        public void CollectKeyUseclickListener(KeyboardScheme SchemeName, int position) {
                            Log.v("getClassifyRequestPost:", "刷新了=" + "23");
                            // Hands the chosen scheme and the collected entry's id to the host.
                            onAddclickListener.onCollectKeyClick(SchemeName, collectList.get(position).getId());
                        }
                    });
                    break;
                case 5:
                    final List<KeyBoardFLControl> flList = (List<KeyBoardFLControl>) msg.obj;
                    // The first category is requested only when there is at least one. Loading
                    // the categories immediately requests the cloud keyboards of the first one,
                    // and that result arrives later as code 2.
                    if (!flList.isEmpty()) {
                        getClassifyRequestPost(URLCommon.GETCLOUDKEYBOARD, "0", flList.get(0).getId(), "");
                    }
                    // A new category adapter replaces the old one. Tapping a category marks it
                    // selected, redraws the list and loads that category's keyboards, which return
                    // as code 2.
                    mYunFLAdapter = new YunFLAdapter(flList,context);
                    key_yun_fenlei.setAdapter(mYunFLAdapter);
                    key_yun_fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // 当在列表中选择项的时候！

                            mYunFLAdapter.setSelectedPosition(position);
                            // 通知listView刷新
                            mYunFLAdapter.notifyDataSetInvalidated();

                            // The category id goes into GameType with type "0"; a category with id
                            // "3" sends "Type=0&GameType=3".
                            getClassifyRequestPost(URLCommon.GETCLOUDKEYBOARD, "0", flList.get(position).getId(), "");

                        }
                    });
                    break;
                case 6://收藏list的删除
                    // Code 6 follows a collect-list delete. It shows a toast, refetches type "2"
                    // (which arrives as code 4) and invalidates the current collect adapter, which
                    // an earlier code 4 created.
                    Toast.makeText(context, "您已经删除了收藏!", Toast.LENGTH_LONG).show();
                    Log.v("getClassifyRequestPost:", "刷新了=" + "");
                    getClassifyRequestPost(URLCommon.GETCLOUDKEYBOARD, "2", "", "");
                    mCollectListAdapter.notifyDataSetInvalidated();
                    break;
                // Code 13 only shows a toast; the collect list is not reloaded until the collect
                // tab is clicked again.
                case 13:
                    Toast.makeText(context, "您已经收藏!", Toast.LENGTH_LONG).show();

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 按类型请求键盘列表
     * @param pathString
     * @param mType 0 云, 1 我的, 2 收藏
     * @param fl  分类的id
     * @param mTitle  标题查询
     */
    public void getClassifyRequestPost(String pathString,String mType,String fl,String mTitle) {
        // Every call builds its own thread and connection. Replies from calls made close together
        // can reach the handler in any order, and the last one to arrive decides the shown list.
        new Thread() {
            private String line;

            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    // 发送请求参数
                    PrintStream ps = new PrintStream(out);
                    // With uid "u1", type "0", category "7" and no title, the body is
                    // "UserId=u1&Type=0&GameType=7&Title=".
                    String submitData = "UserId=" + uid + "&Type="+mType+"&GameType="+fl+"&Title="+mTitle;
                    Log.v("getClassifyRequestPost:"+mType, "submitData=" + submitData);
                    ps.print(submitData);
                    // Closing the PrintStream flushes the body and closes the request stream
                    // before the response code is read.
                    ps.close();
                    // 服务器返回响应代码
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        line = reader.readLine();
                        reader.close();
                        Log.v("getClassifyRequestPost"+mType, "acceptData=" + line);
                    }
                    // No reply line posts code 0 with mkeys, whatever type was asked for.
                    if (line == null) {
                        Message message = Message.obtain();
                        message.obj = mkeys;
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(line);
                    boolean state = jsonObject.optBoolean("state");
                    if (state){
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Message message = Message.obtain();
                        // The type picks the element class, the field and the message code: "0"
                        // goes to mKeyBoards_yun with code 2, "1" to mKeyBoards_my with code 1,
                        // and "2" to mKeyBoards_collect with code 4. Any other type string posts
                        // nothing.
                        if ("0".equals(mType)){
                            mKeyBoards_yun= gson.fromJson(data,new TypeToken<List<KeyBoardYunControl>>() {
                            }.getType());
                            // A missing "data" field gives empty text from optString, which Gson
                            // turns into null. The null is replaced by an empty list, so the
                            // handler's adapters always receive a list.
                            if (mKeyBoards_yun == null) {
                                mKeyBoards_yun = new ArrayList<KeyBoardYunControl>();
                            }
                            message.obj = mKeyBoards_yun;
                            message.what = 2;
                            mHnadler.sendMessage(message);
                        }
                        if ("1".equals(mType)){
                            mKeyBoards_my= gson.fromJson(data,new TypeToken<List<KeyBoardMyControl>>() {
                            }.getType());
                            if (mKeyBoards_my == null) {
                                mKeyBoards_my = new ArrayList<KeyBoardMyControl>();
                            }
                            message.obj = mKeyBoards_my;
                            message.what = 1;
                            mHnadler.sendMessage(message);
                        }
                        if ("2".equals(mType)){
                            mKeyBoards_collect= gson.fromJson(data,new TypeToken<List<KeyBoardCollectControl>>() {
                            }.getType());
                            if (mKeyBoards_collect == null) {
                                mKeyBoards_collect = new ArrayList<KeyBoardCollectControl>();
                            }
                            message.obj = mKeyBoards_collect;
                            message.what = 4;
                            mHnadler.sendMessage(message);
                        }

                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();

    }

    /**
     * Callbacks the host implements. onAddClick runs before the add button closes the popup,
     * onDelClick runs from handler code 0 when mkeys is set, and onCollectKeyClick gets the scheme
     * and the collected entry's id from the collect list's use button.
     */
    public interface onAddOnclickListener {
        void onAddClick();
        void onDelClick();
        void onEditKeyClick(KeyboardScheme SchemeName);
        void onCollectKeyClick(KeyboardScheme SchemeName,String id);
    }

    public void setDelKeyboardRequestPost(String pathString, String Id) {
        // Only asks for confirmation. The server call runs in deleteVirtualKey after the user
        // confirms, and cancelling does nothing. The confirm listener captures pathString and Id,
        // so the id fixed at tap time is the one deleted.
        new XPopup.Builder(context)
                .customAnimator(new IOSStyleDialogAnimator())
                .asCustom(new MessageDialog(context, null,"确定要删除键盘吗?",new MessageDialog.OnButtonListener() {
                    @Override
                    public void onConfirmClicked(View dialog) {
                        deleteVirtualKey(pathString, Id);
                    }

                    @Override
                    public void onCancelClicked(View dialog) {

                    }
                }))
                .show();
    }
    /**
     * Posts Id to pathString on a worker thread. A true "state" posts code 3, a missing reply line
     * posts code 0, and a false state or unparsable JSON posts nothing.
     */
    private void deleteVirtualKey(String pathString, String Id) {
        //在子线程中进行网络操作
        new Thread() {
            private String line;

            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    // 发送请求参数
                    PrintStream ps = new PrintStream(out);
                    // An id of "42" gives the body "Id=42"; the uid is not sent.
                    String submitData = "Id=" + Id;
                    Log.v("setDelKeyboard:"+Id, "submitData=" + submitData);
                    ps.print(submitData);
                    // 服务器返回响应代码
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        line = reader.readLine();
                        Log.v("setDelKeyboard:"+Id, "acceptData=" + line);
                    }
                    if (line == null) {
                        Message message = Message.obtain();
                        message.obj = mkeys;
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(line);
                    boolean state = jsonObject.optBoolean("state");
                    // Only success matters here; code 3 reports the delete and reloads the my
                    // list.
                    if (state){
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Message message = Message.obtain();
                        message.obj = mKeyBoards_collect;
                        message.what = 3;
                        mHnadler.sendMessage(message);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }.start();

    }
    /**
     * Posts the user and the cloud keyboard id to collect it. A missing reply line posts code 0,
     * and unparsable JSON is caught below without any message.
     */
    public void setAddCollectionRequestPost(String pathString, String Id) {
        new Thread() {
            private String line;
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    // 发送请求参数
                    PrintStream ps = new PrintStream(out);
                    // With uid "u1" and id "9" the body is "UserId=u1&Id=9".
                    String submitData = "UserId=" + uid+ "&Id="+Id;
                    Log.v("AddCollection:"+Id, "submitData=" + submitData);
                    ps.print(submitData);
                    // 服务器返回响应代码
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        line = reader.readLine();
                        Log.v("AddCollection:"+Id, "acceptData=" + line);
                    }
                    if (line == null) {
                        Message message = Message.obtain();
                        message.obj = mkeys;
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }

                    // Code 13 is posted only when the response's "state" is true, so the
                    // collected toast shows only for an accepted request.
                    if (!new JSONObject(line).optBoolean("state")) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.what = 13;
                    mHnadler.sendMessage(message);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }.start();

    }

    /**
     * Loads the cloud categories. Success posts code 5, which also starts the cloud keyboard
     * request for the first category, if there is one.
     */
    public void getVirtualKeyBoardTypeRequestPost(String pathString) {
        //在子线程中进行网络操作
        new Thread() {
            private String line;
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    // 发送请求参数
                    PrintStream ps = new PrintStream(out);
                    // The category request sends an empty body, so only the URL decides what comes
                    // back.
                    String submitData = "";
                    Log.v("getVirtualKeyBoard:", "submitData=" + submitData);
                    ps.print(submitData);
                    // 服务器返回响应代码
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        line = reader.readLine();
                        Log.v("getVirtualKeyBoard:", "acceptData=" + line);

                    }
                    // No reply line posts code 0, so no categories are shown and no cloud
                    // keyboards are requested.
                    if (line == null) {
                        Message message = Message.obtain();
                        message.obj = mKeyBoards_fl;
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(line);
                    boolean state = jsonObject.optBoolean("state");
                    if (state){
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Message message = Message.obtain();
                        // Null from Gson becomes an empty list, so code 5 still installs an
                        // adapter, which shows no categories.
                        mKeyBoards_fl= gson.fromJson(data,new TypeToken<List<KeyBoardFLControl>>() {
                        }.getType());
                        if (mKeyBoards_fl == null) {
                            mKeyBoards_fl = new ArrayList<KeyBoardFLControl>();
                        }
                        message.obj = mKeyBoards_fl;
                        message.what = 5;
                        mHnadler.sendMessage(message);

                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();

    }

    /**
     * 收藏的list请求的删除
     * @param pathString
     * @param Id
     */
    public void setDelCollectKeyboardRequestPost(String pathString, String Id) {
        // Removes a collected entry, sending only "Id=" plus the id. Success posts code 6, and a
        // missing reply line posts code 0 with no obj, which code 0 does not read.
        new Thread() {
            private String line;
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(pathString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);

                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    // 发送请求参数
                    PrintStream ps = new PrintStream(out);
                    String submitData = "Id=" + Id;
                    Log.v("DelCollectKeyboard:"+Id, "submitData=" + submitData);
                    ps.print(submitData);
                    // 服务器返回响应代码
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        line = reader.readLine();
                        Log.v("DelCollectKeyboard:"+Id, "acceptData=" + line);
                    }
                    if (line == null) {
                        Message message = Message.obtain();
                        message.what = 0;
                        mHnadler.sendMessage(message);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(line);
                    boolean state = jsonObject.optBoolean("state");
                    // A false state or unparsable JSON posts nothing, so the collect list stays as
                    // it was.
                    if (state){
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Message message = Message.obtain();
                        message.what = 6;
                        mHnadler.sendMessage(message);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }.start();

    }



}
