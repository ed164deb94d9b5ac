/*
 * Shows a full-screen result page for one order, built from the "order_detail" and "result"
 * arguments, with three states: "success", "pending", and any other value treated as failure.
 * updateUi runs on every onStart, fills in the order fields and picks the layout. Success and
 * failure cancel all timers, while pending starts a countdown label through CountdownMapper and
 * CountdownObserver and keeps the 30-second handler message running. The handler message and the
 * buttons lead to polling by casting callback to PaymentDialogListener and asking its activity to
 * start polling. Dismissing clears the callback, stops the timers and finishes the host activity.
 */
package payment.dialog;

import app.databinding.ShowSupportBinding;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.module.billing.ui.intent.PaymentDialogListener;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;


import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PaymentResultFragment extends AppCompatDialogFragment implements Handler.Callback {

    /**
     * Bound to the main looper with this fragment as callback, so scheduled messages reach
     * handleMessage on the UI thread. cancelCountdown sets it to null.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Set by the host; dismissAllowingStateLoss clears it so that no polling starts after
     * dismissal begins.
     */
    public PaymentCallback callback;
    public ShowSupportBinding binding;

    public Animation loadingAnimation;

    /** 倒计时过程中不断刷新到UI的倒计时订阅 */
    public Disposable countdownDisposable;

    /**
     * "success", "pending", or any other value, including null, which updateUi shows as failure.
     */
    public String resultStatus;

    /**
     * Stays null when the argument is missing; updateUi then leaves the order fields untouched.
     */
    public VCProto.OrderDetail orderDetail = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        if (getArguments() != null) {
            orderDetail = getArguments().getParcelable("order_detail");
            resultStatus = getArguments().getString("result");
        }

        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.game_loading_rotation);
        // INFINITE repeat keeps the spinner turning until clearAnimation is called.
        loadingAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_payment_success2, null, false);

        // In the failure state the primary button restarts polling; only the success state closes
        // the page.
        binding.primaryButton.setOnClickListener(v -> {
            if ("success".equals(resultStatus)) {
                dismissAllowingStateLoss();
            } else {
                showPollingState();
            }
        });
        binding.iconOne.setOnClickListener(v -> dismissAllowingStateLoss());
        // The secondary button is visible only in the pending state, where it starts polling at
        // once without waiting for the countdown.
        binding.secondaryButton.setOnClickListener(v -> showPollingState());
        binding.textOne.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.textOne.setOnClickListener(new RechargeSupportClickListener());

        // pending 状态下每 30 秒触发一次轮询
        handler.sendEmptyMessageDelayed(10085, 30000);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running updateUi on each start re-applies the state. For success and failure it also
        // removes the 30-second message scheduled in onCreateView.
        updateUi();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with addListener at the end of updateUi, so the listener is added and removed once
        // per start/stop cycle.
        binding.supportView.removeListener();
    }

    /**
     * Returns early before the view exists. It first hides the polling spinner and layout, then
     * shows the layout for the current status, so a page left in the polling state falls back to
     * the result view.
     */
    public void updateUi() {
        if(binding == null){
            return ;
        }
        if(orderDetail!=null) {
            if (!TextUtils.isEmpty(orderDetail.currency)) {
                // The currency must be an ISO 4217 code; Currency.getInstance throws
                // IllegalArgumentException for any other string.
                String symbol = Currency.getInstance(orderDetail.currency).getSymbol();
                binding.textThree.setText(getString(R.string.payment_amount, symbol, orderDetail.amount));
            }

            String format = "dd-MM-yyyy HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            // payTime is read as epoch milliseconds and formatted in the device's locale and time
            // zone.
            binding.textSeven.setText(simpleDateFormat.format(new Date(orderDetail.payTime)));
            binding.textEight.setText(String.valueOf(orderDetail.userId));
            binding.textFour.setText(orderDetail.orderId);
        }
        if(binding!=null){
            binding.iconTwo.clearAnimation();
            binding.iconTwo.setVisibility(View.INVISIBLE);
            binding.layoutOne.setVisibility(View.GONE);
        }
        if ("success".equals(resultStatus)) {
            // Success stops both the countdown and the 30-second handler polling.
            cancelCountdown();
            if(binding!=null){
                binding.layoutOne.setVisibility(View.GONE);
                binding.layoutThree.setVisibility(View.GONE);
                binding.layoutTwo.setVisibility(View.VISIBLE);
                binding.iconThree.setBackgroundResource(R.drawable.ic_pay_result_success);
                binding.textFive.setTextColor(getResources().getColor(R.color.c_FF7ED321));
                binding.textFive.setText(getString(R.string.payment_success));
                if(isAdded() && getContext()!=null) {
                    binding.primaryButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_btn_billing_payment_selector));
                    binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                binding.primaryButton.setVisibility(View.VISIBLE);
            }
        } else if ("pending".equals(resultStatus)) {
            if(binding!=null){
                binding.layoutTwo.setVisibility(View.GONE);
                binding.layoutOne.setVisibility(View.GONE);
                binding.layoutThree.setVisibility(View.VISIBLE);
                binding.iconThree.setBackgroundResource(R.drawable.ic_pay_result_pending);
                binding.textFive.setTextColor(getResources().getColor(R.color.c_FFFFBB00));
                binding.textFive.setText(getString(R.string.payment_pending));
                binding.secondaryButton.setVisibility(View.VISIBLE);

                // 启动倒计时，并更新倒计时的UI
                UIHelper.dispose(countdownDisposable);
                // First emission after 6 s and then every 6 s. The subscription is captured by
                // CountdownObserver.onSubscribe rather than from the return value of subscribe.
                Observable interval = Observable.interval(6L, TimeUnit.SECONDS);
                CountdownMapper mapper = new CountdownMapper();
                // The timer runs on the io scheduler and results are delivered on the main thread,
                // because the observer writes to views.
                interval.map(mapper)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CountdownObserver(this));
            }
        } else {
            // Failure stops both timers in the same way as success.
            cancelCountdown();
            if(binding!=null){
                binding.layoutOne.setVisibility(View.GONE);
                binding.layoutThree.setVisibility(View.GONE);
                binding.layoutTwo.setVisibility(View.VISIBLE);
                binding.iconThree.setBackgroundResource(R.drawable.ic_pay_result_failed);
                binding.textFive.setTextColor(getResources().getColor(R.color.c_FFFE6555));
                binding.textFive.setText(getString(R.string.payment_fail));
                if(isAdded() && getContext()!=null) {
                    binding.primaryButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_payment_refresh_selector));
                    binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c_FFFFAD5C));
                }
                binding.primaryButton.setVisibility(View.VISIBLE);
            }
        }

        if(binding!=null) {
            binding.supportView.addListener();
        }
    }

    /**
     * Stops the countdown subscription and removes every message on the handler. It then drops the
     * handler, so later calls skip the removal step.
     */
    public void cancelCountdown() {
        UIHelper.dispose(countdownDisposable);
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Returns early without a view. Otherwise it shows the spinner layout and, if a callback is
     * set, asks the host activity to start polling. It is reached from both buttons and from
     * CountdownObserver.onComplete.
     */
    public void showPollingState() {
        if(binding == null){
            return ;
        }
        binding.layoutTwo.setVisibility(View.GONE);
        binding.layoutThree.setVisibility(View.GONE);
        binding.layoutOne.setVisibility(View.VISIBLE);
        binding.iconTwo.setVisibility(View.VISIBLE);
        binding.iconTwo.startAnimation(loadingAnimation);

        if(callback!=null) {
            // The cast needs a PaymentDialogListener, and any other PaymentCallback throws
            // ClassCastException.
            PaymentDialogListener paymentCallback = (PaymentDialogListener) callback;
            paymentCallback.activity.startPolling();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try{
            // Clearing the callback first means no polling request can be triggered while the page
            // is being torn down. Any exception during dismissal is swallowed.
            callback = null;
            cancelCountdown();
            if(binding!=null) {
                binding.iconTwo.clearAnimation();
            }
            super.dismissAllowingStateLoss();
        }catch (Exception e){
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing pending handler messages here stops a scheduled poll from calling back into a
        // destroyed fragment.
        cancelCountdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(binding!=null) {
            binding.iconTwo.clearAnimation();
        }
        // The countdown is cancelled and the host activity finished only when that activity is
        // still valid.
        if (UIHelper.isValidActivity(getActivity())) {
            cancelCountdown();
            getActivity().finish();
        }
    }

    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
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

    @Override
    public boolean handleMessage(Message msg) {
        Objects.toString(msg);
        if(msg.what==10085 && "pending".equals(resultStatus)){
            if (callback != null) {
                PaymentDialogListener paymentCallback = (PaymentDialogListener) callback;
                paymentCallback.activity.startPolling();
            }
            handler.sendEmptyMessageDelayed(10085, 30000);
            return true;
        }
        return false;
    }

    /**
     * Has no methods of its own; the code casts any set callback to PaymentDialogListener before
     * use.
     */
    public interface PaymentCallback {
    }
}
