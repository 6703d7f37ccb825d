/*
 * InputData and ReleasePlayer below are the plain stand-in for the native SDL video renderer (not
 * the renderer's code, which is not rebuilt here): they take the stream's bytes and drop them.
 */
package org.libsdl.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongqw.rockerlibrary.view.RockerCodeView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.adapter.CollectListAdapter;
import org.libsdl.app.adapter.KeyAdapter;
import org.libsdl.app.adapter.YunKListAdapter;
import org.libsdl.app.application.GlobalConstants;
import org.libsdl.app.application.MyApplication;
import org.libsdl.app.application.SaveState;
import org.libsdl.app.common.TVConst;
import org.libsdl.app.dialog.EditDialog;
import org.libsdl.app.dialog.FxsettingAlertDialog;
import org.libsdl.app.dialog.FzsettingAlertDialog;
import org.libsdl.app.dialog.KeybordAlertDialog;
import org.libsdl.app.dialog.LinkDialog;
import org.libsdl.app.dialog.MainDialog;
import org.libsdl.app.dialog.MenuDialog;
import org.libsdl.app.dialog.MouseDialog;
import org.libsdl.app.dialog.PatternDialog;
import org.libsdl.app.dialog.PictureDialog;
import org.libsdl.app.dialog.SbsettingAlertDialog;
import org.libsdl.app.dialog.SelectOperationWayDialog;
import org.libsdl.app.dialog.SettingTimeDialog;
import org.libsdl.app.dialog.TimelistDialog;
import org.libsdl.app.dialog.VirtualKeyDialog;
import org.libsdl.app.domain.BookmarkBase;
import org.libsdl.app.domain.EditKeyboard;
import org.libsdl.app.domain.FlineControl;
import org.libsdl.app.domain.FxControl;
import org.libsdl.app.domain.KeyBordbeans;
import org.libsdl.app.domain.KeyboardScheme;
import org.libsdl.app.domain.SDLMouseData;
import org.libsdl.app.domain.SKeyControl;
import org.libsdl.app.domain.TFxControl;
import org.libsdl.app.domain.VirtualResolutionControl;
import org.libsdl.app.event.AnalysisEvent;
import org.libsdl.app.http.HttpReqeust;
import org.libsdl.app.mouse.MouseCode;
import org.libsdl.app.receivers.HomeKeyEventBroadCastReceiver;
import org.libsdl.app.service.MyService;
import org.libsdl.app.socket.InterfaceClient;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.softkey.CustomShapTextView;
import org.libsdl.app.softkey.CustumCricleImgView;
import org.libsdl.app.softkey.CustumLinerlayline;
import org.libsdl.app.softkey.SetEditDialog;
import org.libsdl.app.softkey.SetImgEditDialog;
import org.libsdl.app.softkey.SetRockImgEditDialog;
import org.libsdl.app.utils.Constants;
import org.libsdl.app.utils.MySharePrefer;
import org.libsdl.app.utils.UIUtils;
import org.libsdl.app.view.CustomKeyboardView;
import org.libsdl.app.view.FloatballView;
import org.libsdl.app.view.MouseLeftView;
import org.libsdl.app.websocket.AVWebSocketConnection;
import org.libsdl.app.websocket.ConWebSocketConnection;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 云电脑串流界面：视频通道（AVWebSocketConnection）与控制通道（ConWebSocketConnection）连接主机，
 * 触摸、鼠标与按键以 12 字节指令发往控制通道，悬浮球打开功能菜单（MainDialog）。
 * <p>
 * Runs in its own process (":sdl").
 */
public class SDLActivity extends Activity {
    /**
     * Log tag used by the connect, reconnect, quality and server-answer messages in this class.
     */
    private static final String TAG = "SDLActivity";

    /**
     * 输入指令类型：[type, a, b] 三个小端 int，与画质指令（PictureDialog, 0x20）同一格式
     */
    public static final int INPUT_TYPE_KEYBOARD = 0x01;        // [1, 主机键码, 1 按下 / 0 抬起]
    public static final int INPUT_TYPE_MOUSE_MOVE = 0x02;      // [2, dx, dy] 相对移动
    public static final int INPUT_TYPE_MOUSE_BUTTON = 0x03;    // [3, 按键, 1 按下 / 0 抬起]
    public static final int INPUT_TYPE_MOUSE_WHEEL = 0x04;     // [4, 滚动量, 0]
    public static final int INPUT_TYPE_MOUSE_POSITION = 0x05;  // [5, x, y] 画面坐标
    /**
     * Button numbers sent as the second int of a type 3 command. OverlayKeyListener sends 1 for
     * both 左键 and 开火, 3 for 右键 and 2 for 中键.
     */
    public static final int MOUSE_BUTTON_LEFT = 1;
    public static final int MOUSE_BUTTON_MIDDLE = 2;
    public static final int MOUSE_BUTTON_RIGHT = 3;

    /**
     * Delay in milliseconds before onLinkTimeout runs, unless the MSG_EMPTY message is removed
     * first. 20000 ms is 20 seconds.
     */
    private static final long LINK_TIMEOUT = 20000;
    /**
     * connect posts the first heartbeat after 30 seconds, and each heartbeat posts the next one.
     * The cycle stops only when closeStream removes mHeartbeat.
     */
    private static final long HEARTBEAT_INTERVAL = 30000;

    /**
     * Set at the start of onCreate. Static helpers such as GetVideoWH read the frame size through
     * it, so they rely on onCreate having run.
     */
    public static SDLActivity mSingleton;
    /**
     * 控制通道
     */
    public static ConWebSocketConnection mWebSocketClient;
    /**
     * 视频通道
     */
    AVWebSocketConnection mAVWebSocketClient;

    /**
     * True only on the first launch recorded in the SDL_MMKV store: onCreate reads FirstStart with
     * a default of 1 and then writes 0.
     */
    public boolean mIsFirstStart;
    /**
     * Main-looper handler that runs the heartbeat and the timed log-off runnable. closeStream
     * removes both of them.
     */
    public Handler mainHandler;
    /**
     * Holds the guide popup that popup_four builds from the course images.
     */
    public BasePopupView mBaseGuideDialog;
    /**
     * Host details from the launching intent, built by readBookmark. The line-adding listeners
     * also read its WIDTH and HEIGHT to centre a new line.
     */
    public BookmarkBase mBookmarkBase;
    /**
     * Host frame size used to scale touches and the cursor. It starts from the intent's WIDTH and
     * HEIGHT, or from the screen size when those are 0, and ANALYSIS_RESOLUTION replaces it.
     */
    public int frameWidth, frameHeight;
    /**
     * 控制通道已连接
     */
    public boolean wsClic;
    /**
     * The only message code used on both mLinkHandler and WsmHandler. closeStream removes it from
     * both, so neither a timeout nor a reconnect can follow.
     */
    public final int MSG_EMPTY = 0;
    /**
     * 连接超时：MSG_EMPTY 到时即超时，收到主机 jsmp 应答时移除
     */
    public Handler mLinkHandler;
    /**
     * Created in connect. Its button returns to the resource screen, and onLinkTimeout dismisses
     * it.
     */
    public LinkDialog mLinkDialog;
    /**
     * 控制通道断开后的延时重连
     */
    public Handler WsmHandler;
    /**
     * 悬浮球拖动中（此时画面不接收触摸）
     */
    public boolean floatball;
    public boolean synchronization = true;

    /**
     * The main menu popup currently on screen. showMainDialog checks it so a second menu is not
     * opened over one that is still showing.
     */
    public BasePopupView mBaseMainDialog;
    /**
     * Holds the exit confirmation that MainMenuListener.popup_nine builds and shows.
     */
    public BasePopupView mXpopup;
    /**
     * Container of the soft keyboard, hidden at start. The main menu toggles it, and the
     * keyboard's 退出 key hides it.
     */
    public LinearLayout mLytKeyboardContainer;
    /**
     * Saved settings. Control mode, coordinate mode, mouse speed and picture quality are all read
     * from here.
     */
    public SaveState mSaveState;
    /**
     * 坐标模式：PatternDialog 回调的 1 开启 / 0 关闭 / -1 自动
     */
    public int mMousePattern;

