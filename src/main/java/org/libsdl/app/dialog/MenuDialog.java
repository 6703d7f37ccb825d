/*
 * Shows the main menu layout as a full-screen BaseDialog whose seven controls each call one method
 * of a MenuDialogClickListener. No click closes the dialog by itself, so the listener decides what
 * happens next. The listener must be set before any control is pressed, because the handlers call
 * it without a null check.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.libsdl.app.R;
import org.libsdl.app.softkey.CustumLinerlayBtn;

public class MenuDialog extends BaseDialog {
    private MenuDialogClickListener mMenuDialogClickListener;
    private CustumLinerlayBtn main_menu_save;
    private CustumLinerlayBtn main_menu_close;
    private LinearLayout lLayout_bg;
    private ImageView btn_shubiao;
    private ImageView btn_fangxiang;
    private ImageView btn_line;
    private ImageView btn_keybord;
    private CustumLinerlayBtn main_menu_jc;

    public MenuDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyCompat();
        super.onCreate(savedInstanceState);
        // Touches outside do not close the dialog, though the back key still can, since cancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.main_menu_layout);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        lLayout_bg = (LinearLayout) findViewById(R.id.menu_main_lay);
        //设置dialog的宽和高
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        main_menu_save = (CustumLinerlayBtn) findViewById(R.id.main_menu_save);
        main_menu_close = (CustumLinerlayBtn) findViewById(R.id.main_menu_close);
        btn_shubiao = (ImageView) findViewById(R.id.main_menu_shub);
        btn_fangxiang = (ImageView) findViewById(R.id.main_menu_fangxiang);
        btn_line = (ImageView) findViewById(R.id.main_menu_fz);
        btn_keybord = (ImageView) findViewById(R.id.main_menu_kbb);
        main_menu_jc = (CustumLinerlayBtn) findViewById(R.id.main_menu_jc);
    }

    /**
     * Wires all seven click handlers: three CustumLinerlayBtn items (save, close, jc) and four
     * image buttons (mouse, direction, line, keyboard), each mapped to the listener method with
     * the matching role.
     */
    private void initData() {
        main_menu_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDialogClickListener.menu_save();
            }
        });
        main_menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDialogClickListener.menu_close();
            }
        });
        btn_shubiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDialogClickListener.menu_mouse();
            }
        });
        btn_fangxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDialogClickListener.menu_direction();
            }
        });
        btn_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDialogClickListener.menu_line();
            }
        });
        btn_keybord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDialogClickListener.menu_keybord();
            }
        });
        main_menu_jc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDialogClickListener.menu_CJ();
            }
        });

    }

    private void initEvent() {
    }

    public interface MenuDialogClickListener {
        void menu_save();

        void menu_close();

        void menu_mouse();

        void menu_direction();

        void menu_line();

        void menu_keybord();

        void menu_CJ();

    }

    public void setMenuDialogClickListener(MenuDialogClickListener mMenuDialogClickListener) {
        this.mMenuDialogClickListener = mMenuDialogClickListener;
    }

    /**
     * Below API 19 the window is left unchanged. From 19 on, FLAG_FULLSCREEN hides the status bar
     * while the dialog shows.
     */
    private void applyCompat() {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }

        //  设置全屏
        final Window dialogWindow = getWindow();
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
