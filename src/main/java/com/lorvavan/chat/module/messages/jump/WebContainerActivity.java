/*
 * Hosts a WebFragment for a URL passed in the intent's "extra_bundle" under "EXTRA_URL". The
 * toolbar's right text shows an optional "web-title" from the same bundle. init reads the URL
 * first and, when it is absent or empty, finishes without building any UI. Otherwise it styles the
 * toolbar and adds the fragment. Back presses go to the fragment first and reach the activity only
 * when the fragment returns false.
 */
package com.lorvavan.chat.module.messages.jump;

import app.databinding.ToolbarBinding;
import web.WebFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.parau.pro.videochat.R;

public class WebContainerActivity extends VideoChatActivity<ToolbarBinding> {

    public static final int INITIAL_STATE = 0;
    /**
     * Stays null when init finished early, which onBackPressed checks for.
     */
    public WebFragment webFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_container;
    }

    @Override
    public final void init() {
        Intent intent = getIntent();
        String uri = null;
        if (intent != null) {
            Bundle extras = intent.getBundleExtra("extra_bundle");
            if (extras != null && extras.containsKey("EXTRA_URL")) {
                uri = extras.getString("EXTRA_URL");
            }
        }
        // finish() does not stop init from running on, so the return is what keeps the toolbar and
        // fragment setup from happening without a URL.
        if (TextUtils.isEmpty(uri)) {
            finish();
            return;
        }
        binding.toolbar.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        binding.toolbar.tvRight.setTextColor(App.instance.getResources().getColor(R.color.black_alpha_80));
        Intent titleIntent = getIntent();
        // Defaults to an empty title when the bundle or the "web-title" key is missing.
        String title = "";
        if (titleIntent != null) {
            Bundle extras = titleIntent.getBundleExtra("extra_bundle");
            if (extras != null && extras.containsKey("web-title")) {
                title = extras.getString("web-title");
            }
        }
        binding.toolbar.tvRight.setText(title);
        binding.toolbar.tvLabel.setVisibility(View.INVISIBLE);
        binding.toolbar.ivIcon.setOnClickListener(v -> finish());
        // The fragment gets the URL again in its own arguments under the same "EXTRA_URL" key, and
        // is registered in the fragment manager with the tag "web_load".
        webFragment = createFragment(uri);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, webFragment,
                        "web_load")
                .commit();
    }

    private WebFragment createFragment(String uri) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", uri);

        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final void onBackPressed() {
        if (webFragment == null) {
            super.onBackPressed();
        } else if (!webFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
