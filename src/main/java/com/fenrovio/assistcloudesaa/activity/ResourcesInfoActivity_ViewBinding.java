/*
 * Connects the views of a ResourcesInfoActivity layout to that activity's fields, and sends clicks
 * from six of them to its one onViewClicked method. The constructor looks up each view by resource
 * id in the given root and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field and attaches a listener. unbind reverses this: it nulls every activity
 * field, then detaches and forgets the six listeners. A binding can be unbound only once, because
 * a second call finds target already null and throws.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;
import com.youth.banner.Banner;

public class ResourcesInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is what marks the binding as
     * already cleared.
     */
    private ResourcesInfoActivity target;
    /**
     * This field and the next five hold the clickable views only so unbind can remove the
     * listeners it attached; nothing else reads them.
     */
    private View view7f090071;
    private View view7f090069;
    private View view7f090073;
    private View view7f090079;
    private View view7f0903dc;
    private View view7f09038a;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below fail.
     */
    public ResourcesInfoActivity_ViewBinding(ResourcesInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResourcesInfoActivity_ViewBinding(final ResourcesInfoActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is absent from the tree; the quoted text only
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.btn_reconnect, "field 'reconnect' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout and throws with a similar message if
        // the layout declares another type.
        target.reconnect = Utils.castView(view, R.id.btn_reconnect, "field 'reconnect'", LinearLayout.class);
        view7f090071 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been dispatched, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view routes to this same handler, which must branch on the
                // clicked view's id to know which button was pressed.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_connect, "field 'connect' and method 'onViewClicked'");
        target.connect = Utils.castView(view, R.id.btn_connect, "field 'connect'", LinearLayout.class);
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_restart, "field 'restart' and method 'onViewClicked'");
        target.restart = Utils.castView(view, R.id.btn_restart, "field 'restart'", LinearLayout.class);
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upline, "field 'upline' and method 'onViewClicked'");
        target.upline = Utils.castView(view, R.id.btn_upline, "field 'upline'", LinearLayout.class);
        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here to the banner, views are only looked up and cast and get no listener, so
        // unbind has nothing to detach for them.
        target.reginnameTextView = Utils.findRequiredViewAsType(source, R.id.tv_regin_name, "field 'reginnameTextView'", TextView.class);
        target.reginnetdelayTextView = Utils.findRequiredViewAsType(source, R.id.tv_regin_net_delay, "field 'reginnetdelayTextView'", TextView.class);
        target.reginstatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_regin_status, "field 'reginstatusTextView'", TextView.class);
        target.corenumTextView = Utils.findRequiredViewAsType(source, R.id.tv_core_num, "field 'corenumTextView'", TextView.class);
        target.disksizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_disk_size, "field 'disksizeTextView'", TextView.class);
        target.memorysizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_memory_size, "field 'memorysizeTextView'", TextView.class);
        target.mTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tt_zones, "field 'mTemplateTitle'", TemplateTitle.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
        // The area switch is a TextView rather than a layout, but it follows the same pattern:
        // field assignment, retained reference and shared handler.
        view = Utils.findRequiredView(source, R.id.tv_switch_area, "field 'switchareaTextView' and method 'onViewClicked'");
        target.switchareaTextView = Utils.castView(view, R.id.tv_switch_area, "field 'switchareaTextView'", TextView.class);
        view7f0903dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.attrnormal2 = Utils.findRequiredViewAsType(source, R.id.lyt_attr_normal2, "field 'attrnormal2'", LinearLayout.class);
        target.attrnormal = Utils.findRequiredViewAsType(source, R.id.lyt_attr_normal, "field 'attrnormal'", RelativeLayout.class);
        target.attrvip = Utils.findRequiredViewAsType(source, R.id.lyt_attr_vip, "field 'attrvip'", LinearLayout.class);
        target.vipprivilegeTextView = Utils.findRequiredViewAsType(source, R.id.tv_vip_privilege, "field 'vipprivilegeTextView'", TextView.class);
        target.iv_Rechargeadvertising = Utils.findRequiredViewAsType(source, R.id.Rechargeadvertising, "field 'iv_Rechargeadvertising'", ImageView.class);
        target.tv_chargingrules = Utils.findRequiredViewAsType(source, R.id.tv_charging_rules, "field 'tv_chargingrules'", TextView.class);
        target.tvAreaAttribute = Utils.findRequiredViewAsType(source, R.id.tv_area_attribute, "field 'tvAreaAttribute'", TextView.class);
        target.tvAreaAttributeTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_attribute_title, "field 'tvAreaAttributeTitle'", TextView.class);
        target.chargingrules = Utils.findRequiredViewAsType(source, R.id.lyt_charging_rules, "field 'chargingrules'", LinearLayout.class);
        target.chargingrules2 = Utils.findRequiredViewAsType(source, R.id.lyt_charging_rules2, "field 'chargingrules2'", LinearLayout.class);
        target.lytFreeRule = Utils.findRequiredViewAsType(source, R.id.lyt_free_rule, "field 'lytFreeRule'", RelativeLayout.class);
        target.btn_connectTextView = Utils.findRequiredViewAsType(source, R.id.btn_connect_tv, "field 'btn_connectTextView'", TextView.class);
        target.lyt_bottom_bar = Utils.findRequiredViewAsType(source, R.id.lyt_bottom_bar, "field 'lyt_bottom_bar'", LinearLayout.class);
        // The last clickable view; it also calls onViewClicked, which makes six views that share
        // that handler.
        view = Utils.findRequiredView(source, R.id.tv_join_qq_group, "field 'tv_to_qq' and method 'onViewClicked'");
        target.tv_to_qq = Utils.castView(view, R.id.tv_join_qq_group, "field 'tv_to_qq'", TextView.class);
        view7f09038a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local before the field is cleared, so its view fields can
        // still be nulled below.
        ResourcesInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so a stale view tree is
        // not kept alive through them.
        target.reconnect = null;
        target.connect = null;
        target.restart = null;
        target.upline = null;
        target.reginnameTextView = null;
        target.reginnetdelayTextView = null;
        target.reginstatusTextView = null;
        target.corenumTextView = null;
        target.disksizeTextView = null;
        target.memorysizeTextView = null;
        target.mTemplateTitle = null;
        target.mBannerView = null;
        target.switchareaTextView = null;
        target.attrnormal2 = null;
        target.attrnormal = null;
        target.attrvip = null;
        target.vipprivilegeTextView = null;
        target.iv_Rechargeadvertising = null;
        target.tv_chargingrules = null;
        target.tvAreaAttribute = null;
        target.tvAreaAttributeTitle = null;
        target.chargingrules = null;
        target.chargingrules2 = null;
        target.lytFreeRule = null;
        target.btn_connectTextView = null;
        target.lyt_bottom_bar = null;
        target.tv_to_qq = null;

        // Each anonymous listener captures the activity, so removing it from the view breaks the
        // view-to-activity reference; the retained field is then nulled too.
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f0903dc.setOnClickListener(null);
        view7f0903dc = null;
        view7f09038a.setOnClickListener(null);
        view7f09038a = null;
    }
}
