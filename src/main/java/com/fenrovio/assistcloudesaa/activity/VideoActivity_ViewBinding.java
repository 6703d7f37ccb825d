/*
 * Binds four views of the video screen to fields of a VideoActivity: the constructor looks each id
 * up in the given root view and assigns it, failing if the view is missing or of the wrong type.
 * unbind clears those fields and forgets the activity. It must run once per binding.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;
import com.youth.banner.Banner;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.mTitleVideo = Utils.findRequiredViewAsType(source, R.id.title_video, "field 'mTitleVideo'", TemplateTitle.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mViewPager'", ViewPager.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tl_video, "field 'mTableLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A second unbind finds target already null and throws, so calling unbind twice is an
        // error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleVideo = null;
        target.mViewPager = null;
        target.mBanner = null;
        target.mTableLayout = null;
    }
}
