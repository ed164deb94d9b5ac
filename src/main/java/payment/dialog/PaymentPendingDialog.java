/*
 * Shows a bottom sheet that polls the server for an order's payment status until the status is
 * success. onCreateView checks for an orderId, shows the processing content, records the start
 * time and sends the first verify request with type 0. Each response lands in handleResult. On
 * success it broadcasts the result and shows the success layout; otherwise it sends the next
 * request, type 5, right away. After timeoutSeconds, non-success responses switch to the button
 * layout, log a timeout event once and use the second stage label while polling goes on. onDestroy
 * disposes every request, and dismissal logs the polling duration and finishes the host activity.
 */
package payment.dialog;

import java.util.Map;
import app.databinding.DialogBinding4;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsEvents;
import payment.PaymentLaunchHelper;
import app.codec.ConversationService;
import app.analytics.params.EventParams;
import app.dispatch2.TaskResultHandler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PaymentPendingDialog extends BottomSheetDialogFragment {

    public DialogBinding4 binding;

    public Bundle arguments;

    /**
     * Polling limit in seconds, read from "pendingTimeOut" and 30 when that key is absent.
     */
    public int timeoutSeconds;
    /**
     * Zero means polling never started; onDismiss skips the close event in that case.
     */
    public long startTime = 0;
    /**
     * Makes the timeout event fire at most once per dialog, even though every later non-success
     * response re-enters the timeout branch.
     */
    public boolean timeoutReported = false;

    /**
     * Holds every verify subscription so onDestroy can cancel requests still in flight.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // True only when arguments exist and carry a non-empty orderId.
        boolean initData;
        if (getArguments() != null) {
            arguments = getArguments();
            String orderId = getArguments().getString("orderId");
            if (!TextUtils.isEmpty(orderId)) {
                initData = true;
                timeoutSeconds = getArguments().getInt("pendingTimeOut", 30);
            } else {
                initData = false;
            }
        } else {
            initData = false;
        }

        if (!initData) {
            // Dismissal is only requested here; the method still inflates and returns a view.
            dismissAllowingStateLoss();
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_payment_pending, null, false);

        binding.closeIcon.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.confirmButton.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());

        // Starting state: only the processing content and the close icon are visible.
        binding.rootLayout.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        binding.titleText.setText(R.string.processing_payment);
        binding.closeIcon.setVisibility(View.VISIBLE);

        // Elapsed time in handleResult and onDismiss is measured from this moment, before the
        // first request goes out.
        startTime = System.currentTimeMillis();
        requestVerify(0, arguments.getString("orderId"), "PaymentPendingStage1");
        return binding.getRoot();
    }

    /**
     * Does nothing for an empty orderId. It builds the request from the current arguments, sends
     * each response's payStatus with the stage label to handleResult, and routes failures to
     * TaskResultHandler with code 3, this dialog and the stage.
     */
    public void requestVerify(int verifyType, String orderId, String stage) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Disposable verifyDisposable = ConversationService.subscribe(
                ApiProvider.requestPaymentVerify(PaymentLaunchHelper.buildRequest(arguments), verifyType),
                response -> handleResult(response.payStatus, stage),
                new TaskResultHandler(3, this, stage));

        // Once added here, the request is cancelled if the dialog is destroyed before it answers.
        compositeDisposable.add(verifyDisposable);
    }

    /**
     * result is the server payStatus and msg is the stage label. Both are written into arguments,
     * so the broadcast, the analytics bundles and the saved state carry the latest values.
     */
    public void handleResult(String result, String msg) {
        arguments.putString("extra_result", result);
        arguments.putString("extra_msg", msg);
        // "success" is the only status that stops polling; every other value, including null,
        // leads to another request.
        if (TextUtils.equals("success", result)){
            RechargeBroadcaster.getInstance().sendRechargeResult(arguments);

            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.buttonLayout.setVisibility(View.GONE);
            binding.closeIcon.setVisibility(View.GONE);
            binding.titleText.setText(R.string.payment_successful);

            AnalyticsEvents.logUpiPaymentSuccessfulDialogShow(arguments);
            return;
        }

        String nextStage;
        // Math.abs keeps the elapsed time non-negative if the wall clock moves backwards.
        long seconds = Math.abs(System.currentTimeMillis() - startTime);
        // toSeconds truncates: 29 999 ms gives 29, which stays under a 30-second limit, while 30
        // 000 ms gives 30 and reaches it.
        long polledTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(seconds);
        // Once the limit is reached, each further non-success response re-applies the timeout
        // layout; polling does not stop.
        if (polledTimeSeconds >= timeoutSeconds) {
            binding.rootLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.buttonLayout.setVisibility(View.VISIBLE);
            binding.closeIcon.setVisibility(View.GONE);

            // 上报超时打点
            if (!timeoutReported) {
                // The flag is set before logging, so a second response past the limit skips this
                // block.
                timeoutReported = true;
                EventParams params = AnalyticsEvents.createBaseParams();
                // The event carries the base parameters merged with those built from the order
                // arguments.
                params.putAll((Map<String, Object>) AnalyticsEvents.createBundleParams(arguments));
                AnalyticsEvents.logEvent("event_upi_payment_polling_timeout_show", params);
            }

            nextStage = "PaymentPendingStage2";
        } else {
            nextStage = "PaymentPendingStage1";
        }
        // Both branches keep polling with type 5, so the request rate is set only by how fast each
        // response returns.
        requestVerify(5, arguments.getString("orderId"), nextStage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved state gets the full arguments, including the extra_result and extra_msg values
        // written by handleResult.
        outState.putAll(arguments);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // 上报关闭弹窗打点
        if (startTime != 0 && arguments != null) {
            // Polling duration in whole seconds since startTime, sent as a string with the close
            // event.
            long seconds = Math.abs(System.currentTimeMillis() - startTime);
            long pollingSeconds = TimeUnit.MILLISECONDS.toSeconds(seconds);
            EventParams params = AnalyticsEvents.createBaseParams();
            params.putAll((Map<String, Object>) AnalyticsEvents.createBundleParams(arguments));
            params.put("duration", String.valueOf(pollingSeconds));
            AnalyticsEvents.logEvent("event_upi_payment_polling_dialog_close", params);
        }

        // Closing this dialog also ends the host activity whenever that activity is still valid.
        if (UIHelper.isValidActivity(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try{
            super.dismissAllowingStateLoss();
        }catch (IllegalStateException e) {

        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!this.isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }
}