    /**
     * 按键编辑：编辑中为 true（添加的按键可拖动，不发送输入）
     */
    public boolean state;
    /**
     * The three add dialogs are built fresh by each editor menu action. The Add* listeners dismiss
     * the current one through these fields before adding a control.
     */
    public SbsettingAlertDialog sbsettingAlertDialog;
    public FxsettingAlertDialog fxsettingAlertDialog;
    public FzsettingAlertDialog fzsettingAlertDialog;
    /**
     * Kept so that closeEditor can dismiss the editor menu.
     */
    MenuDialog mMenuDialog;
    /**
     * Scheme list dialog. KeySchemeListener dismisses it before using a scheme, and renameScheme
     * refreshes its list through it.
     */
    VirtualKeyDialog mVirtualKeyDialog;
    /**
     * Kept so that EditTime can dismiss the current list before it opens a fresh one.
     */
    TimelistDialog mTimelistDialog;
    /**
     * 已添加按键的名字
     */
    final ArrayList<String> mAddedKey = new ArrayList<>();

    /**
     * Holds every virtual control. lockKeys and saveScheme walk its children, and useScheme
     * empties it before rebuilding.
     */
    FrameLayout mKeyLayout;
    /**
     * Full-screen touch target. Its width and height are the divisors that map screen points to
     * frame points.
     */
    View mSurface;
    /**
     * Shown when the host reports a cursor whose type is not 1, and hidden again on
     * CONNECTION_STATE.
     */
    ImageView mCursorView;
    /**
     * Drag view used in mouse mode. It is hidden in touch mode, and operationWayDialog toggles it.
     */
    MouseLeftView mMouseLeftView;
    /**
     * Floating ball. Its click arrives as a FLOATBALLVIEW_TYPE event, which opens the main menu.
     */
    FloatballView mFloatballView;
    /**
     * Store for this process, opened in onCreate with SINGLE_PROCESS_MODE.
     */
    private MMKV mSdlMmkv;
    /**
     * Registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy.
     */
    private HomeKeyEventBroadCastReceiver mHomeKeyReceiver;
    /**
     * Set once by closeStream. After that, reconnects are skipped, the disconnect toast is
     * suppressed, and further closeStream calls return at once.
     */
    private boolean mClosed;
    /**
     * Kept as fields so that removeCallbacks can match the same Runnable instance later. A method
     * reference evaluated again would create a different object that does not match.
     */
    private final Runnable mHeartbeat = this::heartbeat;
    private final Runnable mTimingEnd = this::disconnectedClient;
    /**
     * Touch tracking for mouse mode. The last point gives the move deltas, and the down point
     * decides whether the touch was a tap.
     */
    private float mLastX, mLastY, mDownX, mDownY;
    /**
     * Becomes true once the finger moves more than 10 px from the down point on either axis. A
     * lift after that sends no click.
     */
    private boolean mTouchMoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that static helpers reached during the rest of setup already find this
        // instance.
        mSingleton = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 本进程（:sdl）的 MMKV 由本界面初始化
        MMKV.initialize(this);
        mBookmarkBase = readBookmark(getIntent().getExtras());
        MyApplication.setUserId(mBookmarkBase.getUSERID());
        mSaveState = new SaveState();
        // TimeAdapter、EditDialog 等从 "SDL_MMKV" 读取 UID、PID
        mSdlMmkv = MMKV.mmkvWithID("SDL_MMKV", MMKV.SINGLE_PROCESS_MODE);
        mSdlMmkv.encode("UID", mBookmarkBase.getUSERID());
        mSdlMmkv.encode("PID", mBookmarkBase.getPID());
        // The flag is read before it is overwritten with 0, so only the very first start sees
        // true.
        mIsFirstStart = mSdlMmkv.decodeInt("FirstStart", 1) == 1;
        mSdlMmkv.encode("FirstStart", 0);

        // Width takes the larger window side and height the smaller, so the sizes are landscape
        // whatever the current rotation. For example, a 1080×1920 window gives 1920 and 1080.
        Constants.screenWidth = Math.max(UIUtils.getWindowWidth(this), UIUtils.getWindowHeigh(this));
        Constants.screenHeight = Math.min(UIUtils.getWindowWidth(this), UIUtils.getWindowHeigh(this));
        TVConst.TVConstInit(getResources().getDisplayMetrics(), mBookmarkBase);
        // A zero or missing WIDTH or HEIGHT extra falls back to the screen size.
        frameWidth = mBookmarkBase.getWIDTH() > 0 ? mBookmarkBase.getWIDTH() : Constants.screenWidth;
        frameHeight = mBookmarkBase.getHEIGHT() > 0 ? mBookmarkBase.getHEIGHT() : Constants.screenHeight;
        GlobalConstants.RECONNECT_DELAYED_TIME = 500;
        // The key and mouse tables are set up with this context before any key mapping or mouse
        // speed lookup runs.
        new FZkeyCode().init(this);
        new MouseCode().init(this);
        // Touch mode and coordinate mode come from the saved state, and onSurfaceTouch reads both
        // flags on every event.
        MyApplication.setIsTouchMoudle(mSaveState.getControlModel() == SelectOperationWayDialog.TOUCH_MOUDLE);
        MyApplication.setMousePattern(mSaveState.getCoordinateModel() == PatternDialog.PATTERN_OPEN);

        mainHandler = new Handler(Looper.getMainLooper());
        // Messages on these two handlers are delivered to onLinkTimeout and onReconnect through
        // the Handler callback, not through a subclass.
        mLinkHandler = new Handler(Looper.getMainLooper(), this::onLinkTimeout);
        WsmHandler = new Handler(Looper.getMainLooper(), this::onReconnect);

        // The layout must exist before useKeptScheme, because the saved controls are added to
        // mKeyLayout.
        setContentView(createLayout());
        useKeptScheme();
        UIUtils.fullScreenImmersive(getWindow().getDecorView());

