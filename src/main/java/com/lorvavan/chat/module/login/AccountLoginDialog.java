/*
 * Bottom-sheet dialog that collects an account name and a password and passes them to a
 * LoginListener when tvDes is clicked. onCreateView sets text watchers on buyText and gvDiamond
 * that keep the trimmed accountName and password fields current, and they enable tvDes only when
 * both are non-empty. It also registers the dialog with a KeyboardHeightListener so tvDes moves up
 * above the soft keyboard, and onDestroyView undoes that registration. onStart stretches the sheet
 * to full height and expands it. show and dismissAllowingStateLoss absorb IllegalStateException,
 * so showing or dismissing after state is saved does not crash.
 */
package com.lorvavan.chat.module.login;

import androidx.fragment.app.FragmentTransaction;

import app.databinding.InputBarBinding;
import app.language.preference.BottomSheetExpander;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvavan.chat.utility.KeyboardHeightListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

public class AccountLoginDialog extends BottomSheetDialogFragment implements KeyboardHeightListener.KeyboardListener {
    public static final int INITIAL_OFFSET = 0;

    /**
     * Read once when the fragment is constructed; when true, onCreateView right-aligns both input
     * fields.
     */
    public final boolean isRtl = DeviceUtils.isRtlLayout();
    public InputBarBinding binding;
    public LoginListener listener;
    public String accountName;
    public String password;
    /**
     * Whether gvDiamond shows its text in the clear. onCreateView resets it to false, so each new
     * view starts masked, and the messageFirst click flips it.
     */
    public boolean passwordVisible;

    public KeyboardHeightListener keyboardWatcher;

    /**
     * Lifts tvDes by the keyboard height while the keyboard is open and returns it to its layout
     * position when the keyboard closes. For example, a 700 px keyboard gives a translationY of
     * -700. Nothing happens while there is no binding.
     */
    @Override
    public void onKeyboardChanged(int keyboardHeight, boolean isOpen) {
        if (binding != null) {
            binding.tvDes.setTranslationY(-(isOpen ? keyboardHeight : 0));
        }
    }

    public interface LoginListener {
        void onLogin(String accountName, String password);
    }


    /**
     * Drops the IllegalStateException that a dismissal can throw, so callers can dismiss without
     * checking the lifecycle state first.
     */
    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and without attaching, because the root is returned from this
        // method and the fragment framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_account_login, null, false);

        // The watcher reports keyboard changes to onKeyboardChanged. onDestroyView clears this
        // link and removes the watcher's layout listener.
        keyboardWatcher = new KeyboardHeightListener(binding.getRoot());
        keyboardWatcher.listener = this;

        binding.iconFirst.setOnClickListener(v -> {
            this.dismissAllowingStateLoss();
        });

		// Stays disabled until the watchers below see both a non-empty trimmed account name and a
		// non-empty trimmed password.
		binding.tvDes.setEnabled(false);
        binding.tvDes.setOnClickListener(v -> {
            // Sends the trimmed values captured by the text watchers, not the raw field text.
            listener.onLogin(accountName, password);
        });

        passwordVisible = false;
        // Starts masked to match passwordVisible being false. The messageFirst click switches
        // between this and visible text with suggestions turned off.
        binding.gvDiamond.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.messageFirst.setOnClickListener(v -> {
            if(passwordVisible) {
                passwordVisible = false;
                binding.gvDiamond.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                passwordVisible = true;
                binding.gvDiamond.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
        });

        binding.buyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // iconSecond clears buyText (see its click listener) and is shown only while there
                // is text. INVISIBLE keeps its space in the layout.
                binding.iconSecond.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);

                // Trimming makes input of only spaces count as empty. For example, "  " gives an
                // accountName of "" and tvDes stays disabled.
                accountName = s.toString().trim();
                binding.tvDes.setEnabled(!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password));
                if (s.length() == 0) {
                    // The typeface choice uses the untrimmed length, so a field holding only
                    // spaces still shows the medium face.
                    binding.buyText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                } else {
                    binding.buyText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                }
            }
        });
        binding.buyText.setOnFocusChangeListener((v, hasFocus) -> {
            // messageSecond is visible only while buyText has focus.
            binding.messageSecond.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        if (isRtl) {
            binding.buyText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            binding.gvDiamond.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // Starts with the same regular face that the watcher below uses for an empty field.
        binding.gvDiamond.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        binding.gvDiamond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon iconThird and the visibility toggle messageFirst are both hidden
                // while the password field is empty.
                binding.iconThird.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                binding.messageFirst.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);

                // Trimmed like accountName, and the same both-non-empty rule is applied here, so
                // either watcher can enable or disable tvDes.
                password = s.toString().trim();
                binding.tvDes.setEnabled(!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password));
                if (s.length() == 0) {
                    binding.gvDiamond.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                } else {
                    binding.gvDiamond.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                }
            }
        });
        binding.gvDiamond.setOnFocusChangeListener((v, hasFocus) -> {
            // tvBuyText is visible only while gvDiamond has focus.
            binding.tvBuyText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        // Clearing the text fires the buyText watcher, which empties accountName and disables
        // tvDes.
        binding.iconSecond.setOnClickListener(
                v -> binding.buyText.setText("")
        );

        binding.iconThird.setOnClickListener(
                v -> binding.gvDiamond.setText("")
        );

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The back-reference is dropped first, so no keyboard callback reaches this fragment after
        // its view is gone. The global layout listener is then removed from the root it was added
        // to.
        keyboardWatcher.listener = null;
        View rootView = keyboardWatcher.rootView;
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher.rootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Finds the sheet container built by the Material bottom-sheet dialog and makes it fill
        // the full height.
        View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
        bottomSheet.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;

        final View view = getView();
        if (view != null) {
            // Posted so the expander runs after the view's current layout pass.
            view.post(new BottomSheetExpander(1, view));
        }
        if (getDialog().getWindow() != null) {
            // A dim amount of zero leaves the content behind the sheet undimmed.
            getDialog().getWindow().setDimAmount(0.0f);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // Add the dialog through a transaction that tolerates a saved state
            if (!isAdded()) {
                // The isAdded check stops the same fragment from being added a second time.
                final FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
