/*
 * Wraps a plain Dialog around the same main menu layout and exposes the inflated view so callers
 * can reach its controls. builder must be called first, because it creates both the view and the
 * dialog that getView, show, dismiss and getDialog use. onClick forwards whatever view it receives
 * to the MenusetClickListener given in the constructor, so clicks arrive only from views a caller
 * registers this object on.
 */
package org.libsdl.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.libsdl.app.R;
import org.libsdl.app.softkey.CustumLinerlayBtn;
import org.libsdl.app.utils.UIUtils;

public class MenusetDialog implements View.OnClickListener {

    private Context context;
    private MenusetDialog.MenusetClickListener mListener;
    CustumLinerlayBtn main_menu_save;
    private Display display;
    Dialog dialog;
    private LinearLayout lLayout_bg;
    private LinearLayout dialog_Group;
    private ImageView dialog_marBottom;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private EditText edittxt_result;
    private ImageView img_line;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showEditText = false;
    private boolean showLayout = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    View view;
    public MenusetDialog(Context context, MenusetClickListener menusetClickListener) {
        this.context = context;
        this.mListener = menusetClickListener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

    }


    /**
     * Inflates the menu layout with no parent and builds the dialog in AlertDialogStyle. It
     * returns this so calls can chain, as in builder().show(). Calling it again replaces both the
     * view and the dialog without dismissing the earlier one.
     */
    public MenusetDialog builder() {
        // 获取Dialog布局
        view = LayoutInflater.from(context).inflate(R.layout.main_menu_layout,null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.menu_main_lay);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Unlike MenuDialog, a touch outside this dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
       dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Anchors the window at the top edge of the screen instead of the center.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setDimAmount(0);//去除dialog的蒙板
        return this;
    }
    public View getView(){
        return view;
    }

    public void show() {
       UIUtils.showDialogWithNavigationHide(dialog);
    }
    public void dismiss(){
        dialog.dismiss();
    }
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        mListener.mMenusetclickListener(v);
    }

    public interface MenusetClickListener{
        void mMenusetclickListener(View view);
    }
}
