/*
 * Shows the comment layout as a plain AppCompat screen, with no data loading or click handling of
 * its own.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrovio.assistcloudesaa.R;

public class VideoCommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_comment);
    }
}
