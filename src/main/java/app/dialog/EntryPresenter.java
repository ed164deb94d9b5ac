/*
 * Controls a floating activity entry on a screen, backed by a LinkEntryModel and a persisted
 * DisplayState. bindEntry chooses the flow by model type: for type 0, the first call shows a large
 * first-show entry and records it, and later calls show the small icon; for type 1, it may attach
 * a hidden publish web page once, then shows the icon. Image callbacks set entryView, and
 * showEntry, hideEntry and refreshEntryVisibility act only after that. rPage and rShowPage are the
 * two web page dialogs, and handleBack closes whichever one is visible.
 */
package app.dialog;

import app.databinding.WebPageBinding2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.callbacks.ChatEntry;
import app.callbacks.EntryListener;
import db.BaseCardPresenter;
import db.DisplayState;
import db.EntryModel;
import db.EntryModelInfo;
import db.LinkEntryModel;
import home.dialog.ActivityDialogs;
import app.prefs.ConfigPreferences;
import web.NavigationWebViewClient;
import web.ProgressWebChromeClient;
import web.JsEventRouter;
import webview.WebBridge;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.LinkedHashMap;

/**
 * Dismissals of rPage reach onDismiss, which passes them on to the entry listener.
 */
public final class EntryPresenter extends BaseCardPresenter<EntryListener> implements BaseChatEntry.DismissListener {
    /**
     * Dialog for the entry's page. Its dismissListener is this presenter.
     */
    public final WebPageDialog rPage;
    /**
     * Publish result page. Its views are built in bindEntry for type 1 models only.
     */
    public final PublishPageDialog rShowPage;
    /**
     * Root of the inflated entry layout; it is null until an image callback succeeds.
     */
    public View entryView;
    /**
     * Selected tab. onTabSelected updates it, and refreshEntryVisibility reads it.
     */
    public int tabIndex = 0;
    /**
     * Listener taken from bindEntry's callback; it stays null until bindEntry runs.
     */
    public EntryListener entryCallback;
    /**
     * FirstShowCallback sets this when the entry starts out invisible, so the next showEntry plays
     * one scale-in.
     */
    public boolean playEntryAnimation = false;

