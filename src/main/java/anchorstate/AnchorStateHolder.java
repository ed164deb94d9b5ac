package anchorstate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import app.databinding.MatchPageBinding3;

import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.TimeUnit;

/**
 * State of the wait-mode page shown while a matched anchor is being called: its binding, the
 * ringing countdown, the connecting progress animator and the page's handler.
 */
public final class AnchorStateHolder {
    public final Context context;
    public final VCProto.AnchorInfo anchorInfo;
    public MatchPageBinding3 binding;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ValueAnimator animator;
    public ValueAnimator progressAnimator;

    /**
     * Runs while the wait ringtone plays and stops the ringtone when the wait is over.
     */
    public CountDownTimer timer = new CountDownTimer(TimeUnit.SECONDS.toMillis(60), TimeUnit.SECONDS.toMillis(1)) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            LiveHelper.stopRingtone();
        }
    };

    public AnchorStateHolder(Context context, VCProto.AnchorInfo anchorInfo) {
        this.context = context;
        this.anchorInfo = anchorInfo;
    }
}
