/*
 * Builds a plain Dialog around the smove_layout view, which holds five CustumCimg controls: left,
 * right, center, up and down. The controls are exposed through public fields, getters and setters
 * so the caller can work with them. The constructor only keeps the context and reads the default
 * display. builder() inflates the layout, looks up the controls and creates the dialog, which
 * closes on an outside touch and does not dim the screen behind it. show(), dismiss() and
 * getView() all depend on builder() having run first.
 */
package org.libsdl.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.libsdl.app.R;
import org.libsdl.app.softkey.CustumCimg;
import org.libsdl.app.utils.UIUtils;

public class SbsettingAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private EditText edittxt_result;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private ImageView dialog_marBottom;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showEditText = false;
    private boolean showLayout = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private LinearLayout dialog_Group;
    private LinearLayout lLayout_bg;

    private Display display;

    /**
     * These five fields are null until builder() fills them from the inflated layout. Each
     * builder() call replaces them with the controls of a new view.
     */
    public CustumCimg lefbtn;
    public CustumCimg rightbtn;
    public CustumCimg centerbtn;
    public CustumCimg gl_up;
    public CustumCimg gl_down;

    public CustumCimg getLefbtn() {
        return lefbtn;
    }
    /**
     * Replacing a reference only changes the field; the control inside the dialog's layout stays
     * as it is.
     */
    public void setLefbtn(CustumCimg lefbtn) {
        this.lefbtn = lefbtn;
    }
    public CustumCimg getRightbtn() {
        return rightbtn;
    }
    public void setRightbtn(CustumCimg rightbtn) {
        this.rightbtn = rightbtn;
    }
    public CustumCimg getCenterbtn() {
        return centerbtn;
    }
    public void setCenterbtn(CustumCimg centerbtn) {
        this.centerbtn = centerbtn;
    }
    public CustumCimg getGl_up() {
        return gl_up;
    }
    public void setGl_up(CustumCimg gl_up) {
        this.gl_up = gl_up;
    }
    public CustumCimg getGl_down() {
        return gl_down;
    }
    public void setGl_down(CustumCimg gl_down) {
        this.gl_down = gl_down;
    }
    View view;
    public SbsettingAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    /**
     * Returns this, so it can be chained after the constructor. Each call inflates a new view and
     * makes a new Dialog, and any earlier dialog is no longer held here.
     */
    public SbsettingAlertDialog builder() {
        // The view is inflated with a null parent, so the inflated root's layout params are not
        // applied. The layout params are set on lLayout_bg a few lines below instead.
        view = LayoutInflater.from(context).inflate(
                R.layout.smove_layout, null);

        lefbtn=(CustumCimg)view.findViewById(R.id.sb_leftbtn);
        rightbtn=(CustumCimg)view.findViewById(R.id.sb_rightbtn);
        centerbtn=(CustumCimg)view.findViewById(R.id.sb_centerbtn);
        gl_up=(CustumCimg)view.findViewById(R.id.sb_upbt);
        gl_down=(CustumCimg)view.findViewById(R.id.sb_downbt);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.sbsmove_lay);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // lLayout_bg is sized to wrap its content in both directions, so the dialog's size follows
        // the five controls.
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        dialogWindow.setDimAmount(0);
        return this;
    }
    /**
     * Display is handed to UIUtils.showDialogWithNavigationHide instead of calling dialog.show()
     * directly. dialog must already exist from builder().
     */
    public void show() {
        UIUtils.showDialogWithNavigationHide(dialog);
    }
    /**
     * Throws a NullPointerException if builder() has not run, because dialog is still null.
     */
    public void dismiss(){
        dialog.dismiss();
    }
    /**
     * Returns null before builder(); after it, returns the view from the latest builder() call.
     */
    public View getView() {
        return view;
    }
}
