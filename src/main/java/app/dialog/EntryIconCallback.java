/*
 * Builds the small icon entry once the aspect ratio for the icon URL arrives. It inflates the icon
 * layout, records its root as the presenter's entry view, loads the image with Glide, positions
 * the view from the ratio, wires clicks and adds it to the container. owner.entryView must be set
 * before refreshEntryVisibility runs, because that method returns early while entryView is null.
 * Clicks go through ClickDispatcher type 0, which opens the entry page for parentContainer.
 */
package app.dialog;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.databinding.ChatEntryBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import db.BaseCardPresenter;
import home.dialog.ActivityDialogs;

public final class EntryIconCallback implements BaseCardPresenter.CardCallback<ActivityDialogs.AspectRatio> {
    public final EntryPresenter owner;
    public final ViewGroup container;
    public final Activity activity;
    public final String url;
    public final ViewGroup parentContainer;

    @Override
    public void onSuccess(ActivityDialogs.AspectRatio r) {
        ChatEntryBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(container.getContext()),
                        R.layout.layout_main_entry_icon,
                        container, false);
        float ratio = r.ratio;
        owner.entryView = binding.getRoot();
        // The bottom margin is 48 dp converted to pixels.
        binding.chatEntryView.setBottoMovemMargin(DeviceUtils.dpToPx(48));
        // All cache strategies are used for the image on disk; IconLoadListener fades the view in
        // on success and clears loading on failure.
        Glide.with(activity).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .listener(new IconLoadListener(this, binding))
                .into(binding.chatEntryView);

        // Uses the same ratio-based top-margin layout as the first-show entry, anchored on the
        // main_entry view.
        ActivityDialogs.applyTopMarginLayout(r, binding.rootLayout, R.id.main_entry, null, null);

        // The dispatcher gets parentContainer as payload, which it passes to openEntryPage.
        binding.setClickListener(new ClickDispatcher(0, this, parentContainer));
        owner.refreshEntryVisibility();
        container.addView(binding.getRoot());
    }

    @Override
    public void onError(Throwable e) {
    }

    public EntryIconCallback(EntryPresenter owner, ViewGroup container, Activity activity, String tipUrl, ViewGroup parentContainer) {
        this.owner = owner;
        this.container = container;
        this.activity = activity;
        this.url = tipUrl;
        this.parentContainer = parentContainer;
    }
}
