/*
 * Lets the user resize, delete or save the position of one rocker view through a small dialog. The
 * constructor captures the view, its layout and the application object, and builder() inflates the
 * layout, wires the buttons and creates the dialog. The arrow handlers share a level field and
 * resize the view through it. Delete drops the matching entry from the scheme list and the view
 * from the layout. Save copies the view's state into the scheme entry and into a persisted list of
 * maps. show() needs builder() to have run and shows the window without focus before making it
 * immersive.
 */
package org.libsdl.app.softkey;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongqw.rockerlibrary.view.RockerCodeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.libsdl.app.R;
import org.libsdl.app.application.MyApplication;
import org.libsdl.app.domain.TFxControl;
import org.libsdl.app.utils.MySharePrefer;
import org.libsdl.app.utils.UIUtils;

public class SetRockImgEditDialog {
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
     * Zoom level kept from 1 to 5 by the arrow handlers; builder() replaces the constructor's
     * value with the view's own level.
     */
    int level;
    /**
     * Name captured at construction; save matches scheme and list entries against it, so they are
     * found even after the view's current name changes.
     */
    String viewName;
    FrameLayout flay;
    RockerCodeView cimgview;
    private MyApplication mMyApp;

    public SetRockImgEditDialog(Context context, RockerCodeView cimgview, FrameLayout flay, int level, List<Map<String, Object>> list, MyApplication myApp, ArrayList<String> mAddedKey) {
        this.level = level;
        this.flay = flay;
        this.cimgview = cimgview;
        this.context = context;
        this.mMyApp = myApp;
        this.viewName = cimgview.getStr();
        this.mAddedKey = mAddedKey;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

    }

    /**
     * Returns this for chaining into show(); until it runs the dialog field is null, so show() and
     * dismiss() both rely on it.
     */
    public SetRockImgEditDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.set_zoom_layout, null);
        TextView lev = (TextView) view.findViewById(R.id.key_levels);
        TextView yun_edit_txt = (TextView) view.findViewById(R.id.yun_edit_txt);
        yun_edit_txt.setText(cimgview.getStr());
        lev.setText(cimgview.getLevel()+"");
        // Starting from the view's level keeps the label and the arrow handlers in step with the
        // view's real size.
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
                // At level 1 the test 1-1>0 fails, so the level stays 1 and the view is not shrunk
                // further.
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
                // From 4 a click gives 5 and calls sizeUp(5); at 5 the level and the view stay as
                // they are.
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
                // Removal goes through the iterator so the list can shrink mid-walk without a
                // ConcurrentModificationException; break ends the walk after the first name match.
                Iterator<TFxControl> it = mMyApp.getKeybs().getSchemeTFx().iterator();
                while (it.hasNext()) {
                    TFxControl r = it.next();
                    if (cimgview.getStr().equals(r.getViewName())) {
                        it.remove();
                        if(mAddedKey!=null){
                            // Only runs when the caller passed a list, and removes the name
                            // captured at construction.
                            mAddedKey.remove(viewName);
                        }
                        break;
                    }else {
                        System.out.println(r);
                    }
                }

                for (int i = 0; i < mMyApp.getKeybs().getSchemeTFx().size(); i++) {
                    Log.v("mKeyBoardTFx","TFxName=" + mMyApp.getKeybs().getSchemeTFx().get(i).getViewName());
                }
                // The view leaves the layout and the dialog closes whether or not a scheme entry
                // was found.
                flay.removeView(cimgview);
                dismiss();
            }
        });

        Button yun_edit_ext = (Button) view.findViewById(R.id.yun_edit_ext);
        yun_edit_ext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is fetched once and each matching entry is changed in place through its
                // reference, so no set-back into the list is needed.
                List<TFxControl> tFxlist = mMyApp.getKeybs().getSchemeTFx();
                for (int i = 0; i < tFxlist.size(); i++) {
                    TFxControl tFxControl = tFxlist.get(i);
                    Log.v("mkeyboards 1", "Name=" + tFxControl.getViewName());
                    Log.v("mkeyboards 1", "Level=" + viewName);
                    if (viewName.equals(tFxControl.getViewName())) {
                        Log.v("mkeyboardssq 1", "Level=" + viewName);
                        tFxControl.setViewId(cimgview.getNextFocusRightId());
                        tFxControl.setViewName(cimgview.getStr());
                        tFxControl.setViewLevel(cimgview.getLevel());
                        tFxControl.setViewX(cimgview.getTranX());
                        tFxControl.setViewY(cimgview.getTranY());
                        // The stored size is the view's DEFAULT_SIZE field; no width, height or
                        // key is written to the scheme entry.
                        tFxControl.setDefualt_size(cimgview.DEFAULT_SIZE);
                    }
                }

                // This map holds name, level, position and default size, but no width, height or
                // key. Any earlier entry for this joystick is replaced on every save.
                for (int i = mMyApp.getFxTList().size() - 1; i >= 0; i--) {
                    Object savedName = mMyApp.getFxTList().get(i).get("viewName");
                    // Matching either name drops stale entries under the old or the new one. The
                    // backwards walk keeps remove(i) from skipping: names [A, B, A] lose index 2,
                    // then index 0, leaving [B].
                    if (viewName.equals(savedName) || cimgview.getStr().equals(savedName)) {
                        mMyApp.getFxTList().remove(i);
                    }
                }
                // Appending moves a re-saved rocker to the end of the list.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("viewName", cimgview.getStr());
                map2.put("viewLevel", cimgview.getLevel());
                map2.put("viewX", cimgview.getTranX());
                map2.put("viewY", cimgview.getTranY());
                map2.put("viewDefault_size", cimgview.getDEFAULT_SIZE());
                mMyApp.getFxTList().add(map2);
                for(int i=0;i<mMyApp.getFxTList().size();i++){
                    Log.v("viewXviewY","viewX="+mMyApp.getFxTList().get(i).get("viewX")+"//viewY="+mMyApp.getFxTList().get(i).get("viewY"));
                    Log.v("viewNameviewName","viewName="+mMyApp.getFxTList().get(i).get("viewName"));
                }
                // The full list is written under the key "fxTControl" on each save.
                MySharePrefer.saveInfo(context, "fxTControl", mMyApp.getFxTList());
                dismiss();
            }
        });

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.sedit_lay);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setDimAmount(0);

        return this;
    }

    public void show() {
        // Builder() must have run, or getWindow() is called on a null dialog. The flag is set
        // before dialog.show() and cleared only after the immersive call, so the window is added
        // without taking focus and the immersive setting is already applied when focus returns.
        Window window = dialog.getWindow();
        // Set the dialog to not focusable while it is shown
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        // Hide the nav bar and make the window immersive
        UIUtils.fullScreenImmersive(window.getDecorView());

        // Clear the added flag again
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Closes the dialog built by builder(); no listener is set here, so dismissal changes nothing
     * on the view.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
