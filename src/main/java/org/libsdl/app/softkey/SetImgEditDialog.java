/*
 * Lets the user resize, delete or save the position of one on-screen control, through a small
 * dialog attached to that control's view. The constructor captures the view, its layout and the
 * shared application lists, and builder() inflates the layout, wires the buttons and creates the
 * dialog. The arrow handlers change a level field shared across clicks and resize the view through
 * it. Delete removes the control from the scheme list and the layout. Save copies the view's
 * current state into the scheme entry and into a persisted list of maps. Call builder() before
 * show() or dismiss().
 */
package org.libsdl.app.softkey;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.libsdl.app.R;
import org.libsdl.app.application.MyApplication;
import org.libsdl.app.domain.FxControl;
import org.libsdl.app.utils.MySharePrefer;
import org.libsdl.app.utils.UIUtils;

public class SetImgEditDialog {
    private Display display;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private TextView txt_title;
    private TextView txt_msg;
    private EditText edittxt_result;

    private LinearLayout lLayout_bg;

    private LinearLayout dialog_Group;

    private ImageView dialog_marBottom;

    private Context context;
    private Dialog dialog;

    private ArrayList<String> mAddedKey;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showEditText = false;
    private boolean showLayout = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    /**
     * Zoom level, kept from 1 to 5 by the arrow handlers; builder() reloads it from the view, so
     * the constructor's value only lasts until then.
     */
    int level;
    /**
     * Not changed here; save writes it into both the scheme entry and the persisted map.
     */
    int key;
    /**
     * Name the view had when the dialog was created; save finds scheme and list entries by it, so
     * they are still found if the view's current name differs.
     */
    String viewName;
    FrameLayout flay;
    CustumCricleImgView cimgview;
    List<Map<String, Object>> list ;
    private MyApplication mMyapp;

    public SetImgEditDialog(Context context,CustumCricleImgView cimgview, FrameLayout flay, int level, List<Map<String, Object>> list, MyApplication myApp, int key, ArrayList<String> mAddedKey) {
        this.level = level;
        this.flay = flay;
        this.cimgview = cimgview;
        this.context = context;
        this.list = list;
        this.mMyapp = myApp;
        this.key = key;
        this.viewName = cimgview.getStr();
        this.mAddedKey = mAddedKey;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

    }

