/*
 * Builds the large first-show entry once the aspect ratio for its image arrives. It inflates the
 * first-show layout, records its root as the presenter's entry view, loads the image with Glide,
 * positions it from the ratio and wires its clicks. After refreshEntryVisibility decides
 * visibility, an entry left hidden is armed to pop in on the next showEntry, and the presenter's
 * hidden flag is set to match. The view is then added to the container and a show event is logged.
 */
package app.dialog;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.databinding.ButtonRowBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;
import app.callbacks.EntryListener;
import db.BaseCardPresenter;
import home.dialog.ActivityDialogs;

public final class FirstShowCallback implements BaseCardPresenter.CardCallback<ActivityDialogs.AspectRatio> {
    public final EntryPresenter entry;
    public final ViewGroup container;
    public final Activity activity;
    public final String url;
    public final ViewGroup parentContainer;
    public final EntryListener callback;

    @Override
    public void onSuccess(ActivityDialogs.AspectRatio r) {
        ButtonRowBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(container.getContext()),
                        R.layout.layout_main_entry_first_show,
                        container, false);
        float ratio = r.ratio;
        // Must come before refreshEntryVisibility, which returns early while entryView is null.
        entry.entryView = binding.getRoot();

        // FirstShowIconListener starts the breathing light on success and clears loading on
        // failure.
        Glide.with(activity).load(url)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .listener(new FirstShowIconListener(this, binding))
            .into(binding.iconImage);

        ActivityDialogs.applyTopMarginLayout(r, binding.rootLayout, R.id.main_entry, null, null);

        // FirstShowClickListener handles close and main-entry clicks with the same containers and
        // listener.
        binding.setClickListener(new FirstShowClickListener(this, container, binding, parentContainer, callback));
        entry.refreshEntryVisibility();
        View root = binding.getRoot();
        // Example: on tab 2, refreshEntryVisibility hides the root, so playEntryAnimation and
        // hidden both become true.
        if (root.getVisibility() != View.VISIBLE) {
            entry.playEntryAnimation = true;
            entry.hidden = true;
        }
        else {
            entry.hidden = false;
        }
        container.addView(root);
        // Logged on every successful ratio, whether or not the entry ends up visible.
        AnalyticsEvents.logEvent("event_activity_ingress_show", AnalyticsEvents.createBaseParams());
    }

    @Override
    public void onError(Throwable e) {
        e.toString();
    }

    public FirstShowCallback(EntryPresenter entry, ViewGroup container, Activity activity, String tipUrl, ViewGroup parentContainer, EntryListener callback) {
        this.entry = entry;
        this.container = container;
        this.activity = activity;
        this.url = tipUrl;
        this.parentContainer = parentContainer;
        this.callback = callback;
    }
}
