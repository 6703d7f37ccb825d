/*
 * Builds the title bar entirely in code. It creates four children and positions them with
 * RelativeLayout rules, then fills text, image and visibility from the XML attributes. Both
 * right-side children are anchored to the end edge, so they share one spot. The title is centred
 * in the whole bar rather than between the side views.
 */
package com.fenrovio.assistcloudesaa.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenrovio.assistcloudesaa.R;

/**
 * 通用标题栏: back arrow on the left, title in the middle, and on the right a "more" text or a
 * "more" image. From XML: app:titleText, app:moreText, app:moreImg, app:canBack (default true).
 * The back arrow finishes the hosting Activity until setBackListener replaces that.
 */
public class TemplateTitle extends RelativeLayout {

    private final ImageView mBack;
    private final TextView mTitle;
    private final TextView mMoreText;
    private final ImageView mMoreImg;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 12dp padding on the arrow, the more text and the more image enlarges their touch areas
        // beyond the visible icon or text.
        int padding = dp(12);
        // This is a minimum only: with wrap_content the bar is at least 48dp tall, and a taller
        // child can make it taller.
        setMinimumHeight(dp(48));

        mBack = new ImageView(context);
        mBack.setId(View.generateViewId());
        mBack.setPadding(padding, padding, padding, padding);
        mBack.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material));
        // The colour filter tints the AppCompat back arrow black, whatever colour the theme gives
        // it.
        mBack.setColorFilter(Color.BLACK);
        mBack.setOnClickListener(v -> {
            // The finish only happens when the context is itself an Activity; in a wrapped
            // context, such as a ContextThemeWrapper, the tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mMoreText = new TextView(context);
        mMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMoreText.setTextColor(Color.BLACK);
        mMoreText.setPadding(padding, padding, padding, padding);
        LayoutParams moreTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreTextParams.addRule(ALIGN_PARENT_END);
        moreTextParams.addRule(CENTER_VERTICAL);
        addView(mMoreText, moreTextParams);

        mMoreImg = new ImageView(context);
        mMoreImg.setPadding(padding, padding, padding, padding);
        LayoutParams moreImgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreImgParams.addRule(ALIGN_PARENT_END);
        moreImgParams.addRule(CENTER_VERTICAL);
        // The image is added after the text at the same anchor, so where both are visible it is
        // drawn on top.
        addView(mMoreImg, moreImgParams);

        // With the one-argument constructor, attrs is null and every lookup returns its default.
        // The title is then empty, the more text and more image are hidden, and the back arrow
        // shows.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle);
        mTitle.setText(a.getString(R.styleable.TemplateTitle_titleText));
        // Going through the setter means a missing attribute hides the more text instead of
        // leaving an empty padded box.
        setMoreTextContent(a.getString(R.styleable.TemplateTitle_moreText));
        Drawable moreImg = a.getDrawable(R.styleable.TemplateTitle_moreImg);
        mMoreImg.setImageDrawable(moreImg);
        mMoreImg.setVisibility(moreImg == null ? GONE : VISIBLE);
        mBack.setVisibility(a.getBoolean(R.styleable.TemplateTitle_canBack, true) ? VISIBLE : GONE);
        // Every value is read before recycle, since the TypedArray must not be used after it.
        a.recycle();
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    /**
     * An empty text hides the "more" text.
     */
    public void setMoreTextContent(String text) {
        mMoreText.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so both hide the view.
        mMoreText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The listener replaces the default finish-Activity handler set in the constructor.
     */
    public void setBackListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    public void setMoreTextAction(OnClickListener listener) {
        mMoreText.setOnClickListener(listener);
    }

    public void setMoreImgAction(OnClickListener listener) {
        mMoreImg.setOnClickListener(listener);
    }

    /**
     * The cast truncates: 12dp at density 2.75 gives 33 px, and 48dp at 1.33 gives 63.84, stored
     * as 63.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
