/*
 * Shows one cloud-host trial type (RESTYPE 0, 1 or 2 from MMKV), loads that type's specs and
 * banner, and lets the user connect to, reconnect to, queue for or disconnect from a remote host.
 * Each onStart, and each EXIT message, fires a fresh round of requests: server regions, product,
 * user data, used resource and queue state. Replies come back through onRequestSuccess and
 * onRequestFailure, keyed by tag. Socket work runs on plain threads and reports through
 * handlerQuestion, which updates the views on the main thread. A connect click and the
 * asynchronous GetResInfo reply meet through mIsConnectedClicked and mIsGetResInfoReturned, and a
 * UseRes reply ends in Connect, which opens SDLActivity.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.dialog.AdPopupView;
import com.fenrovio.assistcloudesaa.dialog.LineUpDialog;
import com.fenrovio.assistcloudesaa.dialog.LineUpInfoDialog;
import com.fenrovio.assistcloudesaa.dialog.LinkResourcesDialog;
import com.fenrovio.assistcloudesaa.dialog.ResourcesDialog;
import com.fenrovio.assistcloudesaa.dialog.SignOutDialog;
import com.fenrovio.assistcloudesaa.entity.BannerEntity;
import com.fenrovio.assistcloudesaa.entity.ChatClientEntity;
import com.fenrovio.assistcloudesaa.entity.CloudServiceEntity;
import com.fenrovio.assistcloudesaa.entity.ServerAreaEntity;
import com.fenrovio.assistcloudesaa.entity.ServerReginBusEntity;
import com.fenrovio.assistcloudesaa.entity.UseInfoEntity;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.event.MessageEvent;
import com.fenrovio.assistcloudesaa.http.ChatClient;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.LogUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.socket.URLCommon;

/**
 * 获取资源信息页面
 */

public class ResourcesInfoActivity extends BaseActivity {

    private static final String TAG = "ResourcesInfoActivity";
    /**
     * Real display size in pixels, written by onWindowFocusChanged and copied into the SDLActivity
     * bundle by Connect; both stay 0 until the window first gets focus.
     */
    private int height;
    private int width;

    private String data;
    private JSONArray jsonArray;
    @BindView(R.id.tt_zones)
    TemplateTitle mTemplateTitle;
    @BindView(R.id.tv_area_attribute_title)
    TextView tvAreaAttributeTitle;
    @BindView(R.id.tv_core_num)
    TextView corenumTextView;
    @BindView(R.id.tv_memory_size)
    TextView memorysizeTextView;
    @BindView(R.id.tv_disk_size)
    TextView disksizeTextView;
    @BindView(R.id.tv_regin_name)
    TextView reginnameTextView;
    @BindView(R.id.tv_regin_status)
    TextView reginstatusTextView;
    @BindView(R.id.tv_regin_net_delay)
    TextView reginnetdelayTextView;
    @BindView(R.id.tv_area_attribute)
    TextView tvAreaAttribute;
    @BindView(R.id.tv_vip_privilege)
    TextView vipprivilegeTextView;
    @BindView(R.id.tv_switch_area)
    TextView switchareaTextView;
    @BindView(R.id.btn_restart)
    LinearLayout restart;
    @BindView(R.id.btn_connect)
    LinearLayout connect;
    @BindView(R.id.btn_connect_tv)
    TextView btn_connectTextView;
    @BindView(R.id.btn_reconnect)
    LinearLayout reconnect;
    @BindView(R.id.btn_upline)
    LinearLayout upline;
    @BindView(R.id.lyt_bottom_bar)
    LinearLayout lyt_bottom_bar;
    @BindView(R.id.lyt_attr_normal)
    RelativeLayout attrnormal;
    @BindView(R.id.lyt_attr_normal2)
    LinearLayout attrnormal2;
    @BindView(R.id.lyt_attr_vip)
    LinearLayout attrvip;
    @BindView(R.id.Rechargeadvertising)
    ImageView iv_Rechargeadvertising;
    @BindView(R.id.tv_join_qq_group)
    TextView tv_to_qq;
    @BindView(R.id.lyt_free_rule)
    RelativeLayout lytFreeRule;
    @BindView(R.id.tv_charging_rules)
    TextView tv_chargingrules;
    @BindView(R.id.lyt_charging_rules)
    LinearLayout chargingrules;
    @BindView(R.id.lyt_charging_rules2)
    LinearLayout chargingrules2;
    /**
     * Trial type loaded in InitData: 0 is free experience, 1 is standard trial and 2 is VIP trial.
     * Any other value leaves the inflated layout untouched and keeps the standard banner type.
     */
    private int RESTYPE;
    private MainApplication application;
    /**
     * Set true by an INQUEUE message and false by NOQUEUE or by event id 1; the GetUsedRes replies
     * use it to choose between the queue layout and the other layouts.
     */
    private boolean Queue;
    private boolean UsedInfo;
    /**
     * what codes for handlerQuestion. GetQueuing sends the literal values 0 and 1, which match
     * INQUEUE and NOQUEUE.
     */
    private final int INQUEUE = 0;
    private final int NOQUEUE = 1;
    private final int HAVERESOURCES = 2;
    private final int QUEUEESOURCES = 3;


