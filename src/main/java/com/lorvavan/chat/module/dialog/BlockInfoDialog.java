/*
 * Builds an AlertDialog from the dialog_block layout that shows the session's block title and
 * message from the cached main info, and counts down the seconds until the block ends. The
 * remaining time is the server's countDown plus the server time in seconds, minus the device's
 * current UTC seconds. A one-second Rx interval, observed on the main thread, feeds
 * CountDownSubscriber, which calls updateCountDown with each new value. DialogManager calls
 * setFullScreen right after show() and uses the countDown field to dispose the timer on dismiss.
 */
package com.lorvavan.chat.module.dialog;

import io.reactivex.schedulers.Schedulers;

import app.garrimex.GarriMexManager;
import app.analytics.AnalyticsEvents;
import app.databinding.CardTextBinding2;
import app.session.SessionManager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BlockInfoDialog {

    public final Context context;
    public final AlertDialog dialog;
    public final CardTextBinding2 binding;
    /**
     * Stays null unless the remaining time was non-negative and a timer was started.
     */
    public CountDownSubscriber countDown;

    public BlockInfoDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_block, null, false);
        // A do-nothing listener makes the divider clickable, so taps on it are consumed and do
        // nothing.
        binding.divider.setOnClickListener(new NoOpClickListener());
        binding.frame.setOnClickListener(new ContactClickListener());
        VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
        VCProto.BlockInfo blockInfo = response != null ? response.blockInfo: null;
        // Without cached block info, the texts and the countdown stay as the layout defines them
        // and no timer runs.
        if (blockInfo != null) {
            binding.textThree.setText(blockInfo.title);
            binding.textOne.setText(blockInfo.content);

            long countDownSeconds = blockInfo.countDown;
            // Example: countDown 120 with server time 1,000,000,000 ms gives freeTime 1,000,120 s.
            // At device UTC 1,000,100 s, lastTime is 20.
            long freeTime = countDownSeconds + SessionManager.getServerTime() / 1000;
            long currentTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() / 1000;
            long lastTime = freeTime - currentTime;

            if (lastTime >= 0){
                // take(lastTime) emits ticks 0 to lastTime-1, one per second. With lastTime 3 the
                // shown values are 2, 1 and then 0, and 0 hides the text. The first update arrives
                // after one second.
                Observable timerObservable = Observable.interval(1, TimeUnit.SECONDS).take(lastTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                CountDownSubscriber countDown = new CountDownSubscriber(this, lastTime);
                timerObservable.subscribe(countDown);
                this.countDown = countDown;
            } else{
                // A negative remaining time hides the countdown text at once.
                updateCountDown(lastTime);
            }
        }

        dialog.setView(binding.getRoot());
    }

    public final void setFullScreen() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        //取消边距
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public final void updateCountDown(final long lastCountDownTime){
        // Zero or negative means the block time is over, so the text is hidden.
        if (lastCountDownTime <= 0) {
            binding.textTwo.setVisibility(View.GONE);
        } else{
            binding.textTwo.setVisibility(View.VISIBLE);

            // Splits the seconds into fields: 3725 gives 1 h, 2 min, 5 s, shown as 01:02:05. Hours
            // are capped at 99, so 400000 s shows 99 hours with its real minutes and seconds.
            long second = lastCountDownTime % 60;
            long minute = (lastCountDownTime / 60) % 60;
            long hour = Math.min((lastCountDownTime / 60) / 60, 99);

            StringBuilder hourBuilder = new StringBuilder();
            if (hour < 10) {
                hourBuilder.append("0");
            }
            hourBuilder.append(hour);

            StringBuilder minuteBuilder = new StringBuilder();
            if (minute < 10) {
                minuteBuilder.append("0");
            }
            minuteBuilder.append(minute);

            StringBuilder secondBuilder = new StringBuilder();
            if (second < 10) {
                secondBuilder.append("0");
            }
            secondBuilder.append(second);

            binding.textTwo.setText(context.getString(R.string.block_time, hourBuilder + ":" + minuteBuilder + ":" + secondBuilder));
        }
    }

    public static final class NoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // on nothing
        }
    }

    public static final class ContactClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Opens a private chat for the current session jid with the source tag block_dialog,
            // then logs the contact click with the user parameters.
            GarriMexManager.showPrivateChat(SessionManager.getCurrentJid(), "block_dialog",
                    "block");
            AnalyticsEvents.logEvent("event_user_account_be_frozen_click_contact_lorvavan",
                    AnalyticsEvents.createUserParams());
        }
    }

}
