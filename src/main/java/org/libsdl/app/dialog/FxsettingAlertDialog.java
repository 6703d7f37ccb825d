/*
 * Wraps a plain Dialog that shows the fxmove_layout layout with four image views, which callers
 * fetch through the getters to attach their own handlers. builder() must be called once before
 * show, dismiss or any getter, since it creates the dialog and looks up the views; until then each
 * is null. The dialog closes on an outside touch and does not dim the screen behind it.
 */
package org.libsdl.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.libsdl.app.R;
import org.libsdl.app.utils.UIUtils;

public class FxsettingAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private Display display;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showEditText = false;
    private boolean showLayout = false;
    private boolean showPosBtn = false;

    private boolean showNegBtn = false;
    View view;
    private EditText edittxt_result;

    /**
     * The getters return the views found by builder(). The setters only swap the stored reference
     * and do not change what the dialog displays.
     */
    public ImageView getWasd_aj() {
        return wasd_aj;
    }

    public void setWasd_aj(ImageView wasd_aj) {
        this.wasd_aj = wasd_aj;
    }

    public ImageView getFx_aj() {
        return fx_aj;
    }

    public void setFx_aj(ImageView fx_aj) {
        this.fx_aj = fx_aj;
    }

    ImageView wasd_aj;
    ImageView fx_aj;

    public ImageView getDg_wasd() {
        return dg_wasd;
    }

    public void setDg_wasd(ImageView dg_wasd) {
        this.dg_wasd = dg_wasd;
    }

    public ImageView getDg_sxzy() {
        return dg_sxzy;
    }

    public void setDg_sxzy(ImageView dg_sxzy) {
        this.dg_sxzy = dg_sxzy;
    }

    ImageView dg_wasd;
    ImageView dg_sxzy;
    private LinearLayout dialog_Group;
    private ImageView dialog_marBottom;
    /**
     * Only stores the context and default display; no view exists until builder() runs.
     */
    public FxsettingAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so a caller can chain builder().show(). Calling it again inflates a new view
     * and creates a new Dialog, leaving the earlier one unreachable through this object.
     */
    public FxsettingAlertDialog builder() {
        // 获取Dialog布局
        view = LayoutInflater.from(context).inflate(R.layout.fxmove_layout, null);
        //wasd_aj
        wasd_aj= (ImageView) view.findViewById(R.id.aj_wasd);
        fx_aj= (ImageView) view.findViewById(R.id.fx_aj);
        dg_wasd= (ImageView) view.findViewById(R.id.drag_wasd);
        dg_sxzy= (ImageView) view.findViewById(R.id.drag_sxzy);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.smove_lay);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        // Forces the layout's container to wrap its content in both directions.
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setDimAmount(0.00f);
        return this;
    }


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Shows through UIUtils.showDialogWithNavigationHide rather than dialog.show(). The dialog is
     * null if builder() was not called first.
     */
    public void show() {
        UIUtils.showDialogWithNavigationHide(dialog);
    }
    public void dismiss(){
        dialog.dismiss();
    }
}
