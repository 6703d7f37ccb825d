/*
 * Shows the result of a sign-in in a transparent dialog, using texts passed as String arguments:
 * the accumulated count, with the number in green through an HTML font tag; the points gained; and
 * a rule text that is split at "_" into two lines. Each argument is optional, and a missing one
 * leaves its view as inflated.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.utils.LogUtils;

public class SignInDialog extends DialogFragment {
    private TextView addDays;
    private TextView number;
    public static final String VALUE_ADD_DAYS = "value_add_days";
    public static final String VALUE_HAND_NUMBER = "value_hand_number";
    public static final String VALUE_DATA_RULE = "value_data_rule";
    private TextView rule;

    public SignInDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base DialogFragment supplies no content view here, so the layout is inflated and its
        // views looked up in this branch.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_sign_in_show, container, false);
            addDays = view.findViewById(R.id.tv_sign_add_count);
            number = view.findViewById(R.id.tv_happy_number);
            rule = view.findViewById(R.id.tv_sign_in_rule);
            // Clears the window background so only the layout's own drawing is visible around the
            // content.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        if (getArguments() != null && getArguments().containsKey(VALUE_ADD_DAYS)) {
           // Html.fromHtml renders the font tag, so only the count appears in the given color.
           addDays.setText(Html.fromHtml("您已累计签到: <font color='#23AA37'>"+getArguments().getString(VALUE_ADD_DAYS)+"</font>次"));

        }
        if (getArguments() != null && getArguments().containsKey(VALUE_HAND_NUMBER)) {
            number.setText("恭喜获得: " + getArguments().getString(VALUE_HAND_NUMBER) + "积分");
        }
        if (getArguments() != null && getArguments().containsKey(VALUE_DATA_RULE)) {
            String rules = getArguments().getString(VALUE_DATA_RULE);
            StringBuilder sb = new StringBuilder();
            // For "A_B" the text becomes "A", a newline, then "B"; parts after the second "_" are
            // dropped. Without "_" the builder stays empty, so the rule view is cleared.
            if (rules.contains("_")) {
                sb.append(rules.split("_")[0]).append("\n").append(rules.split("_")[1]);
            }
            LogUtils.d("TAG",sb.toString());

            rule.setText(sb.toString());
        }
        return view;
    }
}
