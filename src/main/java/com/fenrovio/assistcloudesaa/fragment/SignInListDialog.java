/*
 * Shows a read-only calendar of sign-in records in a transparent dialog. The records are passed as
 * a parcelable list under DATA_PRA_ARRAY and handed to a CollapseCalendarView before it is
 * initialised.
 */
package com.fenrovio.assistcloudesaa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.calendarlibrary.CollapseCalendarView;
import com.android.calendarlibrary.SignEntity;
import com.fenrovio.assistcloudesaa.R;

import java.util.List;

public class SignInListDialog extends DialogFragment {

    public static final String DATA_PRA_ARRAY = "data_pra_array";
    private List<SignEntity.DataBean> listEnitiy;

    public SignInListDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_sign_in_list, container, false);
            // The root view and the calendar are made non-clickable, and the root is also
            // disabled, so the dialog only displays the records.
            view.setClickable(false);
            view.setEnabled(false);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

            // When the key is absent, listEnitiy stays null and the calendar receives null through
            // setTemp.
            if (getArguments() != null && getArguments().containsKey(DATA_PRA_ARRAY)) {
                listEnitiy = getArguments().getParcelableArrayList(DATA_PRA_ARRAY);
            }
            CollapseCalendarView collapseCalenderView = view.findViewById(R.id.calendar);
            // The records are set before init(null) is called on the calendar.
            collapseCalenderView.setTemp(listEnitiy);
            collapseCalenderView.init(null);
            collapseCalenderView.setClickable(false);
        }
        return view;
    }
}
