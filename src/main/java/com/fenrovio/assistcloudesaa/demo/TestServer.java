/*
 * Opens `SDLActivity` on top of this screen as soon as the `activity_testserver` layout is set,
 * leaving this `Activity` below it in the back stack.
 */
package com.fenrovio.assistcloudesaa.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrovio.assistcloudesaa.R;

import org.libsdl.app.SDLActivity;

public class TestServer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testserver);
        Intent intent = new Intent(this, SDLActivity.class);
        startActivity(intent);
    }
}
