/*
 * Dialog that plays the fire GIF from raw resources in a GifView; show wraps the base show between
 * NavigationBar calls on the dialog window.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Bundle;

import org.libsdl.app.R;
import org.libsdl.app.utils.NavigationBar;
import org.libsdl.app.view.GifView;

public class WebSocketDialog extends BaseDialog {
    private GifView gif;

    public WebSocketDialog(Context context) {
        super(context);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.websocket_layout);
        initView();
        initData();
        initEvent();
    }

    private void initView() {

        gif = (GifView) findViewById(R.id.gif1);


    }

    private void initEvent() {

    }

    private void initData() {
        // The GIF is set once in onCreate, after initView has found gif1.
        gif.setMovieResource(R.raw.fire);

    }

    @Override
    public void show() {
        // focusNotAle runs before super.show() and the other two calls after it, while the window
        // is showing; keep that order.
        NavigationBar.focusNotAle(getWindow());
        super.show();
        NavigationBar.hideNavigationBar(getWindow());
        NavigationBar.clearFocusNotAle(getWindow());

    }


}
