/*
 * Lists a user's welfare tasks of one kind, newbie or daily, chosen by the int passed to
 * newInstance, and handles the two buttons on each row. The list is fetched again on every onStart
 * and after a reward is claimed, always refilling mData in place for the adapter. Action 0 maps
 * the task's F_Url to a fixed action, such as opening a resource screen through
 * navToResourceActivity or showing a hint or dialog; any other F_Url starts an activity found by
 * reflection. Action 1 claims the task's reward. The user id is read from the key "userID" in
 * mMkv.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity;
import com.fenrovio.assistcloudesaa.adapter.WelfareTaskAdapter;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.dialog.SimpleDialogView;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.ProductListEntity;
import com.fenrovio.assistcloudesaa.entity.WelfareTaskEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelfareTaskFragment extends BaseFragment implements WelfareTaskAdapter.onButtonClickListener {

    private static final String TAG = "WelfareTaskFragment";

    private static final String ARG_TYPE = "arg_type";

    public static final int TYPE_NEWER_TASK = 1;

    public static final int TYPE_DAILY_TASK = 2;

    /**
     * Stays 0 without arguments; getTaskList then sends an empty TaskType.
     */
    private int mTaskType;

    private WelfareTaskAdapter mAdapter;
    /**
     * The adapter gets this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<WelfareTaskEntity.DataBean> mData = new ArrayList<>();

    private Unbinder unbinder;

    @BindView(R.id.lv_welfare_task)
    ListView mListView;

    private View mMainView;

    public WelfareTaskFragment() {

    }

    public static WelfareTaskFragment newInstance(int taskType) {
        WelfareTaskFragment fragment = new WelfareTaskFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, taskType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTaskType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept; later calls only rebind mListView, which onDestroyView
        // cleared.
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.fragment_welfare_task, container, false);
            unbinder = ButterKnife.bind(this, mMainView);

            mAdapter = new WelfareTaskAdapter(getContext(), R.layout.item_welfare_task, mData);

            mListView.setAdapter(mAdapter);

            mAdapter.setOnButtonClickListener(this);
        } else {
            unbinder = ButterKnife.bind(this, mMainView);
        }

        return mMainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart refreshes the list each time the fragment starts again, for example
        // after returning from an activity opened by a task button.
        getTaskList();
    }

    private void getTaskList() {
        HashMap<String, String> map = new HashMap<>();
        String taskType = "";
        if (TYPE_NEWER_TASK == mTaskType) {
            taskType = "NewbieTask";
        } else if (TYPE_DAILY_TASK == mTaskType) {
            taskType = "DailyTask";
        }
        // An empty user id is sent when none is stored.
        map.put("UserId", mMkv.decodeString("userID", ""));
        map.put("TaskType", taskType);
        OkHttpUtils.getInstance().requestPost("https://api.service-host.example/TaskList/GetTaskList", map, new OkHttpCallback<WelfareTaskEntity>() {
            @Override
            public void onRequestSuccess(WelfareTaskEntity entity) {
                // onRequestFailure does nothing, so on an error the previous rows stay on screen.
                mData.clear();
                mData.addAll(entity.getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestFailure(String msg) {
            }
        }, WelfareTaskEntity.class);
    }

    /**
     * On success, shows the server's message and reloads the list so the row shows the claimed
     * state. On failure, shows the error text.
     */
    private void setTaskMoney(String taskID, String userID) {
        HashMap<String, String> map = new HashMap<>();
        map.put("UserTaskId", taskID);
        map.put("UserId", userID);
        OkHttpUtils.getInstance().requestPost("https://api.service-host.example/TaskList/SetTaskMoney", map, new OkHttpCallback<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity entity) {
                ToastUtils.show(entity.getMessage());
                getTaskList();
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.show(msg);
            }
        }, BaseEntity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Any exception from unbind, such as the IllegalStateException for a binding already
            // cleared, is printed instead of propagating.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onButtonClicked(TextView view, int action, int position) {
        // Action 0 opens or explains the task, action 1 claims its reward, and any other value
        // does nothing.
        if (0 == action) {
            int activityID = -1;
            // F_Url must be non-null, because a switch on a null String throws
            // NullPointerException. A value matching none of the cases leaves activityID at -1,
            // which reaches the reflection branch.
            String className = mData.get(position).getF_Url();
            switch (className) {
                case "sign":
                    activityID = 2;
                    break;
                case "consume_1000_coins":
                    activityID = 3;
                    break;
                case "create_an_virtual_keyboard":
                    activityID = 1;
                    break;
                case "one_hour_online":
                    activityID = 0;
                    break;
                case "two_hour_online":
                    activityID = 4;
                    break;
                // An empty F_Url is caught here, so the reflection branch never gets an empty
                // class name.
                case "":
                    activityID = 5;
                    break;
            }
            switch (activityID) {
                case 0:
                    // The one-hour task opens resource type 0 and the two-hour task type 1; the
                    // keyboard task also uses type 0 and adds a hint.
                    navToResourceActivity(0);
                    break;
                case 1:
                    navToResourceActivity(0);
                    ToastUtils.showLong(getString(R.string.please_create_virtual_keyboard));
                    break;
                case 2:
                    ToastUtils.showLong(getString(R.string.please_click_sign_button_and_sign));
                    // Closes the host activity right after the hint.
                    getActivity().finish();
                    break;
                case 3:
                    new XPopup.Builder(getContext())
                            .asCustom(new SimpleDialogView(getContext(), false, null, null, getString(R.string.please_consume_coins), getString(R.string.system_notice)))
                            .show();
                    break;
                case 4:
                    navToResourceActivity(1);
                    break;
                case 5:
                    ToastUtils.show(getString(R.string.not_opened_for_now));
                    break;
                default:
                    try {
                        // 按任务地址加载对应的Activity类
                        Class activityClass = Class.forName("com.fenrovio.assistcloudesaa." + className);
                        Intent intent = new Intent(getContext(), activityClass);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.activity_not_found));
                    }
                    break;
            }
        } else if (1 == action) {//领取收益
            // The row's id is sent as UserTaskId.
            setTaskMoney(mData.get(position).getId(), mMkv.decodeString("userID", ""));
        }
    }

    /**
     * Fetches the product list and opens ResourcesInfoActivity for the first product whose resType
     * equals the argument, first storing a title under "toptitle" in mMkv. The request sends
     * pageIndex 1, pageSize 1073741823, and -1 for both free and status.
     */
    private void navToResourceActivity(int resType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "1073741823");
        map.put("free", "-1");
        map.put("status", "-1");
        OkHttpUtils.getInstance().requestPost("https://api.service-host.example/Home/GetProductList", map, new OkHttpCallback<ProductListEntity>() {
            @Override
            public void onRequestSuccess(ProductListEntity entity) {
                // The user may have left the screen before the reply; there is nothing to open then.
                if (!isAdded()) return;
                List<ProductListEntity.DataBean> data = entity.getData();
                Logger.d(TAG, "onButtonClicked one_hour_online data.size = " + data.size());
                if (data.size() > 0) {
                    ProductListEntity.DataBean dataBean = null;

                    // Only the first matching entry is used; the loop stops there.
                    for (ProductListEntity.DataBean entry : data) {
                        int type = entry.getResType();
                        if (type == resType) {
                            dataBean = entry;
                            break;
                        }
                    }

                    if (dataBean == null) {
                        ToastUtils.show(getString(R.string.no_available_host));
                        return;
                    }
                    // Type 0 stores the free_trial string, and types 1 and 2 store fixed titles.
                    // Any other type stores nothing but still opens the screen.
                    if (dataBean.getResType() == resType) {
                        if (resType == 0) {
                            mMkv.encode("toptitle", getString(R.string.free_trial));
                        } else if (resType == 1) {
                            mMkv.encode("toptitle", "高速体验");
                        } else if (resType == 2) {
                            mMkv.encode("toptitle", "会员专享");
                        }
                        Intent intent = new Intent(getContext(), ResourcesInfoActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getString(R.string.no_available_host));
                    }
                } else {
                    ToastUtils.show(getString(R.string.no_available_host));
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // getString needs an attached fragment, so a failure that arrives late is dropped
                // as well.
                if (!isAdded()) return;
                ToastUtils.show(getString(R.string.no_available_host));
            }
        }, ProductListEntity.class);
    }
}
