/*
 * Edits a single line of text whose title, length limit (default 10), request code, hint and
 * starting text all come from intent extras. A TextWatcher removes a trailing newline, cuts input
 * past the limit, updates the "n/limit" counter and enables confirm only while the text differs
 * from the start text. Confirm trims the text, shows loading, and maps a one-item Observable
 * through ShipActionHandler inside ConversationService.subscribe. ResultDispatcher handles the
 * result with an empty Intent, and ChatCallbackDispatcher handles errors.
 */
package com.lorvavan.chat.module.mine.edit;

import io.reactivex.Observable;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.like.ShipActionHandler;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.databinding.EditToolbarBinding;

import app.dispatch2.ResultDispatcher;

import app.codec.ConversationService;

public class TextEditActivity extends VideoChatActivity<EditToolbarBinding> {

    /**
     * Used when the intent carries no "requestCode" extra.
     */
    private static final int DEFAULT_CODE = 0;

    /**
     * Baseline that the watcher compares against to decide whether confirm is enabled.
     */
    public String originText;
    public int maxLength;
    public int requestCode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_text_edit;
    }

    /**
     * Setting the text fires the watcher again; the cursor is then moved to the end of the text.
     */
    public void setEditText(String editInfo) {
        binding.helloInput.setText(editInfo);
        binding.helloInput.setSelection(binding.helloInput.length());
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        binding.toolbar.setTbTitle(getIntent().getIntExtra("titleRes", -1));

        maxLength = getIntent().getIntExtra("limit", 10);
        requestCode = getIntent().getIntExtra("requestCode", DEFAULT_CODE);
        int textViewHeight = DensityUtils.dpToPx(100.0F);
        // Limits above 22 characters get a minimum height of 100dp for the input.
        if (maxLength > 22) {
            binding.helloInput.setMinHeight(textViewHeight);
        }
        binding.helloInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // A newline typed at the end is removed; setEditText re-enters this method
                    // with the cleaned text, which updates the counter and the confirm state, so
                    // this pass returns early.
                    if (s.charAt(s.length() - 1) == '\n') {
                        String result = s.toString().substring(0, s.length() - 1);
                        setEditText(result);
                        return;
                    }
                }

                int length = s.toString().length();
                // With a limit of 10 and 12 characters pasted, the text is cut to its first 10;
                // the re-entrant call then shows "10/10".
                if (length > maxLength) {
                    String newStr = s.toString().substring(0, maxLength);
                    setEditText(newStr);
                    return;
                } else {
                    binding.tvCard.setText(length + "/" + maxLength);
                }
                // The comparison uses the untrimmed text, while confirm later submits the trimmed
                // text.
                binding.toolbar.setConfirmEnabled(!s.toString().equals(originText));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            binding.helloInput.setHint(hint);
        }
        originText = getIntent().getStringExtra("originText");
        // A missing start text becomes "", and an over-long one is cut to the limit, so the
        // initial setEditText below is not truncated again.
        if (originText == null) {
            originText = "";
        } else {
            if (originText.length() > maxLength) {
                originText = originText.substring(0, maxLength);
            }
        }
        // Fires the watcher once: the counter is filled in and confirm stays disabled because the
        // text equals originText.
        setEditText(originText);
        binding.toolbar.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent data = new Intent();
                // This local shadows the field and holds the trimmed input that is actually
                // submitted.
                final String originText = binding.helloInput.getText().toString().trim();
                showLoading();
                // A single "" emission is mapped through the handler, which receives the trimmed
                // text and 3.
                Observable source = Observable.just("");
                ShipActionHandler handler = new ShipActionHandler(originText, 3);
                ConversationService.subscribe(source.map(handler),
                        new ResultDispatcher(5, TextEditActivity.this, data, originText),
                        new ChatCallbackDispatcher(TextEditActivity.this, 6));
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy has completed.
        UIHelper.fixInputMethodManagerLeak(TextEditActivity.this);
    }
}
