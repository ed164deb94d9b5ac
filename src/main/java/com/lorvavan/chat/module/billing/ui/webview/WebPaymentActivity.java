/*
 * Hosts a PaymentWebFragment that loads a payment URL taken from the launching intent's
 * "extra_bundle", and turns the outcome into an activity result. The fragment reports back through
 * the PaymentListener callbacks. Every exit goes through finishWithResult, which returns the
 * incoming extras under "extra_data" with a code: 0 when payment finishes, 2 when no URL was
 * given, and 4 when the user confirms cancelling. Back presses never leave directly; they open the
 * cancel dialog instead.
 */
package com.lorvavan.chat.module.billing.ui.webview;

import androidx.fragment.app.FragmentTransaction;

import app.databinding.NestedTextBinding;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.Locale;

import payment2.PaymentListener;
import payment2.PaymentWebFragment;

public class WebPaymentActivity extends AppCompatActivity implements PaymentListener {

    public static final int RESULT_NONE = 0;

    /**
     * Bundle received from the caller; handed back unchanged with every result so the caller can
     * match it to its request.
     */
    public Bundle extras;
    public String url;

    public NestedTextBinding binding;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            // Clearing FLAG_SECURE allows the payment page to appear in screenshots and in the
            // recents preview.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            extras = intent.getBundleExtra("extra_bundle");

            if (extras != null) {
                if (extras.containsKey("EXTRA_URL")) {
                    url = extras.getString("EXTRA_URL");
                }
            }
        }

        // Without a payment URL there is nothing to show.
        if (TextUtils.isEmpty(url)) {
            // Returns result code 2; TextUtils.isEmpty is true for both null and "", so an empty
            // URL counts as missing.
            finishWithResult(2, extras);
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.web_payment_layout);

        UIHelper.fixStatusBar(binding.nestedTitle.getRoot());
        binding.nestedTitle.tvLabel.setText("Payments");
        binding.nestedTitle.tvRight.setVisibility(View.INVISIBLE);
        binding.nestedTitle.ivIcon.setOnClickListener(v ->
                onBackPressed());

        String tag = String.format(Locale.US, "fragment_tag_%s",
                WebPaymentActivity.class.getSimpleName());
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_URL", url);
        arguments.putBoolean("EXTRA_SHOW_PROGRESS", false);
        arguments.putByteArray("extra_data", null);
        Fragment fragment = new PaymentWebFragment();
        fragment.setArguments(arguments);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment, tag);
        // commitAllowingStateLoss avoids an IllegalStateException if the state was already saved,
        // at the cost that the add may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public final void onPaymentFinished() {
        if (!UIHelper.isValidActivity(this)) {
            return;
        }
        // Skipped when the activity is no longer valid, so a late callback does not finish an
        // activity that is already going away.
        finishWithResult(RESULT_NONE, extras);
    }

    @Override
    public final void onPaymentResult() {

        if (!UIHelper.isValidActivity(this)) {
            return;
        }
        // runOnUiThread runs the finish at once when already on the UI thread and otherwise posts
        // it there; the validity check runs before the post.
        runOnUiThread(() -> {
            finishWithResult(RESULT_NONE, extras);
        });
    }

    public final void finishWithResult(int resultCode, Bundle data) {
        Intent result = new Intent();

        if (data != null) {
            result.putExtra("extra_data", data);
        }

        setResult(resultCode, result);
        finish();
    }

    /**
     * Builds a new dialog on each call and stores it in dialog, so the No button dismisses the
     * most recently shown one.
     */
    public final synchronized void showCancelDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(
                        this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle("Cancel Transaction");
        builder.setMessage("Are you sure you want to cancel transaction");
        builder.setPositiveButton("Yes",
                (dialogInterface, which) -> {
                    if (LiveHelper.isActivityAlive(this)) {
                        // Finishing is skipped if the activity is already dead when Yes is tapped.
                        finishWithResult(4, extras);
                    }
                });
        builder.setNegativeButton("No",
                (dialogInterface, which) -> dialog.dismiss());
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