        // 上一次会话留下的粘性事件不再处理
        EventBus.getDefault().removeStickyEvent(AnalysisEvent.class);
        // Registering after the removal means the sticky subscriber is not handed the old event
        // when it registers.
        EventBus.getDefault().register(this);
        mHomeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // Connecting last means the dialog, the handlers and the layout are all ready before any
        // channel message can arrive.
        connect();
    }

    /**
     * 预约流程（ResourcesInfoActivity.Connect）传来的主机信息
     */
    private BookmarkBase readBookmark(Bundle extras) {
        // The server address and port always come from URLCommon, even when there are no extras.
        // Only the host fields depend on the intent.
        BookmarkBase bookmark = new BookmarkBase();
        bookmark.setXENSERVERIP(URLCommon.service_URL);
        bookmark.setXENSERVERPORT(String.valueOf(URLCommon.service_PORT));
        if (extras == null) {
            return bookmark;
        }
        bookmark.setIP(extras.getString("userip"));
        bookmark.setPORT1(extras.getString("userprot1"));
        bookmark.setPORT2(extras.getString("userprot2"));
        bookmark.setPORT(extras.getString("userprot"));
        bookmark.setPWD(extras.getString("userpwd"));
        bookmark.setUSERID(extras.getString("userid"));
        bookmark.setPID(extras.getString("pid"));
        bookmark.setRESID(extras.getString("resid"));
        bookmark.setSERVERAREA(extras.getString("serverarea"));
        // Bundle.getInt gives 0 for a missing key, and onCreate treats 0 as an unknown size.
        bookmark.setWIDTH(extras.getInt("WIDTH"));
        bookmark.setHEIGHT(extras.getInt("HEIGHT"));
        return bookmark;
    }

    private View createLayout() {
        // Children are stacked in the order they are added, so later ones draw on top and receive
        // touches first: surface, cursor, key layer, drag view, keyboard, floating ball.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // 画面：视频由渲染器绘制，这里接收触摸
        mSurface = new View(this);
        mSurface.setId(R.id.sdl_surface);
        // Every touch that no control above takes reaches onSurfaceTouch.
        mSurface.setOnTouchListener(this::onSurfaceTouch);
        root.addView(mSurface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 主机光标
        mCursorView = new ImageView(this);
        mCursorView.setId(R.id.sdl_cursor);
        mCursorView.setImageResource(R.drawable.sdl_cursor);
        mCursorView.setVisibility(View.GONE);
        root.addView(mCursorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 虚拟按键层
        mKeyLayout = new FrameLayout(this);
        root.addView(mKeyLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 鼠标模式下拖动移动鼠标
        mMouseLeftView = new MouseLeftView(this, 200, Constants.screenHeight / 2f);
        mMouseLeftView.setVisibility(MyApplication.isIsTouchMoudle() ? View.GONE : View.VISIBLE);
        root.addView(mMouseLeftView, new FrameLayout.LayoutParams(130, 130));
        // 软键盘（CustomKeyboardView 要求其容器带 RelativeLayout.LayoutParams）
        RelativeLayout keyboardLayer = new RelativeLayout(this);
        mLytKeyboardContainer = new LinearLayout(this);
        mLytKeyboardContainer.setOrientation(LinearLayout.VERTICAL);
        mLytKeyboardContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams keyboardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        keyboardLayer.addView(mLytKeyboardContainer, keyboardParams);
        root.addView(keyboardLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The keyboard view fills the container; key presses go to KeyboardListener.
        new CustomKeyboardView(this, mLytKeyboardContainer).setOnKeyboardClickListener(new KeyboardListener());
        // 悬浮球：网速与延迟，点击打开菜单
        mFloatballView = new FloatballView(this, mBookmarkBase);
        root.addView(mFloatballView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return root;
    }

    /**
     * 显示连接框并开始超时计时，连接视频通道（第一个端口）与控制通道（第二个端口；只给一个端口时两者共用）
     */
    private void connect() {
        mLinkDialog = new LinkDialog(this);
        // The dialog's button leaves for the resource screen.
        mLinkDialog.setPDDialogClickListener(this::returnToResources);
        mLinkDialog.setCancelable(false);
        UIUtils.showDialogWithNavigationHide(mLinkDialog);
        // The timer starts before the host check, so with no IP the 20-second timeout still fires
        // and returns to the resource screen.
        mLinkHandler.sendEmptyMessageDelayed(MSG_EMPTY, LINK_TIMEOUT);
        if (TextUtils.isEmpty(mBookmarkBase.getIP())) {
            Log.w(TAG, "connect: no host");
            return;
        }
        // Both channels use the same IP. Only the ports differ, chosen by avPort and controlPort.
        mAVWebSocketClient = new AVWebSocketConnection(this, hostUri(avPort()));
        mWebSocketClient = new ConWebSocketConnection(hostUri(controlPort()), false);

        // 主机服务器：init，随后定时 heartbeat
        InterfaceClient.launchClient(mBookmarkBase.getXENSERVERIP(), mBookmarkBase.getXENSERVERPORT(), mBookmarkBase.getRESID(),
                mBookmarkBase.getUSERID(), mBookmarkBase.getPID(), mBookmarkBase.getIP());
        // Heartbeats start only when a host IP was given.
        mainHandler.postDelayed(mHeartbeat, HEARTBEAT_INTERVAL);
    }

    private String avPort() {
        // PORT1 when set, otherwise PORT. For example, an empty PORT1 with PORT 8000 gives the
        // video channel port 8000.
        return TextUtils.isEmpty(mBookmarkBase.getPORT1()) ? mBookmarkBase.getPORT() : mBookmarkBase.getPORT1();
    }

    private String controlPort() {
        return TextUtils.isEmpty(mBookmarkBase.getPORT2()) ? mBookmarkBase.getPORT() : mBookmarkBase.getPORT2();
    }

    private URI hostUri(String port) {
        return URI.create("ws://" + mBookmarkBase.getIP() + ":" + port);
    }

    private void heartbeat() {
        // The server port string is parsed on every beat, so it has to be a decimal number.
        InterfaceClient.heartbeatClient(mBookmarkBase.getXENSERVERIP(), Integer.parseInt(mBookmarkBase.getXENSERVERPORT()), mBookmarkBase.getRESID());
        // Reposting here keeps one 30-second cycle running until closeStream removes the callback.
        mainHandler.postDelayed(mHeartbeat, HEARTBEAT_INTERVAL);
    }

    private boolean onLinkTimeout(Message msg) {
        // Runs only when the link message was not removed within 20 seconds. Returning true marks
        // the message as handled.
        if (mLinkDialog != null) {
            mLinkDialog.dismiss();
        }
        Toast.makeText(this, "连接超时,请重新连接", Toast.LENGTH_LONG).show();
        returnToResources();
        return true;
    }

    private boolean onReconnect(Message msg) {
        // When the stream is not closed, a fresh control client replaces the old object.
        if (!mClosed) {
            Log.v(TAG, "reconnect");
            mWebSocketClient = new ConWebSocketConnection(hostUri(controlPort()), false);
        }
        return true;
    }

    /**
     * 回到资源页（与菜单的“退出”相同）：主机仍保留，可在资源页重新连接
     */
    void returnToResources() {
        // Launches the resource screen of the other app as a new task, then finishes this
        // activity. finish leads to onDestroy, which closes the stream.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(new ComponentName("com.fenrovio.assistcloudesaa", "com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity"));
        Bundle bundle = new Bundle();
        bundle.putString("action_restart_activity", "action_restart_activity");
        // The receiving screen is given the id of this :sdl process.
        bundle.putInt("action_sdl_pid", android.os.Process.myPid());
        bundle.putBoolean("flag_restart", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 关闭两个通道并释放播放器，不再重连
     */
    private void closeStream() {
        // This guard makes the method run only once: disconnectedClient and later onDestroy both
        // call it, and only the first call does the work.
        if (mClosed) {
            return;
        }
        mClosed = true;
        // Cleared first so that sendInput drops any input from now on.
        wsClic = false;
        // The pending reconnect, timeout, heartbeat and timed log-off are cancelled before the
        // channels close, so none of them runs afterwards.
        WsmHandler.removeMessages(MSG_EMPTY);
        mLinkHandler.removeMessages(MSG_EMPTY);
        mainHandler.removeCallbacks(mHeartbeat);
        mainHandler.removeCallbacks(mTimingEnd);
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }
        if (mAVWebSocketClient != null) {
            mAVWebSocketClient.close();
        }
        ReleasePlayer();
    }

    /**
     * 下机：通知主机服务器释放主机（MyService 发送 disconnected），关闭连接，回到资源页
     */
    public void disconnectedClient() {
        // The service receives the server IP, port and resource id to release the host. The stream
        // is closed before the screen is left.
        Intent intent = new Intent(this, MyService.class);
        intent.putExtra(MyService.APP_XenServerIp, mBookmarkBase.getXENSERVERIP());
        intent.putExtra(MyService.APP_XenServerPort, mBookmarkBase.getXENSERVERPORT());
        intent.putExtra(MyService.APP_RESID, mBookmarkBase.getRESID());
        startService(intent);
        closeStream();
        returnToResources();
    }

    /**
     * Home 键：界面退到后台，连接保持
     */
    public void goHome() {
        // true lets the task move back from any activity in it. Nothing is finished, so the
        // channels stay open.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        // Runs after disconnectedClient or returnToResources too, when closeStream has already run
        // and returns at once.
        closeStream();
        mLinkDialog.dismiss();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mHomeKeyReceiver);
        super.onDestroy();
    }

    // ---------------------------------------------------------------- 渲染器与指令

    /**
     * Stand-in for the SDL video renderer's native entry (the renderer is not rebuilt here): the
     * stream bytes from the host are taken and dropped.
     */
    public static void InputData(byte[] data, int len) {
    }

    /**
     * Stand-in for the SDL video renderer's native release (the renderer is not rebuilt here).
     */
    public static void ReleasePlayer() {
    }

    /**
     * 画面尺寸：主机的 "jsmp" 头（宽、高为大端 u16）给出新尺寸，其余数据保持当前尺寸
     */
    public static void GetVideoWH(byte[] data, int[] size) {
        // Requires at least 8 bytes starting with the ASCII letters j s m p. Anything else leaves
        // the current frame size in place.
        if (data.length >= 8 && data[0] == 'j' && data[1] == 's' && data[2] == 'm' && data[3] == 'p') {
            // The & 0xff keeps each signed byte in 0..255 before the shift. For example, bytes 07
            // 80 give 0x0780, which is 1920.
            size[0] = (data[4] & 0xff) << 8 | (data[5] & 0xff);
            size[1] = (data[6] & 0xff) << 8 | (data[7] & 0xff);
        } else {
            size[0] = mSingleton.frameWidth;
            size[1] = mSingleton.frameHeight;
        }
    }

    /**
     * 填写 12 字节指令：type、cmd、val 依次为小端 int
     */
    public static void SetTransData(byte[] buf, int len, int type, int cmd, int val) {
        // Writes exactly 12 bytes from offset 0. For example, type 1, cmd 65, val 1 gives 01 00 00
        // 00 41 00 00 00 01 00 00 00. A len under 12 throws BufferOverflowException.
        ByteBuffer.wrap(buf, 0, len).order(ByteOrder.LITTLE_ENDIAN).putInt(type).putInt(cmd).putInt(val);
    }

    /**
     * 控制通道连接时发送一条输入指令
     */
    void sendInput(int type, int a, int b) {
        // Input is dropped, not queued, while the control channel is down or not yet built.
        if (!wsClic || mWebSocketClient == null) {
            return;
        }
        // Three 4-byte ints make the whole command.
        byte[] buff = new byte[12];
        SetTransData(buff, buff.length, type, a, b);
        mWebSocketClient.send(buff);
    }

    /**
     * vk 为主机键码（KeyboardMapper.getvirtualkeyCode）
     */
    public void onKeyboard(int vk, boolean down) {
        sendInput(INPUT_TYPE_KEYBOARD, vk, down ? 1 : 0);
    }

    /**
     * 鼠标相对移动，按鼠标速度（SaveState）缩放
     */
    public void onMouseMove(int dx, int dy) {
        // The factor comes from MouseCode for the saved speed setting. For example, a factor of
        // 1.5 with dx 7 gives Math.round(10.5), which is 11.
        float speed = MouseCode.getvirtualMouseCode(mSaveState.getMouseSpeed());
        sendInput(INPUT_TYPE_MOUSE_MOVE, Math.round(dx * speed), Math.round(dy * speed));
    }

    void onMouseButton(int button, boolean down) {
        sendInput(INPUT_TYPE_MOUSE_BUTTON, button, down ? 1 : 0);
    }

    /**
     * 触屏模式：手指位置即鼠标位置，按下抬起为左键；鼠标模式（及触屏的游戏坐标模式）：手指移动即鼠标相对移动，轻点为左键单击
     */
    private boolean onSurfaceTouch(View v, MotionEvent event) {
        // While the floating ball is being dragged, the touch is consumed and nothing is sent.
        if (floatball) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        // Absolute positioning is used only in touch mode with the coordinate mode off. Every
        // other combination uses relative movement.
        if (MyApplication.isIsTouchMoudle() && !MyApplication.isMousePattern()) {
            // Maps a view point to a frame point: x 540 on a 1080-wide view with a 1920 frame
            // gives 960. Math.max(1, …) avoids dividing by zero before layout.
            int fx = (int) (x * frameWidth / Math.max(1, v.getWidth()));
            int fy = (int) (y * frameHeight / Math.max(1, v.getHeight()));
            // The position is sent on every event, before the button, so a press lands where the
            // finger is.
            sendInput(INPUT_TYPE_MOUSE_POSITION, fx, fy);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                onMouseButton(MOUSE_BUTTON_LEFT, true);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onMouseButton(MOUSE_BUTTON_LEFT, false);
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mTouchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, which includes the DOWN event,
                // and is truncated. A 2.7 px step therefore sends 2.
                onMouseMove((int) (x - mLastX), (int) (y - mLastY));
                // The |= keeps the flag true once set, even if the finger comes back near its
                // start.
                mTouchMoved |= Math.abs(x - mDownX) > 10 || Math.abs(y - mDownY) > 10;
                break;
            case MotionEvent.ACTION_UP:
                // A tap without movement sends a full left click, press and then release, on lift.
                if (!mTouchMoved) {
                    onMouseButton(MOUSE_BUTTON_LEFT, true);
                    onMouseButton(MOUSE_BUTTON_LEFT, false);
                }
                break;
        }
        // Updated after every event so the next MOVE measures from this point.
        mLastX = x;
        mLastY = y;
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the main menu instead of leaving. Every other key is sent to the host and
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMainDialog();
            return true;
        }
        // A key code with no host mapping sends 0.
        onKeyboard(KeyboardMapper.getvirtualkeyCode(keyCode), true);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A Back release is swallowed, so the host never gets a release without a press.
            return true;
        }
        onKeyboard(KeyboardMapper.getvirtualkeyCode(keyCode), false);
        return true;
    }

    // ---------------------------------------------------------------- 主机消息

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAnalysisEvent(AnalysisEvent event) {
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.getId()) {
            case AnalysisEvent.ANALYSIS_MOUSED:
                SDLMouseData mouse = (SDLMouseData) event.getOb();
                MyApplication.setmSDLMouseData(mouse);
                // A cursor of type 1 leaves the overlay as it was. For example, host x 960 on a
                // 1080-wide surface with a 1920 frame gives 540.
                if (mouse.getMouseType() != 1) {
                    mCursorView.setTranslationX(mouse.getMouseX() * (float) mSurface.getWidth() / frameWidth);
                    mCursorView.setTranslationY(mouse.getMouseY() * (float) mSurface.getHeight() / frameHeight);
                    mCursorView.setVisibility(View.VISIBLE);
                }
                break;
            case AnalysisEvent.ANALYSIS_RESOLUTION:
                VirtualResolutionControl resolution = (VirtualResolutionControl) event.getOb();
                // The new frame size also changes how later touches and cursor positions are
                // scaled.
                frameWidth = resolution.getFrameWidth();
                frameHeight = resolution.getFrameHeight();
                // 控制通道就绪：沿用保存的画质（PictureDialog 的指令 [0x20, 3, 画质]）
                if (mSaveState.getQuality() != 0) {
                    // A saved quality of 0 sends nothing; any other value is applied once the
                    // resolution arrives.
                    sendInput(0x20, 3, mSaveState.getQuality());
                }
                break;
            case AnalysisEvent.CONNECTION_STATE:
                mCursorView.setVisibility(View.GONE);
                break;
            case AnalysisEvent.CONNECTION_CLOSE:
                // After closeStream the expected close shows no toast.
                if (!mClosed) {
                    Toast.makeText(this, "连接已断开,正在重新连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case FloatballView.FLOATBALLVIEW_TYPE:
                showMainDialog();
                break;
        }
    }

    // ---------------------------------------------------------------- 菜单

    void showMainDialog() {
        // Returns while a menu is showing, so repeated Back presses or ball clicks open only one
        // menu.
        if (mBaseMainDialog != null && mBaseMainDialog.isShow()) {
            return;
        }
        MainDialog md = new MainDialog(this, mBookmarkBase.getRESID(), mBookmarkBase.getUSERID(), mBookmarkBase);
        // Each menu action closes this popup first and then runs its action.
        md.setMainDialogClickListener(new MainMenuListener(this));
        mBaseMainDialog = new XPopup.Builder(this).asCustom(md).show();
    }

    public void VirtualKey_Dialog() {
        // One listener instance fills every callback role of the dialog and its lists.
        KeySchemeListener listener = new KeySchemeListener();
        mVirtualKeyDialog = new VirtualKeyDialog(this, listener, mBookmarkBase.getUSERID(), mBookmarkBase.getPID(), listener, listener);
        mVirtualKeyDialog.setonAddclickListener(listener);
        new XPopup.Builder(this).asCustom(mVirtualKeyDialog).show();
    }

    public void Mouse_Dialog() {
        new XPopup.Builder(this).asCustom(new MouseDialog(this, mSaveState)).show();
    }

    public void Pattern_Dialog(int mousePattern) {
        PatternDialog dialog = new PatternDialog(this, null, mSaveState);
        // The chosen coordinate mode is stored in mMousePattern, which the main menu passes back
        // when this dialog is reopened.
        dialog.setPatternDialogClickListener(flag -> mMousePattern = flag);
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    public void Picture_Dialog() {
        PictureDialog dialog = new PictureDialog(this, mSaveState);
        // The change is only logged here.
        dialog.setOnPictureQualityChangedListener(quality -> Log.v(TAG, "quality=" + quality));
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    public void operationWayDialog(SaveState saveState) {
        SelectOperationWayDialog dialog = new SelectOperationWayDialog(this, saveState);
        // Touch mode hides the drag view, and any other choice shows it.
        dialog.setSelectOperationWayClickListener(flag ->
                mMouseLeftView.setVisibility(flag == SelectOperationWayDialog.TOUCH_MOUDLE ? View.GONE : View.VISIBLE));
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    public void Timing_Dialog() {
        mTimelistDialog = new TimelistDialog(this, mBookmarkBase.getUSERID());
        mTimelistDialog.setTimingDialogClickListener(new TimingListener());
        new XPopup.Builder(this).asCustom(mTimelistDialog).show();
    }

    /**
     * 定时下机：开启后 minutes 分钟到时下机，关闭则取消
     */
    void setTiming(boolean isOpen, int minutes) {
        // Any earlier timer is removed first, so at most one is pending, and turning the timer off
        // only removes it.
        mainHandler.removeCallbacks(mTimingEnd);
        if (isOpen) {
            // For example, 30 minutes posts 1,800,000 ms. The long literal keeps the product in
            // long arithmetic.
            mainHandler.postDelayed(mTimingEnd, minutes * 60000L);
            Toast.makeText(this, "定时下机已开启," + minutes + "分钟后下机", Toast.LENGTH_LONG).show();
        }
    }

    // ---------------------------------------------------------------- 虚拟按键

    public boolean isKeyAdded(String name) {
        // Names are matched exactly, using the labels recorded by the add methods.
        return mAddedKey.contains(name);
    }

    /**
     * 鼠标键、滚轮、开火和键盘按键（id 为 Android 键码，鼠标键为 0）；编辑中添加的记入当前方案（MyApplication.getKeybs）
     */
    public CustomShapTextView addView(int id, String name, int level, boolean lock, int w, int h, boolean state, float x, float y) {
        CustomShapTextView view = new CustomShapTextView(this, x, y, w, h, name, null, 0, Constants.screenWidth, Constants.screenHeight, mKeyLayout);
        // The key code is stored in the view's next-focus-right id, and keyControl reads it back
        // from there.
        view.setNextFocusRightId(id);
        view.setLevel(level);
        view.setVTranslate(x, y);
        // The view is unlocked only while editing and when no lock is asked for. Scheme loading
        // always locks.
        view.setLock(lock || !state);
        // One listener handles both the view's touch callbacks and its click.
        OverlayKeyListener listener = new OverlayKeyListener(view, id, name);
        view.setCustomShapTextViewonTouchEventListener(listener);
        view.setClickListener(listener);
        mKeyLayout.addView(view, new FrameLayout.LayoutParams(w, h));
        // Recording the name lets isKeyAdded block a second key with the same label.
        mAddedKey.add(name);
        // Only controls added while editing go straight into the current scheme. useScheme passes
        // false, so loaded controls are not appended to the scheme being read.
        if (state) {
            MyApplication.getKeybs().getmSKeyControl().add(keyControl(view));
        }
        return view;
    }

    /**
     * 摇杆（方向：type 1 为 W A S D，方向2：type 2 为方向键）
     */
    public RockerCodeView addfXView(String name, int type, boolean lock, boolean show, int size, int img, int bgImg, boolean state, float x, float y, int level) {
        RockerCodeView view = new RockerCodeView(this, name, size, level, x, y);
        view.setLock(lock || !state);
        // The type picks the key set the rocker presses: 2 for arrow keys, anything else for W A S
        // D.
        view.setOnDirectionListener(new RockerListener(type));
        // This reads the state field at click time, not the parameter, so the settings open only
        // while editing.
        view.setOnClickListener(v -> {
            if (this.state) {
                new SetRockImgEditDialog(this, view, mKeyLayout, view.getLevel(), null, null, mAddedKey).builder().show();
            }
        });
        mKeyLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Same name record as in addView, so 方向 and 方向2 can each be added once.
        mAddedKey.add(name);
        if (state) {
            MyApplication.getKeybs().getSchemeTFx().add(rockerControl(view));
        }
        return view;
    }

    /**
     * 方向按键（按键1：type 1 为 W A S D，按键2：type 2 为方向键）
     */
    public CustumCricleImgView addcView(int key, String name, int type, boolean lock, int level, int w, int h, boolean state, float x, float y, int img) {
        CustumCricleImgView view = new CustumCricleImgView(this, x, y, w, h, mKeyLayout);
        view.setStr(name);
        view.setImgID(img);
        view.setLevel(level);
        // The coordinates are truncated to whole pixels here.
        view.setVTranslate((int) x, (int) y);
        view.setLock(lock || !state);
        // The listener holds the type, so one pad sends only its own key set.
        PadListener listener = new PadListener(view, type);
        view.setCustumCricleImgViewonTouchEventListener(listener);
        view.setClickListener(listener);
        mKeyLayout.addView(view, new FrameLayout.LayoutParams(w, h));
        mAddedKey.add(name);
        if (state) {
            MyApplication.getKeybs().getSchemeFx().add(padControl(view));
        }
        return view;
    }

    /**
     * 辅助线：lineF 0 水平、1 竖直；宽高为 0 时取整屏
     */
    public CustumLinerlayline addflineView(int id, int lineF, boolean lock, int x, int y, int w, int h) {
        // A zero or negative width or height takes the full screen size.
        CustumLinerlayline line = new CustumLinerlayline(this, mKeyLayout, mAddedKey, x, y,
                w > 0 ? w : Constants.screenWidth, h > 0 ? h : Constants.screenHeight);
        // Only 1 is passed on; any other lineF keeps the view's own setting.
        if (lineF == 1) {
            line.setLINE_F(1);
        }
        line.setViewId(id);
        line.setLock(lock);
        line.setCustumLinerlaylineListener(new LineListener(line));
        mKeyLayout.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Unlike the other add methods, this decides on lock and not on state. Unlocked lines from
        // the editor join the scheme, while locked ones loaded from a scheme are not added again.
        if (!lock) {
            MyApplication.getKeybs().getSchemeFline().add(lineControl(line));
        }
        return line;
    }

    static SKeyControl keyControl(CustomShapTextView view) {
        SKeyControl key = new SKeyControl();
        // Both key and view id are taken from the key code stored in the view.
        key.setKey(view.getNextFocusRightId());
        key.setViewId(view.getNextFocusRightId());
        key.setViewName(view.getStr());
        key.setViewLevel(view.getLevel());
        key.setViewW(view.getL_width());
        key.setViewH(view.getL_height());
        key.setViewX(view.getTranslationX());
        key.setViewY(view.getTranslationY());
        return key;
    }

    /**
     * key 记方向按键的 type（2 为方向键）
     */
    static FxControl padControl(CustumCricleImgView view) {
        FxControl key = new FxControl();
        // The type is recovered from the image: fangx2 means 2, anything else 1. useScheme maps it
        // back to the matching image.
        key.setKey(view.getImgID() == R.mipmap.fangx2 ? 2 : 1);
        key.setViewName(view.getStr());
        key.setViewLevel(view.getLevel());
        key.setViewW(view.getL_width());
        key.setViewH(view.getL_height());
        key.setViewX(view.getTranslationX());
        key.setViewY(view.getTranslationY());
        return key;
    }

    static TFxControl rockerControl(RockerCodeView view) {
        // No key is stored. useScheme infers the rocker type from the name.
        TFxControl key = new TFxControl();
        key.setViewName(view.getStr());
        key.setViewLevel(view.getLevel());
        key.setViewX(view.getTranslationX());
        key.setViewY(view.getTranslationY());
        key.setDefualt_size(view.getDEFAULT_SIZE());
        return key;
    }

    static FlineControl lineControl(CustumLinerlayline line) {
        FlineControl key = new FlineControl();
        key.setId(line.getViewId());
        key.setLINE_F(line.getLINE_F());
        key.setX((int) line.getTranslationX());
        key.setY((int) line.getTranslationY());
        key.setW(line.getWidth(0));
        key.setH(line.getHeight(0));
        return key;
    }

    /**
     * 使用键盘方案：它成为当前方案，其按键摆到画面上，并留在本机（下次打开时摆出）
     */
    void useScheme(KeyboardScheme scheme) {
        // The scheme becomes current first, then the layer and the name list are emptied. Each
        // list is then rebuilt locked with state false, so nothing is appended to the scheme being
        // iterated.
        MyApplication.setKeybs(scheme);
        mKeyLayout.removeAllViews();
        mAddedKey.clear();
        for (SKeyControl key : scheme.getmSKeyControl()) {
            addView(key.getKey(), key.getViewName(), key.getViewLevel(), true, key.getViewW(), key.getViewH(), false, key.getViewX(), key.getViewY());
        }
        for (FxControl key : scheme.getSchemeFx()) {
            // The stored key is passed both as the key and as the pad type, and also selects the
            // image.
            addcView(key.getKey(), key.getViewName(), key.getKey(), true, key.getViewLevel(), key.getViewW(), key.getViewH(), false, key.getViewX(), key.getViewY(),
                    key.getKey() == 2 ? R.mipmap.fangx2 : R.mipmap.fangx1);
        }
        for (TFxControl key : scheme.getSchemeTFx()) {
            // Only the name 方向2 gives arrow keys; every other name gives W A S D.
            addfXView(key.getViewName(), "方向2".equals(key.getViewName()) ? 2 : 1, true, false, key.getDefualt_size(), R.mipmap.yu1, R.mipmap.keyyx, false, key.getViewX(), key.getViewY(), key.getViewLevel());
        }
        for (FlineControl line : scheme.getSchemeFline()) {
            addflineView(line.getId(), line.getLINE_F(), true, line.getX(), line.getY(), line.getW(), line.getH());
        }
        // Stored as a one-element list under the user's key. useKeptScheme reads its first
        // element.
        MySharePrefer.setDataList(this, keptSchemeKey(), Collections.singletonList(scheme));
    }

    /**
     * 本机留存的当前方案（每个用户一个）
     */
    String keptSchemeKey() {
        // For example, user id 42 gives KeyboardScheme_42.
        return "KeyboardScheme_" + mBookmarkBase.getUSERID();
    }

    /**
     * 上次使用或保存的方案摆到画面上
     */
    void useKeptScheme() {
        List<KeyboardScheme> kept = MySharePrefer.getDataList(this, keptSchemeKey(), KeyboardScheme.class);
        // With nothing stored, an empty scheme is used, which leaves the layer empty.
        useScheme(kept.isEmpty() ? new KeyboardScheme() : kept.get(0));
    }

    /**
     * 按键编辑菜单：画面上的按键可拖动、点按设置
     */
    void showEditorMenu() {
        // state must be true before any control is added, so that new controls start unlocked and
        // are recorded in the scheme.
        state = true;
        lockKeys(false);
        mMenuDialog = new MenuDialog(this, R.style.AlertDialogStyle);
        mMenuDialog.setMenuDialogClickListener(new EditorMenuListener());
        mMenuDialog.show();
    }

    /**
     * 结束编辑：按键固定，之后按下即发送
     */
    void closeEditor() {
        // Clearing state makes every control send input again and ignore setting clicks.
        state = false;
        lockKeys(true);
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
        }
    }

    void lockKeys(boolean lock) {
        for (int i = 0; i < mKeyLayout.getChildCount(); i++) {
            View view = mKeyLayout.getChildAt(i);
            // Only these four view types are changed; any other child keeps its lock.
            if (view instanceof CustomShapTextView) {
                ((CustomShapTextView) view).setLock(lock);
            } else if (view instanceof CustumCricleImgView) {
                ((CustumCricleImgView) view).setLock(lock);
            } else if (view instanceof CustumLinerlayline) {
                ((CustumLinerlayline) view).setLock(lock);
            } else if (view instanceof RockerCodeView) {
                ((RockerCodeView) view).setLock(lock);
            }
        }
    }

    /**
     * 保存当前方案：按键的现状（位置、大小、级别）记入方案，留在本机并上传（未上传过的 SETVIRTUALKEYBOARDINFO，
     * 自己的方案 UPVIRTUALKEYBOARDINFO，按 schemeId）
     */
    void saveScheme() {
        KeyboardScheme scheme = MyApplication.getKeybs();
        // The lists are rebuilt from the views on screen, so edits made in the editor are captured
        // and no control is counted twice.
        scheme.getmSKeyControl().clear();
        scheme.getSchemeFx().clear();
        scheme.getSchemeTFx().clear();
        scheme.getSchemeFline().clear();
        for (int i = 0; i < mKeyLayout.getChildCount(); i++) {
            View view = mKeyLayout.getChildAt(i);
            if (view instanceof CustomShapTextView) {
                scheme.getmSKeyControl().add(keyControl((CustomShapTextView) view));
            } else if (view instanceof CustumCricleImgView) {
                scheme.getSchemeFx().add(padControl((CustumCricleImgView) view));
            } else if (view instanceof RockerCodeView) {
                scheme.getSchemeTFx().add(rockerControl((RockerCodeView) view));
            } else if (view instanceof CustumLinerlayline) {
                scheme.getSchemeFline().add(lineControl((CustumLinerlayline) view));
            }
        }
        if (TextUtils.isEmpty(scheme.getSchemeName())) {
            // An unnamed scheme gets 我的键盘 followed by an eight-digit month-day-hour-minute stamp.
            scheme.setSchemeName("我的键盘" + new SimpleDateFormat("MMddHHmm", Locale.CHINA).format(new Date()));
        }
        // Stored locally before the upload, so a failed request still leaves the local copy.
        MySharePrefer.setDataList(this, keptSchemeKey(), Collections.singletonList(scheme));
        Map<String, String> params = new HashMap<>();
        params.put("Uid", mBookmarkBase.getUSERID());
        params.put("content", new Gson().toJson(scheme));
        String url = URLCommon.SETVIRTUALKEYBOARDINFO;
        // An id of 0 means the scheme was never uploaded, so it is created; any other id updates
        // that record.
        if (scheme.getSchemeId() != 0) {
            params.put("Id", String.valueOf(scheme.getSchemeId()));
            url = URLCommon.UPVIRTUALKEYBOARDINFO;
        }
        HttpReqeust.doHttpReqeust("POST", url, params, new Answer(json -> {
            // The returned data.Id is stored and the local copy rewritten, so the next save
            // updates this record instead of creating a new one.
            scheme.setSchemeId(json.optJSONObject("data").optInt("Id"));
            MySharePrefer.setDataList(this, keptSchemeKey(), Collections.singletonList(scheme));
            Toast.makeText(this, "键盘已保存", Toast.LENGTH_SHORT).show();
        }));
    }

    /**
     * 重命名自己的方案（UPVIRTUALKEYBOARDINFO 的 Title），随后刷新“我的”列表
     */
    void renameScheme(String id) {
        EditText name = new EditText(this);
        new AlertDialog.Builder(this).setTitle("重命名").setView(name)
                .setPositiveButton("确定", (d, which) -> {
                    // Runs only on 确定. The title is whatever the field holds, empty included.
                    Map<String, String> params = new HashMap<>();
                    params.put("Uid", mBookmarkBase.getUSERID());
                    params.put("Id", id);
                    params.put("Title", name.getText().toString());
                    // On success the dialog's cloud keyboard list is requested again so the new
                    // title shows.
                    HttpReqeust.doHttpReqeust("POST", URLCommon.UPVIRTUALKEYBOARDINFO, params,
                            new Answer(json -> mVirtualKeyDialog.getClassifyRequestPost(URLCommon.GETCLOUDKEYBOARD, "1", "", "")));
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * 方向码（1 上 2 右 3 下 4 左，5 右上 6 右下 7 左下 8 左上）按下或抬起对应的键：type 2 为方向键，其余为 W A S D
     */
    void pad(int type, int direction, boolean down) {
        // Index order is up, right, down, left in both key sets.
        int[] keys = type == 2 ? new int[]{KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT}
                : new int[]{KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_A};
        // Row n lists the key indices for direction n, and row 0 is empty. For example, direction
        // 6 gives {1, 2}, which is D and S, or right and down.
        int[][] directions = {{}, {0}, {1}, {2}, {3}, {0, 1}, {1, 2}, {2, 3}, {3, 0}};
        // Codes outside 1..8 send nothing, 0 included.
        if (direction < 1 || direction > 8) {
            return;
        }
        for (int i : directions[direction]) {
            onKeyboard(KeyboardMapper.getvirtualkeyCode(keys[i]), down);
        }
    }

    /**
     * 服务器应答：state 为 true 时交给 onOk，否则提示其 message
     */
    class Answer implements HttpReqeust.StringCallback {
        final Consumer<JSONObject> onOk;

        Answer(Consumer<JSONObject> onOk) {
            this.onOk = onOk;
        }

        public void onSuccess(String body) {
            try {
                JSONObject json = new JSONObject(body);
                // A missing state field counts as false and shows the message instead.
                if (json.optBoolean("state")) {
                    onOk.accept(json);
                } else {
                    Toast.makeText(SDLActivity.this, json.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON is only logged; onOk does not run.
                Log.w(TAG, "answer: " + body, e);
            }
        }

        public void onFaileure(int code, Exception e) {
            // Every request failure shows the same toast whatever the code.
            Toast.makeText(SDLActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 画面上的按键：编辑时拖动、点按打开设置（SetEditDialog），使用时按下抬起发往主机
     */
    class OverlayKeyListener implements CustomShapTextView.CustomShapTextViewonTouchEventListener, CustomShapTextView.ClickListener {
        final CustomShapTextView view;
        final int id;
        final String name;

        OverlayKeyListener(CustomShapTextView view, int id, String name) {
            this.view = view;
            this.id = id;
            this.name = name;
        }

        void press(boolean down) {
            // While editing, presses only move or set up the key and send nothing.
            if (state) {
                return;
            }
            // 开火 sends the same left button as 左键.
            if ("左键".equals(name) || "开火".equals(name)) {
                onMouseButton(MOUSE_BUTTON_LEFT, down);
            } else if ("右键".equals(name)) {
                onMouseButton(MOUSE_BUTTON_RIGHT, down);
            } else if ("中键".equals(name)) {
                onMouseButton(MOUSE_BUTTON_MIDDLE, down);
            } else if ("滚轮上".equals(name)) {
                // A wheel key sends one notch on press only. Up is +1, down is −1, and release
                // sends nothing.
                if (down) sendInput(INPUT_TYPE_MOUSE_WHEEL, 1, 0);
            } else if ("滚轮下".equals(name)) {
                if (down) sendInput(INPUT_TYPE_MOUSE_WHEEL, -1, 0);
            } else if (id > 0) {
                // Other labels send a key only when their id is positive. Mouse labels use 0, so
                // an unmatched name sends nothing.
                onKeyboard(KeyboardMapper.getvirtualkeyCode(id), down);
            }
        }

        public void onClick() {
            // Outside editing a click does nothing, because press and release already did the
            // work.
            if (state) {
                new SetEditDialog(SDLActivity.this, view, mKeyLayout, view.getLevel(), null, null, id, name, mAddedKey).builder().show();
            }
        }

        public void onCustomShapMove(String str, float tranX, float tranY) {
        }

        public void onCustomShapDown(boolean isdown) {
            press(true);
        }

        public void onCustomShapLongDown(String str, float tranX, float tranY) {
        }

        public void onCustomShapLongUp(String str, float tranX, float tranY) {
        }

        public void onCustomShapUp() {
            press(false);
        }

        public void Click(android.view.View btn, String TagValue) {
        }
    }

    /**
     * 方向按键：使用时按下抬起方向对应的键；编辑时拖动，点按（未拖动）打开设置（SetImgEditDialog）
     */
    class PadListener implements CustumCricleImgView.CustumCricleImgViewonTouchEventListener, CustumCricleImgView.ClickListener {
        final CustumCricleImgView view;
        final int type;
        /**
         * Set by any drag and reset on every release, so it covers only the current touch.
         */
        boolean moved;

        PadListener(CustumCricleImgView view, int type) {
            this.view = view;
            this.type = type;
        }

        /**
         * The position is the direction code that pad expects.
         */
        public void onCustomShapDown(int position) {
            if (!state) {
                pad(type, position, true);
            }
        }

        public void onCustomShapMove(String str, float x, float y) {
            moved = true;
        }

        public void onCustomShapUp(int position) {
            if (!state) {
                pad(type, position, false);
            } else if (!moved) {
                // While editing, a release without a drag opens the settings for this pad's type.
                new SetImgEditDialog(SDLActivity.this, view, mKeyLayout, view.getLevel(), null, null, type, mAddedKey).builder().show();
            }
            moved = false;
        }

        public void onCustomShap(boolean showTv) {
        }

        public void onCustomShapYes() {
        }

        public void onCustomShapNo() {
        }

        public void Click(View v) {
        }
    }

    /**
     * 摇杆：方向改变时抬起原方向的键、按下新方向的键
     */
    class RockerListener implements RockerCodeView.OnDirectionListener {
        final int type;
        /**
         * The last direction sent, 0 at first, so the first release call sends nothing.
         */
        int direction;

        RockerListener(int type) {
            this.type = type;
        }

        public void onDirection(int direction) {
            // Old keys are released before new ones are pressed. Shared keys are released and
            // pressed again: going from 5 to 1 releases W and D, then presses W.
            pad(type, this.direction, false);
            pad(type, direction, true);
            this.direction = direction;
        }
    }

    /**
     * 辅助线：缩放后记下新的宽高
     */
    class LineListener implements CustumLinerlayline.CustumLinerlaylineListener {
        final CustumLinerlayline line;

        LineListener(CustumLinerlayline line) {
            this.line = line;
        }

        public void onCustumLinerlaylineMove(int id, float tranX, float tranY, int width, int height) {
        }

        public void sizeline(int id, int lINE_F, int width, int height) {
            // Keeps the view's own width and height in step with each resize, for lineControl to
            // read.
            line.setWidth(width);
            line.setHeight(height);
        }

        public void delline(int id, int lINE_F, boolean isDel) {
        }
    }

    /**
     * 按键编辑菜单：鼠标键、方向、辅助线与开火、键盘按键；保存留存并上传方案，关闭则回到已保存的方案
     */
    class EditorMenuListener implements MenuDialog.MenuDialogClickListener {
        public void menu_save() {
            // Saving happens while the controls are still unlocked, then editing ends.
            saveScheme();
            closeEditor();
        }

        public void menu_close() {
            // Closing without saving drops the edits by reloading the kept scheme.
            closeEditor();
            useKeptScheme();
        }

        public void menu_mouse() {
            // Each call builds a fresh dialog, and the Add* listeners read it back through this
            // field.
            sbsettingAlertDialog = new SbsettingAlertDialog(SDLActivity.this).builder();
            sbsettingAlertDialog.getLefbtn().setOnClickListener(new AddLeftButtonListener(SDLActivity.this));
            sbsettingAlertDialog.getRightbtn().setOnClickListener(new AddRightButtonListener(SDLActivity.this));
            sbsettingAlertDialog.getCenterbtn().setOnClickListener(new AddMiddleButtonListener(SDLActivity.this));
            sbsettingAlertDialog.getGl_up().setOnClickListener(new AddWheelUpListener(SDLActivity.this));
            sbsettingAlertDialog.getGl_down().setOnClickListener(new AddWheelDownListener(SDLActivity.this));
            sbsettingAlertDialog.show();
        }

        public void menu_direction() {
            fxsettingAlertDialog = new FxsettingAlertDialog(SDLActivity.this).builder();
            fxsettingAlertDialog.getDg_wasd().setOnClickListener(new AddWasdPadListener(SDLActivity.this));
            fxsettingAlertDialog.getDg_sxzy().setOnClickListener(new AddArrowPadListener(SDLActivity.this));
            fxsettingAlertDialog.getWasd_aj().setOnClickListener(new AddWasdKeysListener(SDLActivity.this));
            fxsettingAlertDialog.getFx_aj().setOnClickListener(new AddArrowKeysListener(SDLActivity.this));
            fxsettingAlertDialog.show();
        }

        public void menu_line() {
            fzsettingAlertDialog = new FzsettingAlertDialog(SDLActivity.this).builder();
            fzsettingAlertDialog.getLine_h().setOnClickListener(new AddHorizontalLineListener(SDLActivity.this));
            fzsettingAlertDialog.getLine_v().setOnClickListener(new AddVerticalLineListener(SDLActivity.this));
            fzsettingAlertDialog.getFirebtn().setOnClickListener(new AddFireButtonListener(SDLActivity.this));
            fzsettingAlertDialog.show();
        }

        public void menu_keybord() {
            KeybordAlertDialog dialog = new KeybordAlertDialog(SDLActivity.this);
            // Each tapped key is added by EditorKeyboardListener while the dialog stays open.
            dialog.setClickListener(new EditorKeyboardListener(dialog));
            dialog.builder();
        }

        public void menu_CJ() {
            // Ends editing and keeps the controls as they are, without saving or reloading.
            closeEditor();
        }
    }

    /**
     * 编辑时的键盘：点一个键即把它加到画面上，“退出”（-2）收起键盘
     */
    class EditorKeyboardListener implements KeybordAlertDialog.ClickListener {
        final KeybordAlertDialog keyboard;

        EditorKeyboardListener(KeybordAlertDialog keyboard) {
            this.keyboard = keyboard;
        }

        public void Click(View view, KeyBordbeans kbean) {
            // The 退出 key, code −2, only closes the keyboard.
            if (kbean.getKey() == -2) {
                keyboard.dismiss();
            } else if (!isKeyAdded(kbean.getTextName())) {
                // Added with the current state, so while editing it joins the scheme. A label
                // already on screen is skipped.
                addView(kbean.getKey(), kbean.getTextName(), 1, false, 130, 130, state, 200.0F, 200.0F);
            }
        }

        public void UpClick(View view, KeyBordbeans kbean) {
        }

        public void UpClick(View view, KeyBordbeans kbean, boolean flag) {
        }

        public void DownClick(View view, KeyBordbeans kbean) {
        }

        public void DownClick(View view, KeyBordbeans kbean, boolean flag) {
        }

        public void dismiss(boolean is) {
        }
    }

    /**
     * 软键盘：按下抬起发往主机，“退出”键（-2）收起键盘
     */
    class KeyboardListener implements CustomKeyboardView.OnKeyboardClickListener {
        public void Click(View view, KeyBordbeans kbean) {
            // Click only handles 退出. Key input is sent through DownClick and UpClick.
            if (kbean.getKey() == -2) {
                mLytKeyboardContainer.setVisibility(View.GONE);
            }
        }

        public void ClickType(boolean Type, int soltopn) {
        }

        public void DownClick(View view, KeyBordbeans kbean) {
            onKeyboard(KeyboardMapper.getvirtualkeyCode(kbean.getKey()), true);
        }

        public void DownClick(View view, KeyBordbeans kbean, boolean isCaps) {
            onKeyboard(KeyboardMapper.getvirtualkeyCode(kbean.getKey()), true);
        }

        public void UpClick(View view, KeyBordbeans kbean) {
            onKeyboard(KeyboardMapper.getvirtualkeyCode(kbean.getKey()), false);
        }

        public void UpClick(View view, KeyBordbeans kbean, boolean isCaps) {
            onKeyboard(KeyboardMapper.getvirtualkeyCode(kbean.getKey()), false);
        }
    }

    /**
     * 键盘方案（云键、我的、收藏）：使用即摆出按键，添加打开按键编辑
     */
    class KeySchemeListener implements KeyAdapter.KeyClickListener, YunKListAdapter.KeyClickListener,
            CollectListAdapter.KeyClickListener, VirtualKeyDialog.onAddOnclickListener {
        public void KeyEditclickListener(EditKeyboard mEditKeyboard, KeyboardScheme mKeyboardScheme) {
            mVirtualKeyDialog.dismiss();
            // The scheme is placed first so that editing starts from its controls.
            useScheme(mKeyboardScheme);
            showEditorMenu();
        }

        public void KeyUseclickListener(KeyboardScheme mKeyboardScheme, String u) {
            mVirtualKeyDialog.dismiss();
            useScheme(mKeyboardScheme);
        }

        public void KeyDelclickListener(String title, int position) {
        }

        /**
         * KeyAdapter hands over the row's keyboard Id
         */
        public void KeyModifyNameclickListener(String id) {
            renameScheme(id);
        }

        public void KeyListEditclickListener(String title) {
        }

        public void KeyListUseclickListener(KeyboardScheme keyboardScheme, String keyboardID) {
            mVirtualKeyDialog.dismiss();
            useScheme(keyboardScheme);
        }

        public void KeyListCollectclickListener(String title, int position) {
        }

        public void KeyListModifyNameclickListener(String title) {
        }

        public void CollectKeyModifyNameclickListener(String title) {
        }

        public void CollectKeyDelclickListener(String title, int position) {
        }

        public void CollectKeyEditclickListener(String title) {
        }

        public void CollectKeyUseclickListener(KeyboardScheme keyboardScheme, int position) {
            mVirtualKeyDialog.dismiss();
            useScheme(keyboardScheme);
        }

        public void onAddClick() {
            // A new empty scheme with id 0 and an empty layer, so the next save creates a new
            // record.
            MyApplication.setKeybs(new KeyboardScheme());
            mKeyLayout.removeAllViews();
            mAddedKey.clear();
            showEditorMenu();
        }

        public void onDelClick() {
        }

        public void onEditKeyClick(KeyboardScheme SchemeName) {
            mVirtualKeyDialog.dismiss();
            useScheme(SchemeName);
            showEditorMenu();
        }

        public void onCollectKeyClick(KeyboardScheme SchemeName, String id) {
            mVirtualKeyDialog.dismiss();
            useScheme(SchemeName);
        }
    }

    /**
     * 定时：开关、新增（SettingTimeDialog）、编辑删除（EditDialog）
     */
    class TimingListener implements TimelistDialog.TimingDialogClickListener {
        public void setTiming(boolean isOpen, int pos) {
            // The second argument is handed on as the number of minutes.
            SDLActivity.this.setTiming(isOpen, pos);
        }

        public void SettingTime() {
            SettingTimeDialog dialog = new SettingTimeDialog(SDLActivity.this, mBookmarkBase.getUSERID());
            // After a time is set, the timing list is reopened to show it.
            dialog.setTimingDialogClickListener(SDLActivity.this::Timing_Dialog);
            new XPopup.Builder(SDLActivity.this).asCustom(dialog).show();
        }

        public void EditTime() {
            EditDialog dialog = new EditDialog(SDLActivity.this);
            // After an edit, both dialogs close and a fresh list opens with the change.
            dialog.setonOkclickListener(times -> {
                dialog.dismiss();
                mTimelistDialog.dismiss();
                Timing_Dialog();
            });
            new XPopup.Builder(SDLActivity.this).asCustom(dialog).show();
        }
    }
}
