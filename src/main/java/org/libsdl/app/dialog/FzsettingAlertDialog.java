/*
 * Follows the same pattern as the image-based settings dialog, but for fzset_layout. builder()
 * inflates the layout, finds three CustumCimg views, and creates a Dialog that closes on an
 * outside touch and leaves the background undimmed. The views are exposed both as public fields
 * and through getters, so callers can attach listeners before or after show().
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
import org.libsdl.app.softkey.CustumCimg;
import org.libsdl.app.utils.UIUtils;

public class FzsettingAlertDialog {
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
    private LinearLayout dialog_Group;
    private ImageView dialog_marBottom;
    /**
     * These fields stay null until builder() runs. The setters replace only the reference and
     * leave the inflated layout unchanged.
     */
    public CustumCimg line_v;
    public CustumCimg line_h;

    public CustumCimg getLine_v() {
        return line_v;
    }

    public void setLine_v(CustumCimg line_v) {
        this.line_v = line_v;
    }

    public CustumCimg getLine_h() {
        return line_h;
    }

    public void setLine_h(CustumCimg line_h) {
        this.line_h = line_h;
    }

    public CustumCimg getFirebtn() {
        return firebtn;
    }

    public void setFirebtn(CustumCimg firebtn) {
        this.firebtn = firebtn;
    }

    public CustumCimg firebtn;
    /**
     * Keeps the context and looks up the default display; the dialog itself is built later by
     * builder().
     */
    public FzsettingAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must precede show, dismiss and getView, all of which use state set here; returns this for
     * chaining.
     */
    public FzsettingAlertDialog builder() {
        // 获取Dialog布局复合键布局
        view = LayoutInflater.from(context).inflate(R.layout.fzset_layout, null);
        line_h= (CustumCimg) view.findViewById(R.id.fz_h);
        line_v= (CustumCimg) view.findViewById(R.id.fz_v);
        firebtn= (CustumCimg) view.findViewById(R.id.fz_fire);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.fzsmove_lay);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A dim amount of 0 leaves content behind the dialog at full brightness.
        dialog.getWindow().setDimAmount(0.00f);
        return this;
    }

    /**
     * Uses the UIUtils helper instead of dialog.show(), matching the other settings dialog.
     */
    public void show() {
      UIUtils.showDialogWithNavigationHide(dialog);
    }
    public void dismiss(){
        dialog.dismiss();
    }
    public View getView() {
        return view;
    }
}
