/*
 * Shows the signed-in user's VIP level and growth-value progress. onCreate binds the views and
 * requests the level data once, posting the stored user id. The success callback fills in the
 * avatar, due date, name, totals and progress bar. It then calls setProgressText and
 * setProgressHeadImage, which each add one view to a ProgressMoveLayout and place it by hand at
 * the same fraction of the bar width, and finally setVIPLevelImage. Progress is measured within
 * the current level: the bar runs from the level's starting total to the next level's total, not
 * from zero.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.entity.GrowthValueEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.utils.DensityUtil;
import com.fenrovio.assistcloudesaa.utils.ImageLoadUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.view.CircleImageView;
import com.fenrovio.assistcloudesaa.view.ProgressMoveLayout;

import java.util.HashMap;

/**
 * 成长值界面
 */

public class GrowthValueActivity extends BaseActivity {
    private static final String TAG = "GrowthValueActivity";
    @BindView(R.id.tv_user_head)
    CircleImageView mTvUserHead;
    @BindView(R.id.tv_level_up_hint)
    TextView mTvLevelUpHint;
    @BindView(R.id.pb_growth_value)
    ProgressBar mPbGrowthValue;
    @BindView(R.id.lyt_progress_bar)
    RelativeLayout mLytProgressBar;
    @BindView(R.id.tv_pv_bottom_start)
    TextView mTvPvBottomStart;
    @BindView(R.id.tv_pv_bottom_end)
    TextView mTvPvBottomEnd;
    @BindView(R.id.tv_is_not_vip_hint)
    TextView mTvIsNotVipHint;
    @BindView(R.id.tv_become_vip)
    TextView mTvBecomeVip;
    @BindView(R.id.tv_user_name_gv)
    TextView mTvUserNameGv;
    @BindView(R.id.tv_current_growth_value)
    TextView mTvCurrentGrowthValue;
    @BindView(R.id.lyt_is_not_vip)
    RelativeLayout mLytIsNotVip;
    @BindView(R.id.tv_activate_vip_des)
    TextView mTvActivateVipDes;
    @BindView(R.id.pml_growth)
    ProgressMoveLayout mPmlGrowth;
    @BindView(R.id.pml_growth_bottom)
    ProgressMoveLayout mPmlGrowthBottom;
    @BindView(R.id.tv_vip_due_time)
    TextView mTvVipDueTime;
    @BindView(R.id.iv_current_level)
    ImageView mIvCurrentLevel;
    @BindView(R.id.iv_next_level)
    ImageView mIvNextLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        // Fields annotated with BindView stay null until this bind runs, so it has to happen
        // before the request below, whose callback writes to them.
        ButterKnife.bind(this);

