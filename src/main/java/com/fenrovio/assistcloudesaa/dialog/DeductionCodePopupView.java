/*
 * Shows a centered popup from `dialog_dissmiss_code_open` where the user types a code. The submit
 * button passes the trimmed text to the listener. The popup does not close itself on submit, so
 * the listener or the user must dismiss it.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenrovio.assistcloudesaa.R;

/**
 * @Description 解除封禁码保存弹窗
 */
public class DeductionCodePopupView extends CenterPopupView{
    private EditText mEtDissmissCode;
    private TextView mTvDissMissCodeSubmit;
    private SubmitClickListener onSubmitClickListener;

    public DeductionCodePopupView(Context context, SubmitClickListener onSubmitClickListener) {
        super(context);
        this.onSubmitClickListener=onSubmitClickListener;
    }

    @Override
    protected void onCreate() {
        mEtDissmissCode = findViewById(R.id.et_dissmiss_code);
        mTvDissMissCodeSubmit = findViewById(R.id.tv_diss_miss_code_submit);

        mTvDissMissCodeSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               if (onSubmitClickListener!=null){
                   // Surrounding whitespace is trimmed, so an input of only spaces reaches the
                   // listener as "".
                   onSubmitClickListener.onSubmitClicked(mEtDissmissCode.getText().toString().trim());
               }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dissmiss_code_open;
    }


    public interface SubmitClickListener{
        void onSubmitClicked(String dissmissCode);
    }
}
