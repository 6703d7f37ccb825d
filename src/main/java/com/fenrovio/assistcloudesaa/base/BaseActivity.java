/*
 * Base activity that locks every screen to portrait, registers each instance with
 * ActivityStackManager and opens the shared MMKV store. Delayed work runs through one main-thread
 * Handler keyed by a per-instance token, so onDestroy can cancel it. Activity launches pass a
 * self-check that drops a repeat start of the same target within 500 ms, and an optional callback
 * takes the place of request-code bookkeeping for results. After each layout pass it walks the
 * view tree and wraps click listeners in a proxy that ignores taps within one second of the last
 * accepted one. The ResponseListener callbacks are empty, so subclasses override only the ones
 * they need.
 */
package com.fenrovio.assistcloudesaa.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.config.ActivityStackManager;
import com.fenrovio.assistcloudesaa.dialog.LoadingAnimDialog;
import com.fenrovio.assistcloudesaa.dialog.LoadingTrAnimDialog;
import com.fenrovio.assistcloudesaa.http.ResponseListener;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * desc   : Activity 基类
 */
public class BaseActivity extends AppCompatActivity implements ResponseListener {
    private static final String TAG ="BaseActivity";
    /**
     * Shared by every instance; the token below keeps one activity's posted runnables separate
     * from another's.
     */
    private static final Handler HANDLER=new Handler(Looper.getMainLooper());
    /**
     * Passed as the token for every post, so removeCallbacksAndMessages in onDestroy cancels only
     * this activity's pending runnables.
     */
    public final Object mHandlerToken=hashCode();
    /**
     * Non-null only while a callback-style result request is pending; while set, any further
     * callback request is refused.
     */
    private ActivityCallback mActivityCallback;
    /**
     * Random code in 0..254 chosen for the pending callback request; onActivityResult matches
     * results against it.
     */
    private int mActivityRequestCode;
    /**
     * Target class name or action, and the uptime, of the last start attempt;
     * startActivitySelfCheck compares against both to spot repeats.
     */
    private String mStartActivityTag;
    private long mStartActivityTime;
    /**
     * Loading popup built lazily and reused; set back to null when hidden after the activity is
     * finishing or destroyed.
     */
    private BasePopupView loading;

