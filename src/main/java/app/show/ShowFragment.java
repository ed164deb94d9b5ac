/*
 * Hosts the show screen's windows view and keeps the screen awake while the screen is visible.
 * initView wires the icon, title and windows listeners and fetches the remaining count once. After
 * layout, it measures the description text so the windows view can fit its active window above it.
 * Both lifecycle callbacks and setUserVisibleHint control visibility: becoming visible takes the
 * wake lock and simulates a tap on the title, while hiding or stopping resets all windows and
 * releases the lock. onDestroy releases the windows view and disposes the collected subscriptions.
 */
package app.show;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsEvents;
import app.databinding.WindowsBinding;
import app.prefs.ConfigPreferences;
import app.click2.ClickActionHandler;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.ui.intent.InvokeClickListener;
import com.lorvavan.chat.module.show.view.WindowsView;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import io.reactivex.disposables.CompositeDisposable;

import ui.base.BaseBindingFragment;

public class ShowFragment extends BaseBindingFragment<WindowsBinding> {

    public static final int DEFAULT_INDEX;
    public boolean hasLoaded;
    public long lastTimestamp = 0L;
    public boolean isIdle = true;
    public final CompositeDisposable disposables;
    /**
     * Non-null only while a lock exists. updateWakeLock uses it to avoid acquiring a second lock.
     */
    public PowerManager.WakeLock wakeLock;

    public ShowFragment() {
        this.hasLoaded = false;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show;
    }

    @Override
    public void initView() {
        UIHelper.fixStatusBarByInsets(binding.spacer);
        binding.iconView.setOnClickListener(new InvokeClickListener(this, 11));
        binding.titleText.setOnClickListener(new ClickActionHandler(this, 14));
        binding.windowsView.setListener(new WindowsListenerImpl(this));
        // The request receives the fragment's destroy observable and stores its result through
        // FruitRemainCallback.
        ApiProvider.requestFruitsRemain(this.destroyObservable(), 1, new FruitRemainCallback());

        ViewDataBinding binding = ShowFragment.this.binding;
        if (binding != null) {
            // The read is deferred with post so the description has been laid out first. Only its
            // y position, coordinates[1], goes to the callback.
            int[] coordinates = new int[2];
            ((WindowsBinding) binding).container.post(() -> {
                // Windows reaching below the top of the start button are scaled to fit above it.
                ((WindowsBinding) binding).descriptionText.getLocationOnScreen(coordinates);
                ((WindowsBinding) binding).windowsView.retrieveActiveWindowRect(new WindowsCallback(this, coordinates[1]));
            });
        }
    }

    /**
     * Enabling does nothing while isIdle is true, a lock already exists, the fragment has no
     * context, or the power service is missing. Any exception is printed and the current state is
     * kept.
     */
    public void updateWakeLock(final boolean enable) {
        try {
            if (enable) {
                if (isIdle || wakeLock != null || getContext() == null) {
                    return;
                }

                PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
                if (powerManager == null) {
                    return;
                }

                // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. ON_AFTER_RELEASE
                // resets the user-activity timer on release, so the screen does not go dark the
                // moment the lock ends.
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ShowFragment:");
                // A one-hour timeout of 3,600,000 ms, after which the lock lapses by itself.
                wakeLock.acquire(3600000L);
            } else if (wakeLock != null) {
                // A timed lock may already have expired, and releasing a lock that is not held
                // throws, hence the check.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                // Cleared so that a later enable can create a fresh lock.
                wakeLock = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.windowsView.release();
            binding.container.removeAllViews();
        }
        // Ends every collected subscription; anything added to the composite after this is
        // disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The lock was taken for the visible screen, so it goes when the view does.
        updateWakeLock(false);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The visible state is applied again only if this page is the one in view. performClick
        // runs the title's click handler as though the user had tapped it.
        if (getUserVisibleHint()) {
            updateWakeLock(true);
            if (binding != null) {
                binding.titleText.performClick();
            }
        }
    }

    @Override
    public void onStop() {
        if (binding != null) {
            binding.windowsView.resetAll();
        }
        updateWakeLock(false);

        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the fragment is attached, so the visible branch waits
            // until the fragment is added. The hidden branch still runs.
            if (!isAdded()) {
                return;
            }
            AnalyticsEvents.logEvent("event_show_show", AnalyticsEvents.createBaseParams());

            // The notice dialog appears each time the page becomes visible until
            // has_show_show_notice reads true; this class only reads that flag.
            if (!ConfigPreferences.getInstance().readBoolean("has_show_show_notice")) {
                Bundle bundle = new Bundle();
                ShowNoticeDialog dialog = new ShowNoticeDialog();
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "ShowNoticeDialog");
            }

            // The same wake-lock and title-tap steps as in onStart, for a page switched into view
            // while the fragment is already started.
            updateWakeLock(true);
            if (this.binding != null) {
                binding.titleText.performClick();
            }
        } else {
            if (binding != null) {
                binding.windowsView.resetAll();
            }
            updateWakeLock(false);
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }

    /** The windows view reaches its fragment through this listener. */
    public static final class WindowsListenerImpl implements WindowsView.WindowsListener {
        public final ShowFragment fragment;

        public WindowsListenerImpl(ShowFragment fragment) {
            this.fragment = fragment;
        }
    }
}