    /**
     * Valid only for a LinkEntryModel whose main entry is shown and that has the URLs its type
     * needs. Other types are never valid.
     */
    @Override
    public boolean isContentValid() {
        EntryModel model = this.model;
        if (model == null
                || !(model instanceof LinkEntryModel)
                || !((LinkEntryModel) model).isMainEntryShown()) {
            return false;
        }
        boolean isReallyContentValid;
        // Before the first show, type 0 needs image, which the first-show entry loads; after it,
        // type 0 needs icon. Both cases also need pageUrl. For example, type 0 not yet shown, with
        // image set and an empty pageUrl, gives false.
        if(((EntryModelInfo) model).type == 0) {
            if(displayState.firstShown) {
                isReallyContentValid = !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().icon)
                        && !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().pageUrl);
            }
            else {
                isReallyContentValid = !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().image)
                        && !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().pageUrl);
            }
        }
        else if(((EntryModelInfo) model).type == 1) {
            // Type 1 needs icon and resultPageUrl whichever way publishShown is set.
            if(displayState.publishShown) {
                isReallyContentValid = !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().icon)
                        && !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().resultPageUrl);
            }
            else {
                isReallyContentValid = !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().icon)
                        && !TextUtils.isEmpty(((LinkEntryModel) model).getMainEntry().resultPageUrl);
            }
        }
        else {
            isReallyContentValid = false;
        }
        return isReallyContentValid;
    }

    /**
     * Both dialogs are created here, so the visibility and back checks never meet a null dialog.
     * rShowPage receives the same displayState.
     */
    public EntryPresenter(EntryModel host, DisplayState displayState) {
        super(host, displayState);
        rPage = new WebPageDialog();
        rPage.dismissListener = this;

        rShowPage = new PublishPageDialog(displayState);
    }

    /**
     * Prefetches each non-empty image URL among icon, image and the model's coverUrl. It does
     * nothing unless the main entry is shown.
     */
    @Override
    public void prefetchUrls() {
        EntryModel model = this.model;
        if (model == null
                || !(model instanceof LinkEntryModel)
                || !((LinkEntryModel) model).isMainEntryShown()) {
            return;
        }
        LinkEntryModel linkModel = ((LinkEntryModel) model);
        if (!TextUtils.isEmpty(linkModel.getMainEntry().icon)) {
            prefetch(linkModel.getMainEntry().icon);
        }
        if (!TextUtils.isEmpty(linkModel.getMainEntry().image)) {
            prefetch(linkModel.getMainEntry().image);
        }

        // coverUrl is read through an unchecked EntryModelInfo cast, so the model must also be an
        // EntryModelInfo.
        String imageUrl = ((EntryModelInfo) model).coverUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            prefetch(imageUrl);
        }
    }

    /**
     * Stores the callback, then branches on the model type; types other than 0 and 1 do nothing.
     * The model is read as EntryModelInfo, so it must not be null here.
     */
    @Override
    public void bindEntry(ViewGroup entryContainer, ViewGroup rootContainer, ChatEntry callback) {
        EntryListener entryListener = this.entryCallback = (EntryListener) callback;
        EntryModel entryModel = model;
        // type 0 shows the first-show entry once, type 1 shows the publish page once
        if(((EntryModelInfo) entryModel).type == 0) {
            if(displayState.firstShown) {
                showFallbackEntry(rootContainer, entryContainer);
                return;
            }
            // Recorded and saved before the image loads, so a later call takes the fallback path
            // even if this load fails.
            displayState.firstShown = true;
            DisplayState.save(displayState);

            if(entryModel instanceof LinkEntryModel) {
                Activity ownerActivity = UIHelper.getActivityFromView(entryContainer);
                // Both image flows need an RxAppCompatActivity; otherwise nothing is shown on this
                // call.
                if(ownerActivity instanceof RxAppCompatActivity) {
                    // loading stays true until an image load fails, when the icon listeners reset
                    // it.
                    loading = true;
                    String tipUrl = ((LinkEntryModel) entryModel).getMainEntry().image;
                    String fallbackUrl = ((LinkEntryModel) entryModel).getMainEntry().pageUrl;
                    String title = ((LinkEntryModel) entryModel).getMainEntry().pageTitle;

                    // The page is prepared with pageUrl, while the first-show view shows the image
                    // URL.
                    rPage.preparePage(fallbackUrl, rootContainer, title);
                    ActivityDialogs.showActivityDialog(((RxAppCompatActivity) ownerActivity), tipUrl, new FirstShowCallback(this, entryContainer, ownerActivity, tipUrl, rootContainer, entryListener));
                }
            }
        }
        else if(((EntryModelInfo) entryModel).type == 1) {
            if(!displayState.publishShown) {
                // The labeled block lets inflation or load failures jump out and still reach
                // showFallbackEntry below.
                publishPage:
                if(entryModel != null && ((EntryModelInfo) entryModel).type == 1 && !displayState.publishShown) {
                    LinkEntryModel linkModel = (LinkEntryModel) entryModel;
                    // A missing main entry or an empty resultPageUrl skips the page, but the icon
                    // is still shown.
                    if(linkModel.getMainEntry() != null && !TextUtils.isEmpty(linkModel.getMainEntry().resultPageUrl)) {
                        String tipUrl = linkModel.getMainEntry().resultPageUrl;

                        rShowPage.marker = new ActionBindingHolder(this);
                        rShowPage.dismissListener = new DismissListener(this);
                        if(rootContainer != null) {
                            rShowPage.container = rootContainer;
                            WebPageBinding2 binding;
                            // If inflation throws, the page is dismissed and the rest of the block
                            // is skipped.
                            try {
                                binding = rShowPage.binding = DataBindingUtil.inflate(LayoutInflater.from(rootContainer.getContext()),
                                        R.layout.activity_result_page, rootContainer, false);
                            } catch (Exception e) {
                                rShowPage.dismiss();
                                break publishPage;
                            }
                            UIHelper.fixStatusBarByInsets(binding.space);
                            // Clicks on the page's bound views dismiss it.
                            rShowPage.binding.setClickListener(v -> rShowPage.dismiss());
                            WebPageBinding2 pageBinding = rShowPage.binding;
                            WebView webView = pageBinding.webView;
                            Activity ownerActivity = UIHelper.getActivityFromView(rootContainer);
                            // With no activity, the JS bridge, web clients and lifecycle callbacks
                            // are skipped, but the URL is still loaded.
                            if(ownerActivity != null) {
                                rShowPage.listener = new WebBridge(new ActivityJsCallback(ownerActivity, entryContainer, pageBinding, rShowPage));
                                LinkedHashMap<String, Object> jsInterfaces = new LinkedHashMap<>();
                                // The bridge is registered under the key jsInteractive; a
                                // LinkedHashMap keeps the insertion order.
                                jsInterfaces.put("jsInteractive", rShowPage.listener);
                                rShowPage.overlay = new NavigationWebViewClient(new PublishStateListener(ownerActivity, rootContainer, pageBinding, rShowPage));
                                JsEventRouter.setup(webView, jsInterfaces,
                                        rShowPage.dialog = new ProgressWebChromeClient(new ProgressListener(pageBinding)),
                                        rShowPage.overlay);
                                webView.setBackgroundColor(App.instance.getResources().getColor(R.color.black_alpha_40));
                                View headerView = pageBinding.contentLayout;
                                // The cast requires the header's parent to be a ConstraintLayout.
                                // The top margin of status-bar height moves the header below the
                                // status bar.
                                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerView.getLayoutParams();
                                layoutParams.topMargin = UIHelper.getStatusBarHeight(App.instance);
                                headerView.setLayoutParams(layoutParams);
                                // The callbacks are kept on the page as lifecycleCallback and
                                // registered app-wide on App.instance.
                                ActivityLifecycleListener lifecycleCallbacks = rShowPage.lifecycleCallback = new ActivityLifecycleListener(rShowPage);
                                App.instance.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                            }
                            try {
                                // If the load throws, the page is dismissed before it is added to
                                // the container.
                                BaseChatEntry.loadUrl(rShowPage.binding.webView, tipUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                                rShowPage.dismiss();
                                break publishPage;
                            }
                            // Tapping the empty view reloads the same URL through ClickDispatcher
                            // type 1.
                            rShowPage.binding.emptyView.setListener(new ClickDispatcher(1, rShowPage, tipUrl));
                            // Added as INVISIBLE, so refreshEntryVisibility does not count it as
                            // showing until it becomes VISIBLE.
                            rShowPage.binding.getRoot().setVisibility(View.INVISIBLE);
                            rootContainer.addView(rShowPage.binding.getRoot());
                        }
                    }
                }
            }
            // Runs on every type 1 call, whether or not the publish page was built.
            showFallbackEntry(rootContainer, entryContainer);
        }
    }

    /**
     * Shows the small icon entry. It prepares rPage with pageUrl and title, then requests the
     * icon's aspect ratio and passes the result to EntryIconCallback. It returns without action
     * unless the model is a LinkEntryModel and entryContainer belongs to an RxAppCompatActivity.
     */
    @SuppressLint("CheckResult")
    public void showFallbackEntry(ViewGroup rootContainer, ViewGroup entryContainer) {
        if(!(model instanceof LinkEntryModel)) {
            return;
        }
        Activity ownerActivity = UIHelper.getActivityFromView(entryContainer);
        if(!(ownerActivity instanceof RxAppCompatActivity)) {
            return;
        }

        loading = true;
        // url holds the icon image, and imageUrl holds the page address passed to rPage.
        String url = ((LinkEntryModel) model).getMainEntry().icon;
        String imageUrl = ((LinkEntryModel) model).getMainEntry().pageUrl;
        String title = ((LinkEntryModel) model).getMainEntry().pageTitle;

        rPage.preparePage(imageUrl, rootContainer, title);

        ActivityDialogs.showActivityDialog(((RxAppCompatActivity) ownerActivity), url, new EntryIconCallback(this, entryContainer, ownerActivity, url, rootContainer));
    }

    /**
     * Does nothing until entryView exists. If armed, it plays one pop-in: both axes scale 0.1 →
     * 1.2 → 1 over 500 ms with deceleration, and the cleanup listener then detaches itself.
     */
    @Override
    public void showEntry() {
        if(this.entryView == null) {
            return;
        }
        if(playEntryAnimation) {
            // Cleared before animating, so repeated calls do not replay the animation.
            playEntryAnimation = false;
            View mainEntry = entryView.findViewById(R.id.main_entry);
            // A layout without a main_entry view skips the animation but still becomes visible.
            if(mainEntry != null) {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mainEntry, View.SCALE_X, .1f, 1.2f, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mainEntry, View.SCALE_Y, .1f, 1.2f, 1f);
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.addListener(new AnimatorCleanupListener());
                animatorSet.setDuration(500).start();
            }
        }
        hidden = false;
        this.entryView.setVisibility(View.VISIBLE);
    }

    /**
     * Records the tab and recomputes visibility. It returns true, after calling clearReferences,
     * only when rPage is visible.
     */
    @Override
    public boolean onTabSelected(int index) {
        tabIndex = index;
        refreshEntryVisibility();
        if(rPage != null
                && rPage.binding != null
                && rPage.binding.getRoot() != null
                && rPage.binding.getRoot().getVisibility() == View.VISIBLE) {
            rPage.clearReferences();
            return true;
        }
        return false;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the entry keeps its space in the layout.
     */
    @Override
    public void hideEntry() {
        if(this.entryView == null) {
            return;
        }
        hidden = true;
        this.entryView.setVisibility(View.INVISIBLE);
    }

    /**
     * rPage is checked before rShowPage, so at most one page closes per call. Returns true only
     * when a page was closed.
     */
    @Override
    public boolean handleBack() {
        if(rPage != null
                && rPage.binding != null
                && rPage.binding.getRoot() != null
                && rPage.binding.getRoot().getVisibility() == View.VISIBLE) {
            rPage.dismiss();
            return true;
        }
        if(rShowPage != null
                && rShowPage.binding != null
                && rShowPage.binding.getRoot() != null
                && rShowPage.binding.getRoot().getVisibility() == View.VISIBLE) {
            rShowPage.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Called when rPage is dismissed. It is ignored until bindEntry has stored a listener.
     */
    @Override
    public void onDismiss() {
        if(entryCallback != null) {
            entryCallback.onEntryDismissed();
        }
    }

    /**
     * Dismisses rPage, then opens ActivityPageActivity with target_url and, when non-empty,
     * target_title. The listener is told even if no activity is found for rootContainer.
     */
    public void openEntryPage(ViewGroup rootContainer) {
        rPage.dismiss();
        Activity ownerActivity = UIHelper.getActivityFromView(rootContainer);
        if (ownerActivity != null) {
            // Unchecked cast: the model must be a LinkEntryModel whenever this runs.
            String url = ((LinkEntryModel) model).getMainEntry().pageUrl;
            String title = ((LinkEntryModel) model).getMainEntry().pageTitle;
            Intent intent = new Intent(ownerActivity, ActivityPageActivity.class);
            intent.putExtra("target_url", url);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("target_title", title);
            }
            ownerActivity.startActivity(intent);
        }
        if(entryCallback != null) {
            entryCallback.onEntryOpened();
        }
    }

    /**
     * While the publish page is visible, the entry shows only on tab 1 with is_show_tab_enabled.
     * Otherwise it also shows on tab 0 when normalMode is set. Example: tab 0 with normalMode
     * and the publish page visible gives a hidden entry.
     */
    public void refreshEntryVisibility() {
        // Image callbacks set entryView before calling here because of this early return.
        if(this.entryView == null) {
            return;
        }
        ConfigPreferences prefs = ConfigPreferences.getInstance();
        boolean isShowTagEnabled = prefs.getBoolean("is_show_tab_enabled", false);
        // Only a VISIBLE root counts, so the INVISIBLE page added in bindEntry leaves the normal
        // rule in force.
        boolean isShowingPublishPage = rShowPage.binding != null
                && rShowPage.binding.getRoot() != null
                && rShowPage.binding.getRoot().getVisibility() == View.VISIBLE;
        if(isShowingPublishPage) {
            if((isShowTagEnabled && tabIndex == 1) == true) {
                showEntry();
            }
            else {
                hideEntry();
            }
        }
        else {
            // normalMode is inherited from the base presenter. Example: tab 1 with the flag off
            // and no visible publish page hides the entry.
            if((tabIndex == 0 && normalMode) || (isShowTagEnabled && tabIndex == 1) == true) {
                showEntry();
            }
            else {
                hideEntry();
            }
        }
    }
}
