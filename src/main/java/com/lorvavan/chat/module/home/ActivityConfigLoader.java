/*
 * Loads the server's activity configuration and, when it brings a new main entry, shows that entry
 * on the home screen. loadActivity skips the call when a handled main entry is already held and
 * the call is not forced, or when a request is already running. The success callback stores the
 * parsed entry in EntryHolder.main, then binds the presenter into the activity container fragment
 * or into the discover fragment's overlay, and observes the match state so TabModeObserver can
 * show or hide it. The loader also listens for account changes and reloads for paid accounts.
 * activityShown records whether an entry was shown, and TabModeObserver reads it.
 */
package com.lorvavan.chat.module.home;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.callbacks2.MultiTaskCallback;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import app.databinding.MainBottomBinding;
import db.BaseCardPresenter;
import db.EntryModelInfo;
import app.prefs.ConfigPreferences;
import app.dialog.EntryPresenter;
import home.dialog.EntryHolder;
import home.dialog.MainActivityEntry;
import app.session.AccountInfoListener;
import app.session.SessionManager;
import entrytype.EntryType;

/**
 * 活动配置的加载逻辑
 */
public final class ActivityConfigLoader implements AccountInfoListener {

    /**
     * Has no methods, but the success path casts the host to MultiTaskCallback and casts its
     * target to HomeActivity, so any host passed in must meet both casts.
     */
    public interface ActivityHost {

    }

    /**
     * Set to true while a request is in flight, so overlapping loadActivity calls return early
     * instead of sending a second request.
     */
    public boolean requesting = false;
    public ActivityHost host;


    /**
     * 加载活动配置
     */
    public final void loadActivity(ActivityHost host, boolean isForce) {
        MainActivityEntry collection = EntryHolder.main;
        // The early exit happens only when a main entry exists, has already been handled, and
        // isForce is false; a forced call, or an entry not yet handled, goes on to request.
        if (collection != null && collection.getEntry(EntryType.ENTRY_TYPE_MAIN) != null && !isForce && collection.getEntry(EntryType.ENTRY_TYPE_MAIN).handled) {
            // 已经有配置数据且被处理, 直接跳过
            return;
        }
        if (requesting) {
            // 配置正在请求中，直接跳过
            return;
        }
        // This is set before the request starts, so calls made before either callback runs are
        // dropped by the guard above.
        requesting = true;
        ApiHelper.requestActivity(null,
                new ApiCallback<VCProto.ActivityResponse>() {

                    @Override
                    public void onFail(final String error) {
                        // Clearing the flag lets the next call retry; activityShown is reset so
                        // TabModeObserver leaves the entry alone.
                        requesting = false;
                        activityShown = false;
                    }

                    @Override
                    public void onSuccess(final VCProto.ActivityResponse response) {
                        // Registers on every successful response, so a later paid-account change
                        // triggers a non-forced reload.
                        SessionManager.getInstance().addAccountListener(ActivityConfigLoader.this);
                        MainActivityEntry entry = null;
                        if (response == null) {
                            EntryHolder.main = null;
                        } else if (response.status == 2) {
                            // A status of 2 also empties the saved "current_activity_config"
                            // preference, besides dropping the held entry.
                            ConfigPreferences.getInstance().saveString("current_activity_config", "");
                            EntryHolder.main = null;
                        } else {
                            // An entry is built only when the id is non-empty and mainEntryInfo is
                            // present; any other response clears EntryHolder.main.
                            boolean isValid = !TextUtils.isEmpty(response.id) && response.mainEntryInfo != null;
                            if (isValid) {
                                entry = new MainActivityEntry(response);
                                EntryHolder.main = entry;
                            } else {
                                EntryHolder.main = null;
                            }
                        }
                        // The flag is reset before any UI work, so the early returns below can't
                        // leave the loader stuck in the requesting state.
                        requesting = false;
                        if (entry != null) {
                            final BaseCardPresenter presenter = entry.getEntry(EntryType.ENTRY_TYPE_MAIN);
                            // Shows only a presenter with valid content that is not yet handled,
                            // and only when a host was passed to this call.
                            if (presenter != null && presenter.isContentValid() && !presenter.handled && host != null) {

                                // Set before the finishing check, so it stays true even if the
                                // activity is already going away.
                                activityShown = true;
                                HomeActivity container = (HomeActivity) ((MultiTaskCallback) host).target;
                                if (container.isFinishing() || container.isDestroyed()) {
                                    return;
                                }
                                // 先绑定View
                                ViewDataBinding binding = container.binding;
                                // Both the discover fragment and the activity container fragment
                                // must exist before anything is bound.
                                if (binding != null && ((MainBottomBinding) binding).mainPager.getDiscoverFragment() != null && ((MainBottomBinding) binding).mainPager.getActivityContainerFragment() != null) {
                                    HomeViewPager homePager = ((MainBottomBinding) binding).mainPager;
                                    ViewGroup root = homePager.getActivityContainerFragment().binding == null ? null : homePager.getActivityContainerFragment().binding.rootLayout;
                                    // If the container fragment has no view yet, nothing is bound; the fragment asks again when its view is made.
                                    if (root == null) {
                                        return;
                                    }
                                    if (homePager.getActivityContainerFragment().binding != null && homePager.getActivityContainerFragment().binding.rootLayout != null && homePager.getActivityContainerFragment().binding != null) {
                                        if(presenter instanceof EntryPresenter) {
                                            EntryPresenter entryPresenter = (EntryPresenter) presenter;
                                            entryPresenter.tabIndex = homePager.getCurrentItem();
                                            // Only displayType 1 with enabled false counts as in
                                            // the match tab, so the entry goes to the discover
                                            // overlay; displayType 1 with enabled true, or any
                                            // other type, uses the container's root layout.
                                            final boolean isInMatchTab = ((EntryModelInfo) entryPresenter.model).displayType == 1 ? !((EntryModelInfo) entryPresenter.model).enabled : false;
                                            if (isInMatchTab) {
                                                presenter.show(homePager.getDiscoverFragment().binding == null ? null : homePager.getDiscoverFragment().binding.overlayLayout, (ViewGroup) container.binding.getRoot(), null);
                                            } else {
                                                presenter.show(homePager.getActivityContainerFragment().binding == null ? null : homePager.getActivityContainerFragment().binding.rootLayout, (ViewGroup) container.binding.getRoot(), null);
                                            }
                                        }
                                        if (homePager.getDiscoverFragment().matchState != null) {
                                            // Observation is tied to the activity's lifecycle, so
                                            // the observer stops when the activity is destroyed.
                                            homePager.getDiscoverFragment().matchState.observe(container, new TabModeObserver(container, presenter));
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Reloads only when the account info is complete and marked paid, passing the stored host
        // field.
        if (accountInfo != null && accountInfo.userAccount != null && accountInfo.userAccount.paid) {
            loadActivity(host, false);
        }
    }

    /**
     * Read by TabModeObserver to decide whether match-state changes should show or hide the main
     * entry.
     */
    public boolean activityShown = false;

}
