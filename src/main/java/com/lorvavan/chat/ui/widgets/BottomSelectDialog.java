/*
 * Bottom sheet whose rows are built in code inside the container from bottom_select_dialog.
 * addTextItem appends a centred, full-width, 56dp row that uses the theme's selectable background.
 * addAccentItem adds such a row styled bold, in the accent colour and larger. When listener is set
 * before the view is created, onViewCreated adds the listener's view, then two accent rows split
 * by a thin divider, then a spacer, then a cancel row. Their actions are tied to a
 * ProfileFragment. show and dismissAllowingStateLoss catch IllegalStateException, so calling them
 * after state is saved does not crash.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.LinearContainerBinding;
import app.click2.ClickActionHandler;
import app.dispatch2.TaskResultHandler;
import profile.ui.ProfileClickListener;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvavan.chat.module.profile.ProfileFragment;
import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

public class BottomSelectDialog extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Has no methods; onViewCreated uses the stored listener only through a cast.
     */
    public interface Callback {
    }

    /**
     * Assigned in onCreateView. The add methods use it, so they may only run after the view has
     * been created.
     */
    public LinearContainerBinding binding;

    /**
     * Must be assigned before onViewCreated runs; if it is null, the sheet shows no rows.
     */
    public Callback listener;

    /**
     * Builds on addTextItem, so it needs the binding. A size of 18 is in scaled pixels, the unit
     * setTextSize uses by default.
     */
    public final void addAccentItem(String text, View.OnClickListener onClickListener) {
        TextView view = addTextItem(text, onClickListener);
        view.getPaint().setFakeBoldText(true);
        view.setTextColor(getResources().getColor(R.color.colorAccent));
        view.setTextSize(18f);
    }

    /**
     * The divider height of 1 is in raw pixels, while the item and spacer heights convert 56dp and
     * 8dp to pixels through DensityUtils.
     */
    public final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    public final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(56f));
    public final LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(8f));

    public final TextView addTextItem(String text, View.OnClickListener onClickListener) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Every click closes this sheet and then reaches onClickListener, which may be null, as
        // for the cancel row.
        textView.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        // Resolves the theme's selectableItemBackground attribute to a resource id, then reads it
        // back as a drawable. Without an activity the row keeps no background.
        TypedValue typedValue = new TypedValue();
        if (getActivity() != null) {
            Resources.Theme theme = getActivity().getTheme();
            getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            TypedArray typedArray = theme.obtainStyledAttributes(typedValue.resourceId, new int[]{android.R.attr.selectableItemBackground});
            textView.setBackground(typedArray.getDrawable(0));
            typedArray.recycle();
        }
        binding.container.addView(textView, itemParams);
        return textView;
    }

    @Override
    public final void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            // pass
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_select_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Callback callback = listener;
        if (callback != null) {
            // The listener must be a TaskResultHandler whose target is a ProfileFragment and whose
            // arg is a View. Any other Callback throws ClassCastException.
            TaskResultHandler eventResultHandler = (TaskResultHandler) callback;
            ProfileFragment fragment = (ProfileFragment) eventResultHandler.target;
            // The arg view is added first, so it sits above all the action rows.
            binding.container.addView((View) eventResultHandler.arg);

            // Rows are added in this order: album action, divider, camera action, spacer, cancel.
            addAccentItem(fragment.getString(R.string.register_upload_photo_album), new ClickActionHandler(fragment, 12));

            View divider = new View(getActivity());
            // The divider is black at alpha 0x1A, about 10% opacity.
            divider.setBackgroundColor(Color.parseColor("#1A000000"));
            binding.container.addView(divider, dividerParams);
            addAccentItem(fragment.getString(R.string.camera_permission_request_title), new ProfileClickListener(fragment, 1));

            View spacer = new View(getActivity());
            spacer.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
            binding.container.addView(spacer, spacerParams);
            // With a null listener, this row only dismisses the sheet.
            TextView cancel = addTextItem(fragment.getString(R.string.cancel), null);
            cancel.setTextColor(Color.parseColor("#66000000"));
            cancel.setTextSize(16f);
        }
    }

    @Override
    public final void show(FragmentManager fragmentManager, String value) {
        try {
            super.show(fragmentManager, value);
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, value);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
