/*
 * Offers four picture-quality buttons and highlights the quality saved in SaveState, where a saved
 * 0 is treated as high. A tap builds a fresh 12-byte buffer and passes it to
 * SDLActivity.SetTransData with the type, command and chosen quality code. The same array is then
 * sent through SDLActivity.mWebSocketClient. If a listener is set, the choice is also saved and
 * reported. Every tap ends by dismissing the popup.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;

import org.libsdl.app.R;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.application.SaveState;
import org.libsdl.app.utils.Constants;

public class PictureDialog extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    /**
     * 画质指令类型
     */
    private static int INPUT_TYPE_TRANSINFO = 32;

    /**
     * 视频发送命令
     */
    private static int INPUT_TRANSINFO_CMD_FRAMEQUALITY = 3;
    /**
     * 超清
     */
    public static final int INPUT_TRANSINFO_FRAME_SUPERHIGH = 1;
    /**
     * 高画质
     */
    public static final int INPUT_TRANSINFO_FRAME_HIGH = 2;
    /**
     * 中画质
     */
    public static final int INPUT_TRANSINFO_FRAME_MEDIUM = 3;
    /**
     * 低画质
     */
    public static final int INPUT_TRANSINFO_FRAME_LOW = 4;

    /**
     * 当前的画质
     */
    private int mCurrentTransInfoFrame;

    private Button mPopPictureLow, mPopPictureMedium, mPopPictureHigh, mPopPictureSuperelevation;

    //设置画质回调监听
    private OnPictureQualityChangedListener onPictureQualityChangedListener;
    private final SaveState mSaveState;

    public PictureDialog(Context context, SaveState saveState) {
        super(context);
        this.mContext = context;
        this.mSaveState = saveState;
        mCurrentTransInfoFrame = mSaveState.getQuality();
        // A stored 0 is replaced with 2, so the High button is highlighted. Any other value is
        // kept as it is.
        if (mCurrentTransInfoFrame == 0) {
            mCurrentTransInfoFrame = INPUT_TRANSINFO_FRAME_HIGH;
        }
    }

    public void setOnPictureQualityChangedListener(OnPictureQualityChangedListener onPictureQualityChangedListener) {
        this.onPictureQualityChangedListener = onPictureQualityChangedListener;
    }

    @Override
    protected void onCreate() {
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picture_popup_view;
    }

    @Override
    protected int getMaxWidth() {
        // The popup is capped at 70% of the screen width, truncated by the cast. For example, 1920
        // pixels gives 1344.
        return (int) (Constants.screenWidth * 0.7f);
    }


    private void initView() {
        mPopPictureLow = (Button) findViewById(R.id.pop_picture_low);
        mPopPictureMedium = (Button) findViewById(R.id.pop_picture_medium);
        mPopPictureHigh = (Button) findViewById(R.id.pop_picture_high);
        mPopPictureSuperelevation = (Button) findViewById(R.id.pop_picture_superelevation);

        // A value outside 1 to 4 matches no case, so every button keeps its layout styling.
        switch (mCurrentTransInfoFrame) {
            case INPUT_TRANSINFO_FRAME_HIGH:
                mPopPictureHigh.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                mPopPictureHigh.setTextColor(Color.WHITE);
                break;
            case INPUT_TRANSINFO_FRAME_LOW:
                mPopPictureLow.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                mPopPictureLow.setTextColor(Color.WHITE);
                break;
            case INPUT_TRANSINFO_FRAME_SUPERHIGH:
                mPopPictureSuperelevation.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                mPopPictureSuperelevation.setTextColor(Color.WHITE);
                break;
            case INPUT_TRANSINFO_FRAME_MEDIUM:
                mPopPictureMedium.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                mPopPictureMedium.setTextColor(Color.WHITE);
                break;
        }
    }

    private void initData() {

    }

    /**
     * All four buttons share this one listener, and onClick tells them apart by comparing the view
     * reference.
     */
    private void initEvent() {
        mPopPictureLow.setOnClickListener(this);
        mPopPictureMedium.setOnClickListener(this);
        mPopPictureHigh.setOnClickListener(this);
        mPopPictureSuperelevation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new buffer is made for each click, and its length (12) is passed along with it so
        // SetTransData knows the size.
        byte[] buff = new byte[12];
        if (v == mPopPictureLow) {
            SDLActivity.SetTransData(buff, buff.length, INPUT_TYPE_TRANSINFO, INPUT_TRANSINFO_CMD_FRAMEQUALITY, INPUT_TRANSINFO_FRAME_LOW);
            SDLActivity.mWebSocketClient.send(buff);
            // Saving and notifying both sit inside this null check. With no listener, the command
            // is still sent but SaveState is not updated, so the next dialog highlights the old
            // quality.
            if (onPictureQualityChangedListener != null) {
                mSaveState.setQuality(INPUT_TRANSINFO_FRAME_LOW);
                onPictureQualityChangedListener.onPictureQualityChanged(INPUT_TRANSINFO_FRAME_LOW);
            }
            Toast.makeText(mContext, "您已选择低画质", Toast.LENGTH_LONG).show();
        } else if (v == mPopPictureMedium) {
            SDLActivity.SetTransData(buff, buff.length, INPUT_TYPE_TRANSINFO, INPUT_TRANSINFO_CMD_FRAMEQUALITY, INPUT_TRANSINFO_FRAME_MEDIUM);
            SDLActivity.mWebSocketClient.send(buff);
            Toast.makeText(mContext, "您已选择中画质", Toast.LENGTH_LONG).show();

            if (onPictureQualityChangedListener != null) {
                mSaveState.setQuality(INPUT_TRANSINFO_FRAME_MEDIUM);
                onPictureQualityChangedListener.onPictureQualityChanged(INPUT_TRANSINFO_FRAME_MEDIUM);
            }

        } else if (v == mPopPictureHigh) {
            SDLActivity.SetTransData(buff, buff.length, INPUT_TYPE_TRANSINFO, INPUT_TRANSINFO_CMD_FRAMEQUALITY, INPUT_TRANSINFO_FRAME_HIGH);
            SDLActivity.mWebSocketClient.send(buff);
            Toast.makeText(mContext, "您已选择高画质", Toast.LENGTH_LONG).show();
            if (onPictureQualityChangedListener != null) {
                mSaveState.setQuality(INPUT_TRANSINFO_FRAME_HIGH);
                onPictureQualityChangedListener.onPictureQualityChanged(INPUT_TRANSINFO_FRAME_HIGH);
            }
        } else if (v == mPopPictureSuperelevation) {
            SDLActivity.SetTransData(buff, buff.length, INPUT_TYPE_TRANSINFO, INPUT_TRANSINFO_CMD_FRAMEQUALITY, INPUT_TRANSINFO_FRAME_SUPERHIGH);
            SDLActivity.mWebSocketClient.send(buff);

            Toast.makeText(mContext, "您已选择超清画质", Toast.LENGTH_LONG).show();
            if (onPictureQualityChangedListener != null) {
                mSaveState.setQuality(INPUT_TRANSINFO_FRAME_SUPERHIGH);
                onPictureQualityChangedListener.onPictureQualityChanged(INPUT_TRANSINFO_FRAME_SUPERHIGH);
            }

        }
        // Runs after every click. A view that matches none of the four buttons sends nothing but
        // still closes the popup.
        dismiss();
    }

    /**
     * quality is one of the four INPUT_TRANSINFO_FRAME codes, the same value just passed to
     * setQuality.
     */
    public interface OnPictureQualityChangedListener {
        public void onPictureQualityChanged(int quality);
    }
}