        vipLevelAndGrowthValue();
    }

    /**
     * 获取vip等级和成长值接口
     */
    private void vipLevelAndGrowthValue() {
        //调用接口获取数据
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from mMkv, inherited from BaseActivity; a missing id is sent as an
        // empty string rather than left out.
        params.put("UserId", mMkv.decodeString("userID", ""));

        // The response body is parsed as GrowthValueEntity, and the success handler fills every
        // view below from its data.
        OkHttpUtils.getInstance().requestPost("https://api.vendor.example/Buy/VipLevelAndGrowthValue", params, new OkHttpCallback<GrowthValueEntity>() {
            @Override
            public void onRequestSuccess(GrowthValueEntity growthValueEntity) {
                GrowthValueEntity.DataBean data = growthValueEntity.getData();
                //1.设置头像
                String picPath = mMkv.decodeString(Common.usertouxiang, "");
                if (!TextUtils.isEmpty(picPath))
                    ImageLoadUtils.loadImageToCircle(GrowthValueActivity.this, picPath, mTvUserHead);
                //2.vip到期时间
                if (data.getF_IsVip() == 0) {//不是vip就隐藏
                    mTvVipDueTime.setVisibility(View.GONE);
                } else {
                    String f_VipDate = data.getF_VipDate();
                    mTvVipDueTime.setText(getString(R.string.vip_due_time, f_VipDate));
                }
                //3.当前成长值
                int currentGrowthValue = data.getF_GrowthValue() - Integer.valueOf(data.getF_CurrentGrowthValueAll());
                int needGrowthValueToNext = Integer.valueOf(data.getF_NeedGrowthValueToNextAll()) - Integer.valueOf(data.getF_CurrentGrowthValueAll());
                //6.设置vip下的成长值
                mTvUserNameGv.setText(data.getF_FullName());
                //7.当前成长值
                mTvCurrentGrowthValue.setText(getString(R.string.growth_values, data.getF_GrowthValue()));
                //5.成长值进度条
                mTvLevelUpHint.setText(getString(R.string.vip_leavel_up_hint, (data.getF_VipLevel() + 1), data.getF_NeedGrowthValueToNext()));
                // Max is set before progress so the new progress is not clamped to an older,
                // smaller max; with the example the bar gets max 200 and progress 50, a quarter
                // full.
                mPbGrowthValue.setMax(needGrowthValueToNext);
                mPbGrowthValue.setProgress(currentGrowthValue);
                //8.进度条下面成长值，如1到10
                mTvPvBottomStart.setText(data.getF_CurrentGrowthValueAll());
                mTvPvBottomEnd.setText(data.getF_NeedGrowthValueToNextAll());
                //判断是否是vip显示“是vip下的语句”还是“不是vip下的语句”
                if (data.getF_IsVip() == 1) {
                    mLytIsNotVip.setVisibility(View.GONE);
                }
                //不是Vip下的语句
                mTvActivateVipDes.setText(getString(R.string.activate_vip_des));
                // These two calls must get the same pair of values so the floating number lines up
                // with the head icon; the label displays the total growth value.
                setProgressText(currentGrowthValue, needGrowthValueToNext, data.getF_GrowthValue());

                setProgressHeadImage(currentGrowthValue, needGrowthValueToNext);
                //设置VIP当前等级和下一等级图片
                setVIPLevelImage(data.getF_VipLevel());
            }

            @Override
            public void onRequestFailure(String failureMessage) {

            }
        }, GrowthValueEntity.class);
    }

    /**
     * 设置VIP当前等级和下一等级图片
     *
     * @param f_vipLevel VIP等级
     */
    private void setVIPLevelImage(int f_vipLevel) {
        // Levels 0 to 9 show the level's icon and the next one. Level 10 shows its icon and hides
        // the next-level image. Any other value matches no case and leaves both images as the
        // layout set them.
        switch (f_vipLevel) {
            case 0:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_0_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_1_nor);
                break;
            case 1:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_1_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_2_nor);
                break;
            case 2:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_2_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_3_nor);
                break;
            case 3:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_3_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_4_nor);
                break;
            case 4:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_4_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_5_nor);
                break;
            case 5:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_5_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_6_nor);
                break;
            case 6:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_6_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_7_nor);
                break;
            case 7:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_7_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_8_nor);
                break;
            case 8:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_8_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_9_nor);
                break;
            case 9:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_9_nor);
                mIvNextLevel.setImageResource(R.mipmap.value_icon_dengji_10_nor);
                break;
            case 10:
                mIvCurrentLevel.setImageResource(R.mipmap.value_icon_dengji_10_nor);
                mIvNextLevel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置growthValue带样式的文本动态显示到进度条上
     *
     * @param current         当前成长值
     * @param needUpgradeSoon 升级成长值（其实就是上一等级与下一等级的差值）
     * @param growthValue     成长值
     */
    private void setProgressText(final int current, final int needUpgradeSoon, int growthValue) {
        // No label is drawn at either end of the bar: at 0 the total equals the start label, and
        // at the max it equals the end label, so the number would repeat one already shown.
        if (current == 0 || current == needUpgradeSoon) {
            Logger.d(TAG, "setProgressText progress == 0 progress ==max return");
            return;
        }

        // Built in code rather than in the layout so it can be placed at a computed x offset.
        TextView growthValueText = new TextView(this);
        growthValueText.setTextColor(getResources().getColor(R.color.green_23));
        growthValueText.setTextSize(14);
        growthValueText.setGravity(Gravity.CENTER);
        growthValueText.setText(String.valueOf(growthValue));

        int screenWidth = DensityUtil.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = mPmlGrowthBottom.getLayoutParams();
        // The label is added to mPmlGrowthBottom with that container's own layout params.
        mPmlGrowthBottom.addView(growthValueText, layoutParams);

        //左右各有dp20的margin
        int startEndMargin = getResources().getDimensionPixelSize(R.dimen.dp20);
        //这可就是进度条的长度
        int progressWidth = screenWidth - startEndMargin * 2;

        // Measuring with UNSPECIFIED gives the text's natural size before layout, which is needed
        // to centre it.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        growthValueText.measure(unspecified, unspecified);
        int textWidth = growthValueText.getMeasuredWidth();
        int textHeight = growthValueText.getMeasuredHeight();

        // Float division; with the example, 50 / 200 gives a rate of 0.25.
        float rate = current / (needUpgradeSoon * 1.0f);

        Logger.d(TAG, "setProgressText textWidth = " + textWidth + "; textHeight = " + textHeight + "; rate = " + rate);
        Logger.d(TAG, "setProgressText progressWidth = " + progressWidth);
        //这里算法基本根据setProgressHeadImage的算法来做的，如果那里修改这里也要修改，不这样的话不能对齐
        int startLeftMargin = (int) (progressWidth * rate) + getResources().getDimensionPixelSize(R.dimen.dp4);
        int endMargin = (int) (progressWidth * rate) + getResources().getDimensionPixelSize(R.dimen.dp4) + textWidth / 2;
        Logger.d(TAG, "setProgressText startEndMargin = " + endMargin + "; endMargin = " + endMargin);

        // Places the label directly at pixel coordinates inside its parent, from half a text width
        // left of the centre to half a width right of it, starting at the top.
        growthValueText.layout(startLeftMargin - textWidth / 2, 0, endMargin, textHeight);
    }

    /**
     * 根据设置setProgressHeadImage当前成长值和最大成长值，计算出头部图标和增长进度条结束位置，并设置头部图标
     *
     * @param current         当前成长值
     * @param needUpgradeSoon 升级成长值（其实就是上一等级与下一等级的差值）
     */
    private void setProgressHeadImage(final int current, final int needUpgradeSoon) {
        // Each call adds one new head icon to mPmlGrowth.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.value_progress_end_nor);

        int screenWidth = DensityUtil.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPmlGrowth.getLayoutParams();
        mPmlGrowth.addView(imageView, layoutParams);

        //获取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.value_icon_dengji_0_nor, options);
        int imgHight = options.outHeight;
        int imgWidth = options.outWidth;
        int sampleSize = 1;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // No second decode happens, so outWidth and outHeight still hold the bounds from the
        // decode above and equal imgWidth and imgHight.
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        //如果小图片的高度大于进度条高度则把进度听高度设置成和图片高度一致
        if (outHeight > getResources().getDimensionPixelSize(R.dimen.dp8)) {
            ViewGroup.LayoutParams progressBarParams = mLytProgressBar.getLayoutParams();
            progressBarParams.height = outHeight;
            mLytProgressBar.setLayoutParams(progressBarParams);
        }

        //左右各有dp20的margin
        int startEndMargin = getResources().getDimensionPixelSize(R.dimen.dp20);
        //这可就是进度条的长度
        int progressWidth = screenWidth - startEndMargin * 2;

        float rate = current / (needUpgradeSoon * 1.0f);

        Logger.d(TAG, "setProgressHeadImage imgWidth = " + imgWidth + "; imgHight = " + imgHight + "; rate = " + rate);
        // Same centre formula as setProgressText, so with the example numbers the icon is also
        // centred at x = 252.
        int startLeftMargin = (int) (progressWidth * rate) + getResources().getDimensionPixelSize(R.dimen.dp4);
        int endMargin = (int) (progressWidth * rate) + getResources().getDimensionPixelSize(R.dimen.dp4) + outWidth / 2;
        Logger.d(TAG, "setProgressHeadImage startEndMargin = " + endMargin + "; endMargin = " + endMargin);
        // The icon spans outWidth around that centre and outHeight down from the top of its
        // parent.
        imageView.layout(startLeftMargin - outWidth / 2, 0, endMargin, outHeight);
    }

    /**
     * Bound only to the become-VIP text, which opens PurchaseVIPActivity.
     */
    @OnClick(R.id.tv_become_vip)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_become_vip:
                Intent intent = new Intent(this, PurchaseVIPActivity.class);
                startActivity(intent);
                break;
        }
    }
}