    /**
     * Returns this so the call can chain into show(); the dialog field stays null until this runs,
     * so show() and dismiss() depend on it.
     */
    public SetImgEditDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.set_zoom_layout, null);
        TextView lev = (TextView) view.findViewById(R.id.key_levels);
        TextView yun_edit_txt = (TextView) view.findViewById(R.id.yun_edit_txt);
        yun_edit_txt.setText(cimgview.getStr());
        lev.setText(cimgview.getLevel()+"");
        // The label and the field both start from the view's level, so the first arrow click steps
        // from the level the view really has.
        level = cimgview.getLevel();
        ImageView setting_edit_close = (ImageView) view.findViewById(R.id.close_settingedit);

        setting_edit_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView yun_edit_down = (ImageView) view.findViewById(R.id.yun_edit_down);
        yun_edit_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level never drops below 1: at level 1 the test 1-1>0 fails, the view is not
                // resized and the label still shows 1.
                if(level-1>0){
                    level = level-1;
                    cimgview.sizeDown(level);
                }
                lev.setText(level+"");
            }
        });

        ImageView yun_edit_up = (ImageView) view.findViewById(R.id.yun_edit_up);
        yun_edit_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level tops out at 5: from 4 a click sets 5 and calls sizeUp(5); at 5 nothing
                // changes and the label is rewritten as 5.
                if(level<5){
                    level = level+1;
                    cimgview.sizeUp(level);
                }
                lev.setText(level+"");
            }
        });
        Button yun_edit_del = (Button) view.findViewById(R.id.yun_edit_del);
        yun_edit_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Iterator.remove lets the matching entry leave the list during the walk without a
                // ConcurrentModificationException; break stops at the first match, so a second
                // entry with the same name stays.
                Iterator<FxControl> it = mMyapp.getKeybs().getSchemeFx().iterator();
                while (it.hasNext()) {
                    FxControl r = it.next();
                    if (cimgview.getStr().equals(r.getViewName())) {
                        it.remove();
                        // The shared list of names may be null, so it is only updated when the
                        // caller passed one.
                        if(mAddedKey!=null){
                            mAddedKey.remove(cimgview.getStr());
                        }
                        break;
                    }else {
                        System.out.println(r);
                    }
                }

                for (int i = 0; i < mMyapp.getKeybs().getSchemeFx().size(); i++) {
                    Log.v("mKeyBoardFx","FxName=" + mMyapp.getKeybs().getSchemeFx().get(i).getViewName());
                }
                // The view leaves the layout and the dialog closes even when no scheme entry
                // matched.
                flay.removeView(cimgview);
                dismiss();
            }
        });

        Button yun_edit_ext = (Button) view.findViewById(R.id.yun_edit_ext);
        yun_edit_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mMyapp.getKeybs().getSchemeFx().size(); i++) {
                    Log.v("mkeyboards 1", "Name=" + mMyapp.getKeybs().getSchemeFx().get(i).getViewName());
                    Log.v("mkeyboards 1", "Level W=" + cimgview.getL_width() + "//H=" + cimgview.getL_height());
                    Log.v("mkeyboards 1", "Level=" + viewName);
                    // Every scheme entry with the old name is overwritten with the view's id,
                    // current name, level, translation, size and key; if none matches, no entry is
                    // created here.
                    if (viewName.equals(mMyapp.getKeybs().getSchemeFx().get(i).getViewName())) {
                        Log.v("mkeyboardssq 1", "Level=" + viewName);
                        mMyapp.getKeybs()
                                .getSchemeFx().get(i).setViewId(cimgview.getNextFocusRightId());
                        mMyapp.getKeybs().getSchemeFx().get(i).setViewName(cimgview.getStr());
                        mMyapp.getKeybs().getSchemeFx().get(i).setViewLevel(cimgview.getLevel());
                        mMyapp.getKeybs().getSchemeFx().get(i).setViewX(cimgview.getTranX());
                        mMyapp.getKeybs().getSchemeFx().get(i).setViewY(cimgview.getTranY());
                        mMyapp.getKeybs().getSchemeFx().get(i).setViewW(cimgview.getL_width());
                        mMyapp.getKeybs().getSchemeFx().get(i).setViewH(cimgview.getL_height());
                        mMyapp.getKeybs().getSchemeFx().get(i).setKey(key);
                        Log.v("mkeyboards 1", "Level2 W=" + mMyapp.getKeybs().getSchemeFx().get(i).getViewW() + "//H=" + mMyapp.getKeybs().getSchemeFx().get(i).getViewH());
                    }
                }

                // Each save replaces any entries in getFxList() for this control with a new map.
                for (int i = mMyapp.getFxList().size() - 1; i >= 0; i--) {
                    Object savedName = mMyapp.getFxList().get(i).get("viewName");
                    // Both the old and the current name are matched, so a stale entry under either
                    // is dropped. Walking backwards keeps remove(i) from skipping elements: with
                    // names [A, B, A] it removes index 2, then index 0, and leaves [B].
                    if (viewName.equals(savedName) || cimgview.getStr().equals(savedName)) {
                        mMyapp.getFxList().remove(i);
                    }
                }
                // The fresh map is appended, so a re-saved control moves to the end of the list.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("viewName", cimgview.getStr());
                map2.put("viewLevel", cimgview.getLevel());
                map2.put("viewX", cimgview.getTranX());
                map2.put("viewY", cimgview.getTranY());
                map2.put("viewW", cimgview.getL_width());
                map2.put("viewH", cimgview.getL_height());
                map2.put("key", key);
                mMyapp.getFxList().add(map2);
                for(int i=0;i<mMyapp.getFxList().size();i++){
                    Log.v("viewXviewY","viewX="+mMyapp.getFxList().get(i).get("viewX")+"//viewY="+mMyapp.getFxList().get(i).get("viewY"));
                    Log.v("viewNameviewName","viewName="+mMyapp.getFxList().get(i).get("viewName"));
                }
                // The whole list is written under the key "FxControl" on every save, not only this
                // control's entry.
                MySharePrefer.saveInfo(context, "FxControl", mMyapp.getFxList());
                dismiss();
            }
        });

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.sedit_lay);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Close, delete, save and the back key all dismiss the dialog, so each of them resets the
        // view's click position to -2.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cimgview.setClick_POSITION(-2);
            }
        });
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A dim amount of 0 leaves the screen behind the dialog undarkened, so the view being
        // resized stays visible.
        dialog.getWindow().setDimAmount(0);

        return this;
    }

    public void show() {
        // Builder() must have run first; how the dialog is shown with the navigation bar hidden is
        // left to UIUtils.
        UIUtils.showDialogWithNavigationHide(dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
