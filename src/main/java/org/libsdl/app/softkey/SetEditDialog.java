/*
 * Builds and shows a dialog that edits one placed soft key (a CustomShapTextView in a
 * FrameLayout). It shows the key's name and size level, steps the level between 1 and 5, deletes
 * the key, or saves its current name, level, position, size and key code. Deleting removes the key
 * from the global SKeyControl list, from the shared added-name list and from the frame. Saving
 * updates matching SKeyControl entries, replaces the key's entry in MyApplication.getKeyList() and
 * persists that list under "keyControl". builder() must run before show() or dismiss(), because it
 * creates the Dialog.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.libsdl.app.R;
import org.libsdl.app.application.MyApplication;
import org.libsdl.app.domain.KeyboardScheme;
import org.libsdl.app.domain.SKeyControl;
import org.libsdl.app.utils.MySharePrefer;
import org.libsdl.app.utils.UIUtils;

public class SetEditDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg, dialog_Group;
    private ImageView dialog_marBottom, img_line;
    private Display display;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private EditText edittxt_result;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showEditText = false;
    private boolean showLayout = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean tianjia = false;
    /**
     * Working level, loaded from the key view in builder and stepped by the up and down buttons.
     */
    int level;
    FrameLayout flay;
    CustomShapTextView Keytxtview;
    List<Map<String, Object>> list;
    MyApplication mMyApp;
    /**
     * key and viewName are set only by the second constructor; the save handler matches stored
     * entries against viewName and writes key into them.
     */
    int key;
    String viewName;

    /**
     * Names of added controls, shared with the caller; delete removes the key's name when the list
     * is not null.
     */
    private ArrayList<String> mAddedKey;

    /**
     * This constructor sets neither a key code nor an original name.
     */
    public SetEditDialog(Context context, CustomShapTextView KeyTextview, FrameLayout flay, int Level,
                         List<Map<String, Object>> list, MyApplication mMyApp, ArrayList<String> mAddedKey) {
        this.level = Level;
        this.flay = flay;
        Keytxtview = KeyTextview;
        this.context = context;
        this.list = list;
        this.mMyApp = mMyApp;
        this.mAddedKey = mAddedKey;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SetEditDialog(Context context, CustomShapTextView KeyTextview, FrameLayout flay,
                         int Level, List<Map<String, Object>> list,
                         MyApplication mMyApp, int keyd,
                         String keyname, ArrayList<String> mAddedKey) {
        this.level = Level;
        this.flay = flay;
        Keytxtview = KeyTextview;
        this.context = context;
        this.list = list;
        this.mMyApp = mMyApp;
        this.key = keyd;
        this.viewName = keyname;
        this.mAddedKey = mAddedKey;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout, fills in the name and level, wires the five buttons and creates the
     * dialog; it returns this so show() can be chained.
     */
    public SetEditDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.set_zoom_layout, null);

        final TextView lev = (TextView) view.findViewById(R.id.key_levels);
        final TextView keyname = (TextView) view.findViewById(R.id.yun_edit_txt);// 按键名称

        Log.d("A键修改", "Level=" + Keytxtview.getLevel());
        keyname.setText(Keytxtview.getStr());
        lev.setText(Keytxtview.getLevel() + "");
        // The level is re-read from the view on every build, so an earlier dialog's count does not
        // carry over.
        level = Keytxtview.getLevel();
        // 获取自定义Dialog布局中的控件
        view.findViewById(R.id.close_settingedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 减小
        view.findViewById(R.id.yun_edit_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("A键修改", "-Level=" + level);
                // The level only drops while it stays at 1 or above: 2 becomes 1, and 1 stays 1.
                // The label is refreshed either way.
                if (level - 1 > 0) {
                    level--;
                    Keytxtview.sizeDown(level);

                }
                lev.setText(level + "");
            }
        });

        // 放大
        view.findViewById(R.id.yun_edit_up).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("A键修改", "+Level=" + level);
                // The cap is 5: 4 becomes 5, and 5 stays 5.
                if (level < 5) {
                    level++;
                    Keytxtview.sizeUp(level);

                }
                lev.setText(level + "");
            }
        });

        // 删除当前控件
        view.findViewById(R.id.yun_edit_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这里使用了 java语言的 iterator机制。
                for (Iterator iterator = MyApplication.getKeybs().getmSKeyControl().iterator(); iterator.hasNext(); ) {
                    String getkeyname = ((SKeyControl) iterator.next()).getViewName();
                    if (Keytxtview.getStr().equals(getkeyname)) {
                        iterator.remove();//删除只能使用iterator
                        // 从已添加列表中删除控件名称
                        if (mAddedKey != null) {
                            mAddedKey.remove(getkeyname);
                        }
                        break;
                    }

                }

                // Logs the names that remain after the delete.
                for (int i = 0; i < MyApplication.getKeybs().getmSKeyControl().size(); i++) {
                    SKeyControl keyboard = (SKeyControl) MyApplication.getKeybs().getmSKeyControl().get(i);
                    Log.v("mKeyBoardKey", "KeyName=" + keyboard.getViewName());
                }
                // The view leaves the frame even when no stored control matched its name.
                flay.removeView(Keytxtview);
                dismiss();
            }
        });

        // 添加当前控件
        view.findViewById(R.id.yun_edit_ext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every control whose name equals the original viewName is overwritten, because
                // the loop does not stop at the first match; the control's id comes from
                // getNextFocusRightId.
                List<SKeyControl> keyBoard = MyApplication.getKeybs().getmSKeyControl();

                for (int j = 0; j < keyBoard.size(); j++) {
                    SKeyControl keybrd = keyBoard.get(j);
                    Log.v("mkeyboard add", "Name=" + keybrd.getViewName() + "/Level=" + Keytxtview.getLevel());
                    if (viewName.equals(keybrd.getViewName())) {
                        keybrd.setViewId(Keytxtview.getNextFocusRightId());
                        keybrd.setViewName(Keytxtview.getStr());
                        keybrd.setViewLevel(Keytxtview.getLevel());
                        keybrd.setViewX(Keytxtview.getTranX());
                        keybrd.setViewY(Keytxtview.getTranY());
                        keybrd.setViewW(Keytxtview.getL_width());
                        keybrd.setViewH(Keytxtview.getL_height());
                        keybrd.setKey(key);
                    }
                }


                // The stored "keyControl_1" schemes are read here only to be logged.
                List<KeyboardScheme> keycontrols = MySharePrefer.getDataList(context, "keyControl_1", KeyboardScheme.class);

                for (int i = 0; i < keycontrols.size(); i++) {
                    Log.v("KeyboardScheme 1", "SchemeName=" + keycontrols.get(i).getSchemeName());
                    for (int j = 0; j < keycontrols.get(i).getmSKeyControl().size(); j++) {
                        Log.v("KeyboardScheme 1", "viewName=" + keycontrols.get(i).getmSKeyControl().get(j).getViewName());
                    }
                }

                Map<String, Object> newitem = new HashMap<String, Object>();
                // This map takes its viewId from the view's tag, while the SKeyControl update
                // above uses getNextFocusRightId.
                newitem.put("viewId", Keytxtview.getTag());
                newitem.put("viewName", Keytxtview.getStr());
                newitem.put("viewLevel", Keytxtview.getLevel());
                newitem.put("viewX", Keytxtview.getTranX());
                newitem.put("viewY", Keytxtview.getTranY());
                newitem.put("viewW", Keytxtview.getL_width());
                newitem.put("viewH", Keytxtview.getL_height());
                newitem.put("key", key);

                // This local hides the list field. Earlier entries with the key's old or new name are
                // removed from the shared key list before the new entry is appended.
                List<Map<String, Object>> list = MyApplication.getKeyList();
                for (Iterator<Map<String, Object>> it = list.iterator(); it.hasNext(); ) {
                    Object savedName = it.next().get("viewName");
                    if (viewName.equals(savedName) || Keytxtview.getStr().equals(savedName)) {
                        it.remove();
                    }
                }
                // The fresh entry goes to the end, so a saved key moves to the back of the list.
                list.add(newitem);

                for (int i = 0; i < list.size(); i++) {
                    newitem = list.get(i);
                    Log.v("viewXviewY", "viewX=" + newitem.get("viewX") + "//viewY=" + newitem.get("viewY"));
                    Log.v("viewNameviewName1", "viewName=" + newitem.get("viewName"));
                }

                // The whole shared list is persisted, then read back only for logging.
                MySharePrefer.saveInfo(context, "keyControl", list);

                List<Map<String, Object>> keys = (List<Map<String, Object>>) MySharePrefer.getInfo(context, "keyControl");

                for (int a = 0; a < keys.size(); a++)
                    Log.v("viewNameviewName11", "viewName=" + keys.get(a).get("viewName"));

                dismiss();
            }
        });
        lLayout_bg = (LinearLayout) view.findViewById(R.id.sedit_lay);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Tapping outside does not close it; only the close, delete and save buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        //背景不变暗
        Window window = dialog.getWindow();
        // A dim amount of 0 keeps the screen behind the dialog at full brightness.
        window.setDimAmount(0);
        return this;
    }

    public void show() {
        // Shown through the helper named for showing a dialog while the navigation bar stays
        // hidden.
        UIUtils.showDialogWithNavigationHide(dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