    private List<ServerAreaEntity> mServerAreaEntity;
    private CloudServiceEntity entity;
    /**
     * Static, so every instance of this screen shares them; InitData reloads them from MMKV on
     * each onStart and on EXIT.
     */
    private static String userId;
    private static String isvip;
    private static String Pid;
    private static String url;
    private static String toptitle;
    private ArrayAdapter<String> mSpinneradapter;
    private String[] valuesId;
    private String[] valuesTitle;
    private Spinner codeSp;
    /**
     * True only after a successful GetResInfo reply. When false, onConnectClicked opens the queue
     * dialog; when true, it posts HAVERESOURCES to offer a host.
     */
    private boolean resInfo;
    private Object mMessage;
    /**
     * Id of the selected server region, taken from mData[AreaDefault] when the region list
     * arrives. It is sent with the resource, UseRes and queue requests and passed to SDLActivity
     * as serverarea.
     */
    private String mServerAreaId;
    /**
     * Free-time flag, checked only for the free-experience title. The GetResInfo callbacks set it
     * false only when the failure message exactly equals the free-time-used-up text.
     */
    private boolean connecttf;
    private UseInfoEntity mUseInfoEntity;
    private boolean isAutoConn = false;
    private LinkResourcesDialog mLinkResourcesDialog;
    /**
     * NETWORKINSTABILITY (10) is used both as a handler code for network toasts and as the
     * MessageEvent id that carries a chosen region index.
     */
    private final int NETWORKINSTABILITY = 10;
    private final int BB = 15;
    private final int NETDELAY = 11;
    private final int EXIT = 12;
    private List<BannerEntity.DataBean> mBannerData = new ArrayList<>();
    private List<ServerReginBusEntity.DataBean> mData = new ArrayList<>();
    @BindView(R.id.banner)
    Banner mBannerView;
    /**
     * Index into mData of the region on display. A region-list reply moves it to the last entry
     * flagged isTheUsers; an event with id NETWORKINSTABILITY sets it from the event name.
     */
    private int AreaDefault = 0;
    private boolean mCilck = false;
    private BasePopupView loading;
    private final int AA = 16;
    /**
     * mIsGetResInfoReturned (reset before each resource request) and mIsConnectedClicked (set by a
     * connect click that came too early) let onConnectClicked run exactly once, either at click
     * time or when the reply arrives.
     */
    private boolean mIsGetResInfoReturned;
    private SignOutDialog mSignOutDialog;
    private boolean mIsConnectedClicked;
    /**
     * Stays true until the first-recharge popup has been shown once; after that InitData no longer
     * asks for the recharge state in this instance.
     */
    private boolean mIsShowAd = true;
    private BasePopupView mTopUpDialog;
    /**
     * Null until the GetUcenterData reply arrives; the connect button refuses to proceed while it
     * is null.
     */
    private UserEntity mUserEntity;
    private String mTag;
    private XiRequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_info);
        LogUtils.d(TAG, "onCreate");
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        // Views are bound before EventBus registration, because a pending sticky MessageEvent is
        // delivered during register() and its handler may change button visibility.
        ButterKnife.bind(this);
        params = new XiRequestParams(this);
        EventBus.getDefault().register(this);
        application = (MainApplication) getApplication();
        mCilck = false;
        // Restart path: the extras name a process id to kill; with flag_restart set, the reconnect
        // button is clicked after 800 ms. By then onStart has already reloaded userId and Pid on
        // the main thread.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("action_restart_activity") != null) {
            android.os.Process.killProcess(getIntent().getExtras().getInt("action_sdl_pid"));

            if (getIntent().getExtras().getBoolean("flag_restart", false)) {
                handlerQuestion.postDelayed(() -> {
                    reconnect.callOnClick();
                }, 800);
            }
        }
    }

    /**
     * Reloads the user and trial settings from MMKV, lays out the screen for RESTYPE and requests
     * the banner. It is called from onStart and from the EXIT message, so the back listener and
     * the requests in InitView are set up again on each call.
     */
    private void InitData() {
        userId = mMkv.decodeString("userID", "");
        // isvip is stored as an int in MMKV and kept here as its decimal string, e.g. 1 becomes
        // "1".
        isvip = String.valueOf(mMkv.decodeInt("isvip", 0));
        Pid = mMkv.decodeString(Common.PID, "");
        toptitle = mMkv.decodeString("toptitle", "");

        RESTYPE = mMkv.decodeInt(Common.RESTYPE, 0);

        InitView();
        Log.d(TAG, "RESTYPE=" + RESTYPE + "/userId=" + userId + "/Pid=" + Pid);
        mTemplateTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Banner type by trial: RESTYPE 0 uses "ResInfoExp", 2 uses "ResInfoHighConf", and 1 or
        // any other value keeps "ResInfoStandardConf".
        String bannerType = "ResInfoStandardConf";
        if (RESTYPE == 0) {   // 免费体验
            Utils.ISSHOW = true;
            if (mIsShowAd) {
                // Only the free experience asks for the first-recharge state, and only until the
                // popup has been shown.
                getRechargeState(userId);
            }
            bannerType = "ResInfoExp";
        } else if (RESTYPE == 1) {//标准试用
            Utils.ISSHOW = false;
        } else if (RESTYPE == 2) {// vip试用
            Utils.ISSHOW = false;
            bannerType = "ResInfoHighConf";
        }
        getBannerListByType(bannerType);
    }

    /**
     * Fills in fixed core, disk and memory labels and shows or hides the attribute, advert and
     * rule panels for each trial type, then starts the token and service-area requests. The
     * service-area request runs on its own thread.
     */
    private void InitView() {
        if (RESTYPE == 0) {
            mTemplateTitle.setTitleText(getString(R.string.free_trial));
            corenumTextView.setText("4核");
            disksizeTextView.setText("8G");
            memorysizeTextView.setText("1G");
            tvAreaAttribute.setText(getString(R.string.fixed_attr));
            attrnormal2.setVisibility(View.GONE);//不显示自选属性区域
            attrnormal.setVisibility(View.GONE);//不显示在线下单图片
            attrvip.setVisibility(View.GONE);//不显示vip专属图片
            vipprivilegeTextView.setVisibility(View.GONE);//不显示vip特权
            iv_Rechargeadvertising.setVisibility(View.GONE);//不显示广告
            chargingrules.setVisibility(View.GONE);//不显示标准试用充值规则
            chargingrules2.setVisibility(View.GONE);///不显示vip试用充值规则

            chargingrules.setVisibility(View.GONE);//不显示标准试用充值规则
            chargingrules2.setVisibility(View.GONE);//不显示vip试用充值规则
        } else if (RESTYPE == 1) {
            mTemplateTitle.setTitleText(getString(R.string.standard_trial));
            corenumTextView.setText("4核");
            disksizeTextView.setText("8G");
            memorysizeTextView.setText("1G");
            Drawable drawablews = getResources().getDrawable(R.mipmap.area_attribute_icon_nor_3);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic minimum size first.
            drawablews.setBounds(0, 0, drawablews.getMinimumWidth(), drawablews.getMinimumHeight());//必须设置图片大小，否则不显示
            tvAreaAttribute.setCompoundDrawables(drawablews, null, null, null);
            tvAreaAttribute.setText(getString(R.string.random_configuration));
            attrnormal2.setVisibility(View.GONE);//不显示自选属性区域
            attrnormal.setVisibility(View.GONE);//不显示在线下单图片
            lytFreeRule.setVisibility(View.GONE);//不显示免费试用规则
            attrvip.setVisibility(View.VISIBLE);//显示vip专属图片
            vipprivilegeTextView.setVisibility(View.GONE);//不显示vip特权
            iv_Rechargeadvertising.setVisibility(View.GONE);//不显示广告
            attrvip.setVisibility(View.GONE);//不显示vip专属图片
            tv_chargingrules.setVisibility(View.VISIBLE);
            chargingrules.setVisibility(View.VISIBLE);//显示标准试用充值规则
            chargingrules2.setVisibility(View.GONE);//不显示vip试用充值规则

        } else if (RESTYPE == 2) { // VIP试用
            mTemplateTitle.setTitleText(getString(R.string.vip_trial));
            corenumTextView.setText("4核");
            disksizeTextView.setText("16G");
            memorysizeTextView.setText("2G");
            tvAreaAttributeTitle.setVisibility(View.GONE);//不显示区域属性标题
            attrnormal2.setVisibility(View.GONE);//不显示自选属性区域
            attrnormal.setVisibility(View.GONE);//不显示在线下单图片
            vipprivilegeTextView.setVisibility(View.GONE);//不显示vip特权
            attrvip.setVisibility(View.GONE);//不显示vip专属图片
            iv_Rechargeadvertising.setVisibility(View.GONE);//不显示广告
            lytFreeRule.setVisibility(View.GONE);//不显示免费试用规则

            tv_chargingrules.setVisibility(View.VISIBLE);
            chargingrules.setVisibility(View.GONE);//不显示标准试用充值规则
            chargingrules2.setVisibility(View.VISIBLE);//显示vip试用充值规则
        }
        // The user id is passed as the single argument of the token request.
        GetToken(userId);
        new Thread() {
            @Override
            public void run() {
                GetServiceArea();
            }
        }.start();
    }

    // 首冲
    private void getRechargeState(String userId) {
        params.addCallBack(this);
        params.getRechargeState(userId);
    }

    /**
     * Host already assigned: only reconnect and restart are shown.
     */
    private void UsefulButtonLayout() {
        reconnect.setVisibility(View.VISIBLE);
        restart.setVisibility(View.VISIBLE);
        connect.setVisibility(View.GONE);
        upline.setVisibility(View.GONE);
    }

    /**
     * No host and not queued: only connect is shown.
     */
    private void NoUseButtonLayout() {
        reconnect.setVisibility(View.GONE);
        restart.setVisibility(View.GONE);
        connect.setVisibility(View.VISIBLE);
        upline.setVisibility(View.GONE);
    }

    /**
     * In the queue: only the queue button is shown, which reopens the queue info dialog.
     */
    private void InQueueButtonLayout() {
        reconnect.setVisibility(View.GONE);
        restart.setVisibility(View.GONE);
        connect.setVisibility(View.GONE);
        upline.setVisibility(View.VISIBLE);
    }

    /**
     * All six clickable views share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.btn_reconnect, R.id.btn_connect, R.id.btn_restart, R.id.btn_upline, R.id.tv_join_qq_group, R.id.tv_switch_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_restart://重启
                // Restarting goes through a confirmation dialog; its OK button runs exit(), which
                // tells the server to release the host.
                mSignOutDialog = new SignOutDialog(this);
                mSignOutDialog.show();
                mSignOutDialog.setonOkclickListener(new SignOutDialog.onOkOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        exit();
                    }
                });
                break;
            case R.id.btn_connect://连接主机
                // The checks run in order: an empty userId asks the user to log in; a null
                // mUserEntity means user data has not arrived yet; a members-only title needs
                // isF_Vip.
                if ("".equals(userId)) {
                    Toast.makeText(this, "请您登录账号！", Toast.LENGTH_LONG).show();
                } else {
                    if (mUserEntity == null) {
                        ToastUtils.show("请稍后重试");
                        return;
                    }
                    Log.d("会员专享s", "TOPTITLE=" + mMkv.decodeString("toptitle", "") + "/mMessage=" + mMessage);
                    Log.d("会员专享s", mUserEntity.getF_IsVip() + "/" + mUserEntity.getF_VipDate());
                    Log.d("会员专享s", mUserEntity.isF_Vip() + "/");

                    if (mMkv.decodeString("toptitle", "").equals("会员专享")) {
                        if (!mUserEntity.isF_Vip()) {                    //非会员用户不能进行连接
                            Toast.makeText(this, "非会员无法使用!", Toast.LENGTH_LONG).show();
                            // This break leaves the switch, so a non-member never reaches the
                            // connect logic.
                            break;
                        }
                    }
                    com.orhanobut.logger.Logger.v("连接主机");
                    // The flag is raised before the check so that, if the GetResInfo reply is
                    // still pending, its callback knows to call onConnectClicked once the loader
                    // closes.
                    mIsConnectedClicked = true;
                    Logger.d(TAG, "onViewClicked mIsConnectedClicked = true mIsGetResInfoReturned = " + mIsGetResInfoReturned);
                    if (!mIsGetResInfoReturned) {
                        showLoadDialog();
                    } else {
                        onConnectClicked();
                    }
                }
                break;
            case R.id.btn_reconnect://重连
                UseRes();
                break;
            case R.id.btn_upline:
                // Re-sending INQUEUE shows the queue info dialog again and keeps the queue layout.
                Message message = new Message();
                message.what = INQUEUE;
                handlerQuestion.sendMessage(message);
                break;
            case R.id.tv_join_qq_group:
                // Opens a fixed deep-link URI in an external app; when no app can handle it,
                // startActivity throws and a toast reports that.
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(R.string.not_install_qq_or_not_support);
                }
                break;
            case R.id.tv_switch_area:
                // Region selection happens on another screen. onStart runs again on return and
                // reloads the region data.
                startActivity(new Intent(ResourcesInfoActivity.this, SetDistrictActivity.class));
                break;
        }
    }

    /**
     * Decides what a connect click leads to once the GetResInfo outcome is known. Free experience
     * needs connecttf; other titles need a coin balance above 0 (a null user is let through). Then
     * resInfo chooses between the queue dialog and the host-link dialog.
     */
    private void onConnectClicked() {
        // Cleared first, so a later GetResInfo reply does not run this method a second time for
        // the same click.
        mIsConnectedClicked = false;
        if (mMkv.decodeString("toptitle", "").equals("免费体验")) {// connecttf，为false，则表示免费分钟用完
            Log.v("连接主机", "免费1");
            if (!connecttf) {
                Toast.makeText(this, "免费时间用完！", Toast.LENGTH_LONG).show();
                return;
            }
            Log.v("连接主机", "免费2");
        } else {
            Log.v("连接主机", "金币1");
            // A balance of exactly 0 is refused as well, e.g. F_YunDou 0 shows the recharge toast.
            if (mUserEntity != null && mUserEntity.getF_YunDou() <= 0) {                              //金币不足->提醒充值
                Log.v("连接主机", "金币不足");
                Toast.makeText(this, "金币不足,请及时充值。", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (!resInfo) {
            Log.v("会员排队", "resInfo=" + resInfo);
            //排队对话框
            LineUpDialog dialog = new LineUpDialog(ResourcesInfoActivity.this, userId, "", Pid, mServerAreaId);
            dialog.show();
        } else {
            Message message = new Message();
            message.what = HAVERESOURCES;
            handlerQuestion.sendMessage(message);
        }
    }

    /**
     * Handles successful replies by tag. Results are converted to JSON text with fastjson and then
     * parsed with Gson into the entity types.
     */
    @Override
    public void onRequestSuccess(String tag, Object message, Object result) {
        super.onRequestSuccess(tag, result);
        com.orhanobut.logger.Logger.v("tag: " + tag + "\n\nmessage: " + message + "\n\nresult: " + result);
        switch (tag) {
            case "GetResInfo":
                mMessage = message;
                // An "error" message returns before mIsGetResInfoReturned is set, so a waiting
                // connect click is not resumed; the loader still closes after its 3-second timer.
                if (message.equals("error")) {
                    Toast.makeText(this, "获取资源失败请重新获取！", Toast.LENGTH_LONG).show();
                    return;
                }
                mCilck = true;
                connecttf = true;
                resInfo = true;
                mIsGetResInfoReturned = true;
                Logger.d(TAG, "onRequestSuccess GetResInfo  mIsGetResInfoReturned = true; mIsConnectedClicked = " + mIsConnectedClicked);
                if (mIsConnectedClicked) {
                    // If the user already clicked connect, the click resumes only after the loader
                    // has closed; otherwise the loader is simply closed.
                    loadingDismissWith(() -> {
                        onConnectClicked();
                    });
                } else {
                    loadingDismiss();
                }
                break;
            case "GetUsedRes":
                // A successful GetUsedRes means a host is in use unless the user is queued.
                if (Queue) {
                    InQueueButtonLayout();
                } else {
                    UsefulButtonLayout();
                }
                break;
            case "GetProductById":
                entity = new Gson().fromJson(JSON.toJSONString(result), CloudServiceEntity.class);
                break;
            case "GetUcenterData":
                Log.d("GetUcenterDatass", "GetUcenterData=" + result);
                mUserEntity = new Gson().fromJson(JSON.toJSONString(result), UserEntity.class);

                // AA and BB are both ignored by the handler, so this branch has no visible effect
                // beyond the message.
                if (mUserEntity.getF_IsVip() == 1) {
                    Message message2 = new Message();
                    message2.what = AA;
                    handlerQuestion.sendMessage(message2);
                } else {
                    Message message2 = new Message();
                    message2.what = BB;
                    handlerQuestion.sendMessage(message2);
                }
                break;
            case "GetProductUseList":
            case "GetWaitInfo":
            case "Reboot":
                break;
            case "UseRes":
                mUseInfoEntity = new Gson().fromJson(JSON.toJSONString(result), UseInfoEntity.class);
                Log.d("RFAUseRes", "result:" + JSON.toJSONString(result));
                Log.d("RFAUseRes", "Port:" + mUseInfoEntity.getPort());
                Connect(mUseInfoEntity);
                break;
            case "GetServerRegion":
                Log.d("ServerAreaEntity", "result:" + JSON.toJSONString(result));
                // The same result is parsed twice, once with Gson and once with fastjson; only the
                // fastjson list is kept in mServerAreaEntity.
                List<ServerAreaEntity> areaEntity = new Gson().fromJson(JSON.toJSONString(result), new TypeToken<List<ServerAreaEntity>>() {
                }.getType());
                Log.d("ServerAreaEntity", "BaseEntity:" + areaEntity.get(0).getId());
                mServerAreaEntity = JSON.parseArray(JSON.toJSONString(result), ServerAreaEntity.class);
                Log.d("ServerAreaEntity", "arrayresult:" + mServerAreaEntity.size() + "/" + mServerAreaEntity.get(0).getId() + (mServerAreaEntity.size() > 1 ? "-" + mServerAreaEntity.get(1).getId() : ""));
                break;
            case "GetUserRechargeState":// 首冲
                Log.d("获取是否首冲成功", "-------------" + result);
                // The recharge-state result is expected to be a Boolean: true selects the
                // first-recharge popup and image, false the VIP purchase image.
                Boolean result1 = (Boolean) result;
                // The popup appears only for a logged-in user and only once per instance, because
                // mIsShowAd is cleared right after.
                if (result1 && !TextUtils.isEmpty(userId) && mIsShowAd) {
                    mTopUpDialog = new XPopup.Builder(this).asCustom(new AdPopupView(this,
                            () -> {
                                Intent intent = new Intent(this, FirstOrderRechargeActivity.class);
                                startActivity(intent);
                            }, 2))
                            .show();
                    mIsShowAd = false;
                }
                if (result1) {
                    iv_Rechargeadvertising.setImageResource(R.mipmap.ty_banner_shouchong_nor);
                    iv_Rechargeadvertising.setOnClickListener(v -> {
                        // The click handlers read the static userId when clicked, not when they
                        // were set up.
                        if (userId.trim().isEmpty()) {
                            ToastUtils.showLong(R.string.you_are_not_login);
                            return;
                        }
                        startActivity(new Intent(ResourcesInfoActivity.this, RechargeActivity.class));
                    });
                } else {
                    iv_Rechargeadvertising.setImageResource(R.mipmap.ty_banner_huiyuan_nor);
                    iv_Rechargeadvertising.setOnClickListener(v -> {
                        if (userId.trim().isEmpty()) {
                            ToastUtils.showLong(R.string.you_are_not_login);
                            return;
                        }
                        startActivity(new Intent(ResourcesInfoActivity.this, PurchaseVIPActivity.class));
                    });
                }
                break;
        }
    }

    /**
     * Two-argument failure callback. For GetResInfo a null message leaves connecttf as it was; any
     * other message except the free-time-used-up text sets it true.
     */
    @Override
    public void onRequestFailure(String tag, Object message) {
        com.orhanobut.logger.Logger.v("tag: " + tag + "\n\n /message: " + message);
        switch (tag) {
            case "GetProductById":
                loadingDismiss();
                break;
            case "UseVirtualMachine":
                Log.v("UseVirtualMachine", "tag: " + tag + " /message: " + message);
                break;
            case "GetResInfo":
                this.mMessage = message;
                this.mTag = tag;
                mCilck = true;
                resInfo = false;
                // Marks the reply as arrived even though it failed, so a waiting connect click
                // resumes and, with resInfo false, opens the queue dialog.
                mIsGetResInfoReturned = true;
                com.orhanobut.logger.Logger.v("GetResInfo=" + message);
                Logger.d(TAG, "onRequestFailure GetResInfo  mIsGetResInfoReturned = true; mIsConnectedClicked = " + mIsConnectedClicked);
                if (message != null) {
                    //当GetResInfo返回的错误消息是"对不起,免费体验时长已用完。"时，免费时长视为已用完
                    if (!message.equals("对不起,免费体验时长已用完。")) {
                        connecttf = true;
                    } else {
                        connecttf = false;
                    }
                }
                if (mIsConnectedClicked) {
                    loadingDismissWith(() -> {
                        onConnectClicked();
                    });
                } else {
                    loadingDismiss();
                }
                break;

        }
    }

    /**
     * Three-argument failure callback. Unlike the two-argument one, it sets connecttf from the
     * message even when the message is null.
     */
    @Override
    public void onRequestFailure(String tag, Object message, Object result) {
        mMessage = message;
        com.orhanobut.logger.Logger.v("tag: " + tag + "\n\nmessage: " + message + "\n\nresult: " + result);
        switch (tag) {
            case "GetProductById":
                loadingDismiss();
                break;
            case "GetResInfo":
                this.mMessage = message;
                this.mTag = tag;
                mCilck = true;
                com.orhanobut.logger.Logger.v("GetResInfo=" + message);
                resInfo = false;
                //当GetResInfo返回的错误消息是"对不起,免费体验时长已用完。"时，免费时长视为已用完
                if ("对不起,免费体验时长已用完。".equals(message)) {
                    connecttf = false;
                } else {
                    connecttf = true;
                }
                mIsGetResInfoReturned = true;
                Logger.d(TAG, "onRequestFailure GetResInfo  mIsGetResInfoReturned = true; mIsConnectedClicked = " + mIsConnectedClicked);
                if (mIsConnectedClicked) {
                    loadingDismissWith(() -> {
                        onConnectClicked();
                    });
                } else {
                    loadingDismiss();
                }
                break;
            case "Reboot":
                break;
            case "GetUsedRes":
                // On a failed GetUsedRes the user has no host: the queue layout is shown if
                // queued, otherwise the connect button.
                if (Queue) {
                    InQueueButtonLayout();
                } else {
                    NoUseButtonLayout();
                }
                break;
            case "GetProductUseList":
                break;
        }
    }

    /**
     * Tells the chat server to release the host, using the userid and resid that Connect stored in
     * MMKV. On success EXIT reloads the screen; otherwise the server's message is shown as a
     * toast. An IOException or JSONException posts NETWORKINSTABILITY.
     */
    private void exit() {
        new Thread(new Runnable(){
            private JSONObject jsonObject;
            public void run(){
                try {
                    // A new socket client is opened for each call, on this background thread,
                    // because the exchange blocks.
                    ChatClient ChatClient = new ChatClient(URLCommon.service_URL,URLCommon.service_PORT);
                    Log.d("ResourcesInfoDC","Str=disconnected,"+mMkv.decodeString("userip")+"\r\n");
                    // The request line is "disconnected,<userid>,<resid>" plus CRLF, built from
                    // the values Connect wrote to MMKV.
                    String Msg=ChatClient.sendMsg("disconnected,"+mMkv.decodeString("userid")+","+mMkv.decodeString("resid")+"\r\n");
                    Log.d("ResourcesInfoDC","Msg="+Msg);
                    jsonObject = new JSONObject(Msg);
                    // The reply must be a JSON object; state true posts EXIT, which reloads the
                    // whole screen.
                    if (jsonObject.optBoolean("state")){
                        Message message=new Message();
                        message.what=EXIT;
                        handlerQuestion.sendMessage(message);
                        mSignOutDialog.dismiss();
                    }else {
                        // This runs off the main thread, so the toast is posted with
                        // runOnUiThread.
                        runOnUiThread(() -> ToastUtils.show(jsonObject.optString("message")));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (handlerQuestion != null) handlerQuestion.sendEmptyMessage(NETWORKINSTABILITY);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (handlerQuestion != null) handlerQuestion.sendEmptyMessage(NETWORKINSTABILITY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Turns a UseRes result into the bundle for SDLActivity, stores the connection details in MMKV
     * for exit() and later use, and starts SDLActivity 888 ms later, finishing this screen.
     */
    public void Connect(UseInfoEntity entity) {
        Bundle bl = new Bundle();
        String mPort1 = null;
        String mPort2 = null;
        // A comma-separated port keeps the text before the first comma and after the last one,
        // e.g. "5901,5902,5903" gives userprot1 "5901" and userprot2 "5903".
        if (entity.getPort().indexOf(",") != -1) {
            mPort1 = entity.getPort().substring(0, entity.getPort().indexOf(","));
            mPort2 = entity.getPort().substring(entity.getPort().lastIndexOf(",") + 1);
            bl.putString("userprot1", mPort1);
            bl.putString("userprot2", mPort2);
            bl.putString("userprot", "");
            Log.d("RFAUseRes", "mPort1:" + mPort1 + "/mPort2:" + mPort2);
        } else {
            Log.v("ceshiPORT", "PORT(String):" + entity.getPort());
            // A single port is parsed as a double and truncated, so "5901.0" gives userprot
            // "5901"; a non-numeric port throws NumberFormatException.
            Double s = Double.parseDouble(entity.getPort());
            Log.v("ceshiPORT", "PORT(Double):" + s);
            int j = new Double(s).intValue();
            Log.v("ceshiPORT", "PORT(int):" + j);
            bl.putString("userprot1", "");
            bl.putString("userprot2", "");
            bl.putString("userprot", String.valueOf(j));
            Log.d("RFAUseRes", "mPort1:" + String.valueOf(j));
        }
        if (entity == null) {
            return;
        }
        mMkv.encode("userip", entity.getIp());
        // MMKV gets the raw port string as userprot1, commas included, not the split value.
        mMkv.encode("userprot1", entity.getPort());
        mMkv.encode("userpwd", entity.getPwd());
        mMkv.encode("userid", userId);//userid
        mMkv.encode("pid", Pid);//Pid
        mMkv.encode("resid", entity.getUserresid());
        bl.putString("userip", entity.getIp());
        bl.putString("userpwd", entity.getPwd());                                       //密码
        bl.putString("userid", userId);
        bl.putString("pid", Pid);
        bl.putString("resid", entity.getUserresid());
        // Screen size comes from the fields measured in onWindowFocusChanged, so it is 0 if the
        // window never had focus.
        bl.putInt("WIDTH", height);
        bl.putInt("HEIGHT", width);
        bl.putString("serverarea", mServerAreaId);                                     //当前服务区

        bl.putString("linkstate", "进入主机");
        final Intent intent = new Intent(ResourcesInfoActivity.this, SDLActivity.class);
        // NEW_TASK starts the host screen in its own task; this activity finishes itself in the
        // delayed runnable.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bl);
        // The launch is delayed by 888 ms on handlerQuestion; onDestroy removes it if the screen
        // is destroyed first.
        handlerQuestion.postDelayed(() -> {
            startActivity(intent);
            finish();
        }, 888);
    }

    /**
     * Remeasures on every focus change, gained or lost. getRealMetrics includes system bars; below
     * API 17 nothing is read and the metrics stay 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);//用WINDOW_SERVICE获取手机窗口管理权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        height = dm.heightPixels;
        width = dm.widthPixels;
    }

    /**
     * Loads the regions and picks the user's one, then chains the resource request for that region
     * and posts NETDELAY to show its name, load and delay.
     */
    private void getServerRegionBus() {
        /*获取服务区域及每台主机的分配状况，再获取选中服务区域的网络延迟*/
        HashMap<String, String> params = new HashMap<>();
        com.orhanobut.logger.Logger.d(TAG, "getServerRegionBus userId = " + userId);
        params.put("UserId", userId);
        OkHttpUtils.getInstance().requestPost("https://api.appservice.example/Res/GetServerRegionBus2", params, new OkHttpCallback<ServerReginBusEntity>() {
            @Override
            public void onRequestSuccess(ServerReginBusEntity serverReginBusEntity) {
                // The list is replaced, not merged, so AreaDefault indexes the latest reply.
                mData.clear();
                mData.addAll(serverReginBusEntity.getData());
                Logger.d(TAG, "getServerRegionBus userId = /" + mData.get(0).getPortalIp() + mData.get(0).getTitle() + "/" + mData.get(0).getBilv());

                Message message = new Message();

                // The last region flagged isTheUsers wins; e.g. flags [false, true, true] give
                // AreaDefault 2. With no flag set, the previous index is kept (0 at first).
                for (int i = 0; i < mData.size(); i++) {
                    //判断该分区是否是用户所在的分区
                    if (mData.get(i).isTheUsers() == true) {
                        AreaDefault = i;
                    }
                }

                mServerAreaId = mData.get(AreaDefault).getId();
                // GetProductResList clears mIsGetResInfoReturned, so a connect click from here on
                // waits for the new resource reply.
                GetProductResList(userId, Pid, mServerAreaId, "0");
                message.what = NETDELAY;
                // The reply may arrive after onDestroy has set the handler to null, so sending is
                // skipped then.
                if (handlerQuestion != null) {
                    handlerQuestion.sendMessage(message);
                }
            }
            @Override
            public void onRequestFailure(String msg) {
                Logger.d(TAG, "getServerRegionBus msg = " + msg);
            }
        }, ServerReginBusEntity.class);


    }

    private void GetServiceArea() {
        params.addCallBack(this);
        params.GetServiceArea();
    }

    private void GetProductById() {
        params.addCallBack(this);
        params.GetProductById(Pid);
    }

    /**
     * Blocking socket query, so both callers run it on a new thread. A reply with state true posts
     * 0 (INQUEUE), false posts 1 (NOQUEUE), and no reply after an IOException posts
     * NETWORKINSTABILITY.
     */
    private void GetQueuing() {
        ChatClientEntity ChatClientEntity = null;
        try {
            // The request line is "getqueuing,<userId>,<Pid>" plus CRLF.
            ChatClientEntity = new ChatClient("203.0.113.10", 10056).sendGetQueuing("getqueuing," + userId + "," + Pid + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        if (ChatClientEntity != null) {//判断是否加入队列的 null
            if (ChatClientEntity.isState()) {
                message.what = 0;
            } else {
                message.what = 1;
            }
        } else {
            message.what = NETWORKINSTABILITY;
        }
        if (handlerQuestion != null) {//handler 是否为空的 null
            handlerQuestion.sendMessage(message);
        }
    }

    /**
     * termianlType is only logged; "0" is always sent as the terminal type.
     */
    private void GetProductResList(String userId, String pid, String serverAreaId, String termianlType) {
        com.orhanobut.logger.Logger.v("userId:" + userId + "\n\npid:" + pid + "\n\nTerminalType:" + termianlType);
        Logger.d(TAG, "GetProductResList");
        // Reset before the request so a connect click made from now on waits for this reply.
        mIsGetResInfoReturned = false;
        // Each request registers this activity as its callback before it is sent.
        params.addCallBack(this);
        params.getRes(userId, pid, serverAreaId, "0");
    }

    private void GetUsedRes(String userId) {
        com.orhanobut.logger.Logger.v("userId:" + userId);
        //状态获取
        params.addCallBack(this);
        params.GetUsedRes(userId);
    }

    /**
     * Shows the loader and requests a host for the current user, product and region; the UseRes
     * branch of onRequestSuccess passes the result to Connect.
     */
    private void UseRes() {
        loadingShow();
        com.orhanobut.logger.Logger.v("userId:" + userId + "\n\npid:" + Pid + "\n" + mServerAreaId);
        params.addCallBack(this);
        params.UseRes(userId, Pid, mServerAreaId, "0");
        Log.v("UseRes:", "UseResUseRes");
    }

    public void GetToken(String pwd) {
        com.orhanobut.logger.Logger.v("pwd:" + pwd);
        params.addCallBack(this);
        params.TokenRequest(pwd);
    }

    private void Reboot(String msg) {
        loadingShow();
        params.addCallBack(this);
        params.Reboot(msg);
    }

    private void GetUcenterData() {
        params.addCallBack(this);
        params.GetUcenterData(userId);
    }

    //	EventBus使用注解进行注册，可以选择用那个线程接收
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(MessageEvent messageEvent) {
        com.orhanobut.logger.Logger.v("state:" + messageEvent.getResSS() + "\n\nName:" + messageEvent.getName());
        EventBus.getDefault().removeStickyEvent(messageEvent);
        switch (messageEvent.getId()) {
            case 0:
                // The event is removed from the sticky events above, so it is not delivered again.
                if (messageEvent.getResSS()) {
                    // resSS is cleared on the event object, and message 0 is INQUEUE, which shows
                    // the queue info dialog.
                    messageEvent.setResSS(false);
                    Message message3 = new Message();
                    message3.what = 0;
                    handlerQuestion.sendMessage(message3);
                } else {
                    com.orhanobut.logger.Logger.v("state:" + messageEvent.getResSS() + "\n\nName:" + messageEvent.getName());
                }
                break;
            case 1:
                // Leaving the queue shows the connect button again.
                Queue = false;
                NoUseButtonLayout();
                break;
            case 2:
                Message message1 = new Message();
                message1.what = HAVERESOURCES;
                handlerQuestion.sendMessage(message1);
                break;
            //链接时选择的区域
            case NETWORKINSTABILITY:
                Log.d(TAG, "getEventBusMsg:name=" + messageEvent.getName());
                // The event name carries the region index as text, e.g. "1" shows mData[1];
                // mServerAreaId is not changed here.
                AreaDefault = Integer.parseInt(messageEvent.getName());
                Message message = new Message();
                message.what = NETDELAY;
                handlerQuestion.sendMessage(message);
                break;
        }
    }

    /**
     * Created in a field initializer, so it is bound to the main looper, and every case runs on
     * the UI thread. onDestroy clears its queue and sets the field to null.
     */
    private Handler handlerQuestion = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //没在队列
                case NOQUEUE:
                    Queue = false;
                    com.orhanobut.logger.Logger.v("没在队列");
                    break;
                //在队列
                case INQUEUE:
                    Queue = true;
                    InQueueButtonLayout();
                    // The queue info dialog is built for the current user and region each time
                    // INQUEUE arrives.
                    LineUpInfoDialog dialog = new LineUpInfoDialog(ResourcesInfoActivity.this, userId, "", mServerAreaId);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    com.orhanobut.logger.Logger.v("在队列中");
                    break;
                case HAVERESOURCES:
                    // Showing a dialog on a finishing or destroyed activity is skipped.
                    if (isFinishing() || isDestroyed()) {
                        Logger.d(TAG, "HAVERESOURCES activity is finishing");
                        break;
                    }
                    mLinkResourcesDialog = new LinkResourcesDialog(ResourcesInfoActivity.this);
                    if (!isDestroyed()) {
                        mLinkResourcesDialog.show();
                    }
                    // The dialog's link action requests a host through UseRes, which ends in
                    // Connect.
                    mLinkResourcesDialog.setLinkResourcesClickListener(new LinkResourcesDialog.LinkResourcesClickListener() {
                        @Override
                        public void popup_link() {
                            UseRes();
                        }
                    });
                    break;
                case QUEUEESOURCES://立即使用
                    if (isFinishing() || isDestroyed()) {
                        Logger.d(TAG, "QUEUEESOURCES activity is finishing");
                        break;
                    }
                    new ResourcesDialog(ResourcesInfoActivity.this).show();
                    break;
                case NETWORKINSTABILITY:
                    if (isFinishing() || isDestroyed()) {
                        Logger.d(TAG, "NETWORKINSTABILITY activity is finishing");
                        break;
                    }
                    Toast.makeText(ResourcesInfoActivity.this, "网络不稳定请重试！", Toast.LENGTH_LONG).show();
                    break;
                case BB:
                case AA:
                    break;
                case NETDELAY:
                    // The delay probe runs asynchronously, so the "testing" text set just after is
                    // shown first and is later replaced by the result.
                    getNetDelay(reginnetdelayTextView, mData.get(AreaDefault).getPortalIp());
                    reginnameTextView.setText(mData.get(AreaDefault).getTitle());
                    reginnetdelayTextView.setText("正在测速..");
                    // A ratio at or below 0.20 is shown as busy in red, higher as idle in green;
                    // e.g. 0.15 is busy and 0.5 is idle.
                    if (mData.get(AreaDefault).getBilv() <= 0.20f) {
                        reginstatusTextView.setTextColor(Color.RED);
                        reginstatusTextView.setText(R.string.busy);
                    } else {
                        reginstatusTextView.setTextColor(Color.GREEN);
                        reginstatusTextView.setText(R.string.idle);
                    }
                    break;
                // After a successful disconnect, the same load sequence as onStart runs again:
                // settings, regions, product, user, used resource and queue state.
                case EXIT:
                    InitData();
                    Logger.v(TAG, "EXIT");
                    getServerRegionBus();
                    GetProductById();
                    GetUcenterData();// 有的话就是VIP    没有的话就不是VIP
                    GetUsedRes(userId);                   //主机的使用状态，在这里是排队状态
                    new Thread() {
                        public void run() {
                            GetQueuing();
                        }                        //在队列中判断有没有资源
                    }.start();
                    if (isFinishing() || isDestroyed()) {
                        Logger.d(TAG, "EXIT activity is finishing");
                        break;
                    }
                    loadingShow();
                    ToastUtils.show("您已经成功下机!");
                    break;
            }
        }
    };

    /**
     * Banner image loader that skips finished activities and, once Glide delivers the bitmap,
     * resizes the banner height to keep the image's aspect ratio at the banner's current width.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object url, ImageView imageView) {
            if (context == null) {
                return;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (mBannerView == null) {
                                return;
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int bannerWidth = mBannerView.getWidth();
                            Logger.d(TAG, "onResourceReady whdth/height = " + width / (height * 1.0f) + "bannerWidth / (bannerHeight * 1.0f) = " + (bannerWidth / (mBannerView.getHeight() * 1.0f)));
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
                            // Integer math: a 1080x360 image in a 720-pixel-wide banner gives a
                            // height of 360*720/1080 = 240. The cast requires the banner's parent
                            // to be a LinearLayout.
                            params.height = height * bannerWidth / width;
                            mBannerView.setLayoutParams(params);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * Each call closes the popup on show, makes a new one and replaces the reference. The 3-second
     * timer closes whichever popup is current when it fires.
     */
    public void loadingShow() {
        loadingDismiss();
        loading = new XPopup.Builder(ResourcesInfoActivity.this).dismissOnTouchOutside(false).asLoading("请稍候");
        loading.show();
        /*设置3秒后自动把对话框消失掉*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDismiss();
            }
        }, 3000);
    }

    /**
     * Does nothing when no loader exists or it is already hidden, so repeated calls are harmless.
     */
    public void loadingDismiss() {
        if (loading != null) {
            if (loading.isShow()) {
                loading.dismiss();
            }
        }
    }

    /**
     * The runnable runs only after the dismissal. If no loader is showing, it runs at once.
     */
    public void loadingDismissWith(Runnable run) {
        if (loading != null && loading.isShow()) {
            loading.dismissWith(run);
        } else {
            run.run();
        }
    }

    /**
     * desc: 得到资源服务器的banner
     *
     * @param type banner类型
     */
    private void getBannerListByType(String type) {
        // Clears the old data before the request. On success, URLs and data entries are appended
        // in the same order, so a banner position indexes mBannerData directly.
        mBannerData.clear();
        ArrayList<String> imagesUrl = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("BannerType", type);
        OkHttpUtils.getInstance().requestPost("https://api.appservice.example/Home/GetBannerListByType", params, new OkHttpCallback<BannerEntity>() {
            @Override
            public void onRequestSuccess(BannerEntity bannerEntity) {
                for (BannerEntity.DataBean data : bannerEntity.getData()) {
                    imagesUrl.add(data.getF_Pic());
                    mBannerData.add(data);
                }
                setBannerConfig(imagesUrl);
            }

            @Override
            public void onRequestFailure(String msg) {
            }
        }, BannerEntity.class);
    }

    private void setBannerConfig(ArrayList<String> imagesUrl) {
        mBannerView.setBannerStyle(1);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setIndicatorGravity(6);
        mBannerView.setViewPagerIsScroll(true);
        mBannerView.isAutoPlay(true);
        // Auto-play advances every 2000 ms.
        mBannerView.setDelayTime(2000);
        mBannerView.setImages(imagesUrl)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        com.orhanobut.logger.Logger.d(TAG, "您点击了地" + (position + 1) + "个banner");
                        // Guards against a click position with no matching data entry, e.g.
                        // position 3 when only 3 entries exist.
                        if (mBannerData.size() < (position + 1)) {
                            com.orhanobut.logger.Logger.d(TAG, "OnBannerClick return");
                            return;
                        }
                        BannerEntity.DataBean data = mBannerData.get(position);
                        // Type 0 opens the URL in WebViewActivity only if it starts with "http",
                        // which also matches "https"; types other than 0 and 1 are ignored.
                        if (data.getF_UrlType() == 0) {//web
                            if (data.getF_Url() != null && data.getF_Url().startsWith("http")) {
                                Intent intent = new Intent(ResourcesInfoActivity.this, WebViewActivity.class);
                                intent.putExtra("intent_key_url", data.getF_Url());
                                startActivity(intent);
                            }
                        } else if (data.getF_UrlType() == 1) {//注意：这里会强制在com.fenrovio.assistcloudesaa下起新的activity 不支持其它包名下的，不支持隐式意图，如果f_url传入这个包名下的作为新的activity名 照样可以正常启动
                            try {
                                // F_Url is a class name relative to the app package. For example,
                                // "activity.RechargeActivity" opens
                                // com.fenrovio.assistcloudesaa.activity.RechargeActivity. An unknown
                                // class shows a toast.
                                Class<?> clazz = Class.forName("com.fenrovio.assistcloudesaa." + data.getF_Url());
                                Intent intent = new Intent(ResourcesInfoActivity.this, clazz);
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                ToastUtils.show(getString(R.string.activity_not_found));
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * desc:获取网络延时
     */
    private void getNetDelay(TextView textView, String ip) {
        // Measures the delay to ip on an io thread and writes the result to textView on the main
        // thread. A result of -1 shows "unknown"; any other value is formatted into net_delay,
        // e.g. 35 fills net_delay with 35.
        Observable<Integer> observable1 = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(Utils.getNetworkDelay(ip));
            }
        });
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(Integer value) {
                if (value == -1) {
                    textView.setText(getString(R.string.unknown));
                } else {
                    textView.setText(getString(R.string.net_delay, value));
                }
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {
            }
        };
        observable1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Runs on every start, including a return from another screen, so all data is reloaded.
     * InitData runs first because the requests below read userId and Pid. The region request
     * chains the resource request, and the queue query runs on its own thread.
     */
    @Override
    protected void onStart() {
        //初始化数据
        InitData();
        super.onStart();
        com.orhanobut.logger.Logger.v("onStart");
        loadingShow();
        getServerRegionBus();
        GetProductById();
        GetUcenterData();// 有的话就是VIP    没有的话就不是VIP
        GetUsedRes(userId);                   //主机的使用状态，在这里是排队状态
        new Thread() {
            public void run() {
                GetQueuing();                                //在队列中判断有没有资源
            }
        }.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reset whenever the screen stops.
        isAutoConn = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.orhanobut.logger.Logger.v("onResume");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        com.orhanobut.logger.Logger.v("onBackPressed");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending handler work is removed first, including the delayed SDLActivity launch and the
        // delayed reconnect click. The handler field is then set to null, so background threads
        // that check it skip sending.
        loadingDismiss();
        if (handlerQuestion != null) {
            handlerQuestion.removeCallbacksAndMessages(null);
        }
        if (mLinkResourcesDialog != null) {
            mLinkResourcesDialog.dismiss();
        }
        handlerQuestion = null;
        // Unregistering stops EventBus from calling into this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