    public MMKV mMkv;
    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is forced to portrait; the stack manager learns of the activity here and
        // is told to drop it in onDestroy.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityStackManager.getInstance().onCreated(this);
        // Same store ID and mode as BaseFragment, so activities and fragments read and write the
        // same preferences.
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        initSoftKeyboard();
        // The global layout listener registered here fires on every layout pass, not just once.
        fixViewMutiClickInShortTime(this);
    }

    /**
     *  初始化：点击内容区域时隐藏软键盘
     */
    protected void initSoftKeyboard() {
        //延时 1000 毫秒后设置点击监听
        postDelayed(()->getContentView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an empty part of the content area dismisses the keyboard; because it was
                // posted through the token handler, the listener is never set if the activity is
                // destroyed within that second.
                hideSoftKeyboard();
            }
        }),1000);
    }

    /**
     * 重写finish方法，先隐藏键盘再执行finish操作
     */
    @Override
    public void finish() {
        // Done before super.finish, while the focused view still holds a usable window token.
        hideSoftKeyboard();
        super.finish();
    }
    public final boolean post(Runnable runnable) {
        return postDelayed(runnable,0);
    }

    public final boolean postDelayed(Runnable runnable,long delayMillis) {
        // Negative delays are clamped, so a value such as -200 becomes 0 and the runnable runs at
        // the next opportunity.
        if (delayMillis<0) delayMillis=0;
        return postAtTime(runnable, SystemClock.uptimeMillis()+delayMillis);
    }

    /**
     * The second argument is an absolute time on the SystemClock.uptimeMillis clock, which is what
     * postDelayed computes.
     */
    public final boolean postAtTime(Runnable runnable,long delayMillis) {
        return HANDLER.postAtTime(runnable,mHandlerToken,delayMillis);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Cancel this activity's pending runnables first, including the delayed keyboard listener,
        // so none of them run against a destroyed activity.
        HANDLER.removeCallbacksAndMessages(mHandlerToken);
        // Cleanup failures are printed and swallowed, and finally makes sure super.onDestroy still
        // runs, which the framework requires.
        try {
            ActivityStackManager.getInstance().onDestroyed(this);
            LoadingAnimDialog.dismissLoadingAnimDialog();
            LoadingTrAnimDialog.dismissLoadingAnimDialog();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            super.onDestroy();
        }
    }

    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first created the activity
        // when an existing instance is reused.
        setIntent(intent);
    }

    @NonNull
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    public void startActivity(final Class<? extends Activity> clazz){
        startActivity(new Intent(this, clazz));
    }

    /**
     * 启动一个新的Activity，并销毁自己
     */
    public void startActivityFinish(final Class<? extends Activity> clazz) {
        startActivityFinish(new Intent(this, clazz));
    }

    /**
     * finish runs even if the self-check rejects the start, so the current screen still closes.
     */
    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * 带回调的startActivityForResult
     */
    public void startActivityForResult(Class<? extends Activity> clazz, ActivityCallback callback) {
        startActivityForResult(new Intent(this, clazz),null, callback);
    }

    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Intent intent, Bundle options, ActivityCallback callback) {
        // A second callback request while one is pending is silently dropped, and its callback
        // never fires.
        if (mActivityCallback!=null) return;
        mActivityCallback = callback;
        mActivityRequestCode = new Random().nextInt(255);
        startActivityForResult(intent, mActivityRequestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other code, or with no callback pending, take the normal framework
        // path.
        if (mActivityCallback!=null && mActivityRequestCode == requestCode) {
            mActivityCallback.onActivityResult(resultCode, data);
            // Cleared after delivery so that a new callback request can be made.
            mActivityCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 启动前先自检，通过后隐藏软键盘再启动
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity routes plain startActivity calls through this method with request code -1, so
        // the self-check covers them too.
        if (startActivitySelfCheck(intent)) {
            hideSoftKeyboard();
            super.startActivityForResult(intent, requestCode, options);
        } else if (mActivityCallback != null && requestCode == mActivityRequestCode) {
            // A rejected launch never produces a result, so the pending callback is dropped to
            // unblock later requests.
            mActivityCallback = null;
        }
    }

    /**
     * startActivity 自检，避免重复打开一个 Activity 页面
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        String tag = "";
        if (intent.getComponent()!=null){
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        }else {
            // Intents with neither a component nor an action are never throttled and leave the
            // recorded tag untouched.
            return true;
        }

        // Allowed when the target differs or the last attempt is older than 500 ms. Example: the
        // same class at uptime 1000 and then at 1300 gives 1000 < 800, which is false, so the
        // second start is rejected; a try at 1900 passes because 1300 < 1400.
        if (!tag.equals(mStartActivityTag)||mStartActivityTime < SystemClock.uptimeMillis() - 500L) {
            mStartActivityTag = tag;
            mStartActivityTime = SystemClock.uptimeMillis();
            return true;
        }
        // A rejected attempt still refreshes the time, so repeated taps stay blocked until 500 ms
        // pass without one.
        mStartActivityTag = tag;
        mStartActivityTime = SystemClock.uptimeMillis();
        return false;
    }

    /**
     * 隐藏软键盘
     */
    @Keep
    final void hideSoftKeyboard() {
        //当前有焦点的 View 时隐藏输入法
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * activity回调接口
     */
    public  interface  ActivityCallback{
        /**
         * Receives the result code and data of the matching request, at most once per request.
         */
        void  onActivityResult(int resultCode, Intent data);
    }


    /**
     * 显示加载对话框
     */
@MainThread
    public void showLoadDialog(){
        // The popup is built once with fixed text and reused on later calls.
        if(loading==null)
            loading = new XPopup.Builder(getActivity())
                    .asLoading("请稍候").show();
        loading.show();
    }

    @MainThread
    public void hideLoadDialog() {
        // When the activity is finishing or destroyed the popup is not dismissed; the reference is
        // dropped so the next show builds a new one.
        if (!isDestroyed()&&!isFinishing()){
            if (loading==null)return;
            loading.dismiss();
        }else {
            loading=null;
        }
    }

    @Nullable
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * 释放资源的钩子，子类（如 WebView 页面）在 onDestroy 里调用并重写
     */
    public void destroy() {
    }



    /**
     * 为应用程序中所有的 View 增加防双击的代理点击事件
     * @param activity
     */
    private void fixViewMutiClickInShortTime(final Activity activity) {
        //递归view对象，给每个view设置
        final ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
        // Because this runs after every layout, views added or made visible later, such as list
        // rows, get wrapped too.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //初始递归层数为5
                int level = 5;
                // The starting level of 5 bounds how deep list views still have their own
                // listeners replaced.
                proxyOnlick(activity.getWindow().getDecorView(), level);
            }
        });
    }

    /**
     * 递归view对象，找出view设置点击事件替换为代理事件
     * @param view
     * @param level  递归层数
     */
    private void proxyOnlick(View view, int level) {
        // Invisible and gone views, together with their children, are skipped until a later layout
        // finds them visible.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                boolean hasLevel = level > 0;
                // 层数已用完的列表控件不替换自身的点击事件，层数重置为1
                if (!(viewGroup instanceof AbsListView) && !(viewGroup instanceof ListView) || hasLevel) {
                    // Non-list groups are always wrapped, list groups only while levels remain.
                    // Example: a ListView reached with level 0 keeps its own listener, and its
                    // rows are walked with level 1.
                    getClickListenerForView(view);
                    if (hasLevel) {
                        level--;
                    }
                } else {
                    level = 1;
                }
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    proxyOnlick(viewGroup.getChildAt(i), level);
                }
            } else {
                // Leaf views are always wrapped, whatever the level.
                getClickListenerForView(view);
            }
        }
    }
    /**
     * 用反射获取view对象的onclick事件,并替换为OnClickListenerProxy对象
     * @param view
     */
    private void getClickListenerForView(View view) {
        try {
            Class<View> viewClass = (Class<View>) Class.forName("android.view.View");
            //得到 View 的 getListenerInfo 方法
            Method getListenerInfo = null;
            getListenerInfo = viewClass.getDeclaredMethod("getListenerInfo");
            if (!getListenerInfo.isAccessible()) {
                getListenerInfo.setAccessible(true);
            }
            // The click listener is read from and written to ListenerInfo directly, so the proxy
            // replaces it without calling setOnClickListener.
            Object mListenerInfe = getListenerInfo.invoke(view);
            Class clz = Class.forName("android.view.View$ListenerInfo");

            Field field = clz.getDeclaredField("mOnClickListener");
            if (field!=null){
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                //得到 mOnClickListener 对象
                OnClickListener mOnClickListener = (OnClickListener) field.get(mListenerInfe);

                //尚未被代理时才替换为代理点击监听
                if (!(mOnClickListener instanceof ProxyOnclickListener)) {
                    // Views without a click listener also get a proxy that wraps null; its onClick
                    // then only applies the throttle.
                    ProxyOnclickListener proxy = new ProxyOnclickListener(mOnClickListener);
                    field.set(mListenerInfe, proxy);
                }
            }
        } catch (Exception e) {
            // Any reflection failure leaves this view's listener unwrapped and is only printed.
            e.printStackTrace();
        }

    }


    /**
     * 防双击监听
     */
    class ProxyOnclickListener implements OnClickListener {
        /**
         * The wrapped listener, which may be null.
         */
        private OnClickListener onclick;
        private final int MIN_CLICK_DELAY_TIME = 1000;//1秒
        /**
         * Kept per proxy, so each view is throttled on its own.
         */
        private long lastClickTime = 0;

        public ProxyOnclickListener(OnClickListener onclick) {
            this.onclick = onclick;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            //如果两次点击间隔大于1秒则执行点击
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                // Only accepted clicks reset the timer, so rapid taps do not stretch the block.
                // Example: after a click accepted at 10000 ms, a tap at 10800 gives 800, not over
                // 1000, and is dropped; a tap at 11001 runs.
                lastClickTime = currentTime;
                Logger.e(TAG,"OnClickListenerProxy："+this);
                if (onclick!=null){
                    //点击事件执行
                    onclick.onClick(v);
                }
            }else {
                Logger.e(TAG,"OnClickListenerProxy"+MIN_CLICK_DELAY_TIME+"ms 内多次点击");
            }
        }
    }


    /**
     * {@link ResponseListener}
     *
     * @param url 请求地址
     */
    @Override
    public void onRequestFailure(String url, Object data) {

    }

    @Override
    public void onRequestFailure(String url, Object data, Object object) {

    }

    /**
     * Empty defaults; subclasses override the overloads their requests use.
     */
    @Override
    public void onRequestSuccess(String url, Object data) {

    }

    @Override
    public void onRequestSuccess(String url, boolean success, Object data, Object obj) {

    }

    @Override
    public void onRequestSuccess(String url, Object data, Object object) {

    }
}
