/*
 * Help and feedback screen whose only work is routing clicks. onCreate binds the views, and a
 * single handler covers all ten bound ids. Both contact entries open the phone dialer through
 * callPhone, the two back controls finish the activity, and every problem-category row only shows
 * a toast saying the feature is not yet available.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

/**
 * 帮助与反馈
 */
public class HelpCommunityActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ll_back)
    LinearLayout title_ll_back;
    @BindView(R.id.tv_ContactCustomerService)
    TextView tvContactCustomerService;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.line_problem_Basics)
    RelativeLayout lineProblemBasics;
    @BindView(R.id.line_problem_Keyboard_mouse)
    RelativeLayout lineProblemKeyboardMouse;
    @BindView(R.id.line_problem_recharge)
    RelativeLayout lineProblemRecharge;
    @BindView(R.id.line_problem_reward)
    RelativeLayout lineProblemReward;
    @BindView(R.id.line_problem_security)
    RelativeLayout lineProblemSecurity;
    @BindView(R.id.line_problem_update)
    RelativeLayout lineProblemUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_service);
        ButterKnife.bind(this);


    }

    @OnClick({R.id.tv_ContactCustomerService, R.id.tv_feedback,R.id.img_back,R.id.title_ll_back,
            R.id.line_problem_Basics,R.id.line_problem_Keyboard_mouse,R.id.line_problem_recharge,R.id.line_problem_reward,
            R.id.line_problem_security,R.id.line_problem_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The customer-service and feedback entries dial the same number.
            case R.id.tv_ContactCustomerService:
                callPhone();//打电话
                break;
            case R.id.tv_feedback:
                callPhone();//打电话
                break;
            // The back icon and its surrounding title area both close the screen.
            case R.id.img_back:
                finish();
                break;
            case R.id.title_ll_back:
                finish();
                break;

            // The basics row shows a different message from the other five rows.
            case R.id.line_problem_Basics:
                ToastUtils.show("技术功能未开启");
                break;
            case R.id.line_problem_Keyboard_mouse:
                ToastUtils.show("功能未开启,敬请期待");
                break;
            case R.id.line_problem_recharge:
                ToastUtils.show("功能未开启,敬请期待");
                break;
            case R.id.line_problem_reward:
                ToastUtils.show("功能未开启,敬请期待");
                break;
            case R.id.line_problem_security:
                ToastUtils.show("功能未开启,敬请期待");
                break;
            case R.id.line_problem_update:
                ToastUtils.show("功能未开启,敬请期待");
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is needed. If no app handles it, startActivity throws, and the exception is
     * caught and printed, leaving the screen as it was.
     */
    private void callPhone() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:10000000000"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
