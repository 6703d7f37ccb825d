/*
 * Shows a screen with one button and reports back to the activity that launched it. Both the
 * button and the back key reuse the launching intent as the result, set RESULT_OK and put a string
 * under "second". That string is empty for the button and "exit" for back, so the caller can tell
 * the two apart only by its value.
 */
package org.libsdl.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class SecondActivity extends Activity {

    private static final String TAG = "CTRL";

    /**
     * Results from activities started here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);
        Button btn = findViewById(R.id.btn_open);
        btn.setOnClickListener(new ButtonListener());
    }

    /**
     * Logs each key code and leaves the handling to the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown  " + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_open) {
                Intent intent = getIntent();
                Bundle bund = new Bundle();

                String returnMsg = "";
                bund.putString("second", returnMsg);
                intent.putExtras(bund);// 添加返回消息数据
                setResult(Activity.RESULT_OK, intent);// 设置返回方式，成功和返回消息数据
                finish();// 关闭当前Activity
            }

        }
    };

    @Override
    public void onBackPressed() {

        Log.d(TAG, "onBackPressed");

        Intent intent = getIntent();
        Bundle bund = new Bundle();
        String jstr = "exit";
        bund.putString("second", jstr);
        intent.putExtras(bund);// 添加返回消息数据
        // setResult runs before finish so the "exit" value is what the caller receives.
        setResult(Activity.RESULT_OK, intent);// 设置返回方式，成功和返回消息数据
        finish();// 关闭当前Activity
        super.onBackPressed();

    }



}
