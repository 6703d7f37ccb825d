/*
 * Shows a sign-out screen whose button closes it and returns RESULT_OK with a "name" extra of "cc"
 * to the activity that started it.
 */
package org.libsdl.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class SignOutDialogAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signout);

        Button btnSignout = (Button)findViewById(R.id.btn_signout);
        btnSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SignOutDialogAct", "btn onCreate");
                Intent i = new Intent();
                i.putExtra("name", "cc");
                // The result is set before finish so it reaches the caller; leaving by the back
                // key instead gives the default cancelled result.
                SignOutDialogAct.this.setResult(Activity.RESULT_OK, i);
                SignOutDialogAct.this.finish();
            }
        });


    }
}
