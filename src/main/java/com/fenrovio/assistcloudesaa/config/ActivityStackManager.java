/*
 * A lazily created singleton holding every registered Activity in the order it was created. The
 * getter uses double-checked locking. Activities are added and removed through the two callbacks.
 * finishAllActivities walks a copy of the list, so removals triggered during the loop do not
 * disturb it.
 */
package com.fenrovio.assistcloudesaa.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 创建/销毁时登记，退出账号时关闭全部页面。
 */
public final class ActivityStackManager {
    /**
     * volatile so that the unsynchronized first check sees a fully built instance.
     */
    private static volatile ActivityStackManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    public void onCreated(Activity activity) {
        // No duplicate check: an Activity registered twice is stored twice, and each onDestroyed
        // removes one entry.
        mActivities.add(activity);
    }

    public void onDestroyed(Activity activity) {
        // Removing an Activity that was never registered leaves the list unchanged.
        mActivities.remove(activity);
    }

    /**
     * 关闭全部已登记的 Activity
     */
    public void finishAllActivities() {
        // 复制一份：finish 之后 onDestroyed 会改动列表
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Activities already finishing are skipped so that finish() is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
