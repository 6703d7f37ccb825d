/*
 * Sets up the app once per process: `attachBaseContext` first lifts the finalizer watchdog limit,
 * then `onCreate` records the static contexts. All further setup runs only when the current
 * process is the app's main process. That setup covers storage, the crash screen, logging, layout
 * scaling, WeChat registration and push. Other code reaches the app through the static accessors
 * and `mWxApi`. `getIMEI` reads the device ID, asking an `Activity` for phone-state permission
 * when it is missing.
 */
package com.fenrovio.assistcloudesaa.config;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import cn.jpush.android.api.JPushInterface;

import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.AndroidLogAdapter;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.activity.CrashActivity;
import com.fenrovio.assistcloudesaa.activity.WelcomeActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.lang.reflect.Field;
import java.util.List;

public class MainApplication extends MultiDexApplication {
    private static final String TAG = "MainApplication";
    /**
     * True whenever `AppConfig` reports a build that is not a published release.
     */
    public static final boolean DEGUG = !AppConfig.isPublishRelease();
    /**
     * Starts at 9 and is replaced by `AppConfig.getVersionCode()` in the main process's
     * `onCreate`, so any other process keeps 9.
     */
    public static int VERSION_CODE = 9;
    public static Context mApplicationContext;
    private static Context context;
    private static MainApplication mInstance = null;
    public static IWXAPI mWxApi;

    /**
     * Returns the instance stored by `onCreate`; if nothing is stored yet, it constructs one with
     * `new` and keeps it.
     */
    public static Context getInstance() {
        if (null == mInstance) {
            mInstance = new MainApplication();
        }
        return mInstance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Casts the same object returned by `getInstance`, so both accessors share one instance.
     */
    public static MainApplication getMainApplication() {
        return (MainApplication) getInstance();
    }

    /**
     * （1）应用程序的启动入口，app在启动的时候首先会执行这个类的 onCreate() 方法，所以我们可以在这里做一些初始化工作。
     * （2）因为应用程序的生命周期中，只执行一次，onCreate 多用于存放一些生命周期较长的变量或对象。
     * （3）在 Manifest 里注册才能生效，在Activity 生命周期的 onCreate 回调中，可以去获取在 Application 存放的信息
     * （4）四大组件会共享该 Application 的实例的
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // All three contexts are set before the process check, so getContext() is non-null in
        // every process of the app.
        mApplicationContext = this;
        mInstance = this;
        context = getApplicationContext();
        // Android starts a fresh `Application` in every process of the app, so this check keeps
        // the heavy setup below from running more than once per launch.
        boolean mainProcess = isMainProcess();
        Logger.d(TAG, "onCreate isMainProcess = " + mainProcess);
        if (mainProcess) {
            // LeakCanary配置
            initLeakCanary();
            //初始化MMKV 本地持久缓存存储框架
            MMKV.initialize(this);
            //初始化崩溃日志
            initCrashHandler();
            com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter());
            // 使用设备尺寸进行适配
            AutoLayoutConifg.getInstance().useDeviceSize();

            // `Common.WEIXIN_APP_ID` is used both to create the API object and to register it, so
            // later WeChat calls through `mWxApi` can reach the WeChat app.
            MainApplication.mWxApi = WXAPIFactory.createWXAPI(this, Common.WEIXIN_APP_ID, true);
            MainApplication.mWxApi.registerApp(Common.WEIXIN_APP_ID);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // Overwrites the default of 9 here, so `VERSION_CODE` is only accurate in the main
            // process after this point.
            VERSION_CODE = AppConfig.getVersionCode();
            //初始化极光推送，开启debug模式
            JPushInterface.setDebugMode(true);
            // Starts the push SDK with this `Application` as its context, after debug logging has
            // been switched on.
            JPushInterface.init(this);

            //动态修改弹窗颜色
            XPopup.setPrimaryColor(getResources().getColor(R.color.green_23));
        }
    }

    private void initLeakCanary() {
    }

    /**
     * 初始化异常捕获
     */
    private void initCrashHandler() {
        // On an uncaught exception the library shows `CrashActivity` and restarts into
        // `WelcomeActivity`; lifecycle tracking is off, and crashes less than 2000 ms apart are
        // judged against the library's repeat-crash window.
        CaocConfig.Builder.create()
                .backgroundMode(1) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .trackActivities(false) //是否捕获页面的生命周期跟踪
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .restartActivity(WelcomeActivity.class) //重新启动后的Activity
                .errorActivity(CrashActivity.class)
                .apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // `attachBaseContext` runs before `onCreate`, so the watchdog change is in place before
        // any setup work can create finalizable objects.
        super.attachBaseContext(base);
        fixAssetManagerFinalizeTimeoutCrashBug();
    }

    /**
     * 修复 android.content.res.AssetManager$1.finalize 引起的崩溃
     */
    private void fixAssetManagerFinalizeTimeoutCrashBug() {
        // Reads the runtime-internal static field `java.lang.Daemons.MAX_FINALIZE_NANOS` (hence
        // the null target) and sets it to `Long.MAX_VALUE`, so the watchdog's timeout is never
        // reached. If the class or field is missing, or access is refused, the stack trace is
        // printed and startup goes on.
        try {
            // 反射设置FinalizerWatchdogDaemon.MAX_FINALIZE_NANOS
            Class<?> clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 23 the permission is checked at run time against the app context. When it is
     * missing and the caller is an `Activity`, the permission prompt is opened with request code 1
     * and "" is returned at once, so the caller must ask again after the user answers. Below 23
     * the install-time grant lets it read the ID directly.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return tm.getDeviceId();
            } else {
                if (context instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                    }
                }
                return "";
            }
        } else {
            return tm.getDeviceId();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Logs the trim level and asks for a garbage collection before passing the callback on to
        // the framework.
        Logger.d("MainApplication", "onTrimMemory level = " + level);
        // 清理
        System.gc();
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        Logger.d("MainApplication", "onLowMemory");
        super.onLowMemory();
    }

    /**
     * The main process is the one whose name equals the package name. A match needs both that name
     * and this process's PID in the running list; if no entry matches, it returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
