/*
 * Requests the current activity configuration from the server and, when it carries a usable main
 * entry, attaches that entry to the home screen. loadEntry skips the request when a handled main
 * entry is already stored, unless requestNow is set. The requesting flag keeps a second request
 * from starting while one is in flight. On success the callback rebuilds
 * ChatEntryHelper.entryStore, registers this object for account changes, and places the entry
 * either in the discover page overlay or in the activity container. onChange runs loadEntry again
 * with the stored host whenever a paid account is reported.
 */
package com.lorvavan.chat.module.home;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.session.AccountInfoListener;
import app.session.SessionManager;
import activity.ActivityEntry;
import app.message.ChatEntryHelper;
import app.callbacks2.MultiTaskCallback;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import app.databinding.MatchCardBinding2;
import com.lorvavan.chat.module.match.MatchCardFragment;
import db.BaseCardPresenter;
import db.EntryModelInfo;
import entrytype.EntryType;
import app.dialog.EntryPresenter;
import app.prefs.ConfigPreferences;

import java.util.Objects;

public final class MainEntryLoader implements AccountInfoListener {

    public interface EntryHost {

    }

    /**
     * Host that onChange passes to loadEntry. It must be set for a reload to attach anything,
     * since a null host stops the success path after the store is updated.
     */
    public EntryHost entryHost;
    /**
     * True from the moment a request is sent until its success or failure callback runs. Any
     * loadEntry call in that window returns at once.
     */
    public boolean requesting = false;
    /**
     * Set to true once a valid, unhandled main entry reaches a non-null host, and reset by onFail.
     * EntryStateObserver toggles the entry only while this is true.
     */
    public boolean entryFailed = false;

    public final void loadEntry(EntryHost runnable, boolean requestNow) {
        ActivityEntry entryStore = ChatEntryHelper.entryStore;
        if (entryStore != null) {
            EntryType mainType = EntryType.ENTRY_TYPE_MAIN;
            // Example: with a handled main entry stored, loadEntry(host, false) returns here,
            // while loadEntry(host, true) goes on to request again.
            if (entryStore.getEntry(mainType) != null && !requestNow && entryStore.getEntry(mainType).handled) {
                return;
            }
        }

        if (requesting) {
            return;
        }

        requesting = true;

        ApiHelper.requestActivity(null, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                VCProto.ActivityResponse activityResponse = (VCProto.ActivityResponse) response;
                Objects.toString(activityResponse);

                // The listener is registered on every successful response, before the response is
                // checked.
                SessionManager.getInstance().addAccountListener(MainEntryLoader.this);
                ActivityEntry activityEntry = null;
                if (activityResponse == null) {
                    ChatEntryHelper.entryStore = null;
                } else if (activityResponse.status == 2) {
                    ConfigPreferences.getInstance().saveString("current_activity_config", "");
                    ChatEntryHelper.entryStore = null;
                } else if (!TextUtils.isEmpty(activityResponse.id)
                        && activityResponse.mainEntryInfo != null) {
                    activityEntry = new ActivityEntry(activityResponse);
                    ChatEntryHelper.entryStore = activityEntry;
                } else {
                    // invalid response
                    ChatEntryHelper.entryStore = null;
                }

                // The flag is cleared after the store is updated and before any early return, so
                // later calls can request again.
                requesting = false;

                ActivityEntry entry = activityEntry;
                if (entry == null) {
                    return;
                }

                BaseCardPresenter loader = entry.getEntry(EntryType.ENTRY_TYPE_MAIN);
                // Only a main entry whose content is valid and not yet handled is attached; any
                // other entry ends the callback here.
                if (loader != null && loader.isContentValid() && !loader.handled) {
                    // A non-null host must be a MultiTaskCallback whose target is a HomeActivity, or
                    // the cast below throws.
                    if (runnable == null) {
                        return;
                    }

                    // The flag is set before the activity and view checks below, so it stays true
                    // even when one of those checks returns early.
                    entryFailed = true;
                    HomeActivity activity = (HomeActivity) ((MultiTaskCallback) runnable).target;
                    // A finishing or destroyed activity ends the attach quietly, as does a missing
                    // binding, discover fragment or entry container below.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }

                    if (activity.binding == null) {
                        return;
                    }

                    MatchCardFragment discoverFragment = activity.binding.mainPager.getDiscoverFragment();
                    if (discoverFragment == null) {
                        return;
                    }
                    if (activity.binding.mainPager.getActivityContainerFragment() == null
                            || activity.binding.mainPager.getActivityContainerFragment().getEntryContainer() == null) {
                        return;
                    }
                    if (activity.binding.mainPager.getActivityContainerFragment().getEntryContainer() == null) {
                        return;
                    }

                    // Only EntryPresenter loaders are attached. pageIndex records the tab
                    // open at attach time.
                    if (loader instanceof EntryPresenter) {
                        ((EntryPresenter) loader).tabIndex = activity.binding.mainPager.getCurrentItem();
                        // Display type 1 with enabled false puts the entry in the discover page
                        // overlay, passing a null parent if that fragment has no binding yet.
                        // Every other case uses the activity container's entry container.
                        if (((EntryModelInfo) loader.model).displayType == 1) {
                            boolean isBoosterOn = ((EntryModelInfo) loader.model).enabled;
                            if (!isBoosterOn) {
                                // attach to the discover page
                                ViewDataBinding discoverFragmentViewBinding =
                                        activity.binding.mainPager.getDiscoverFragment().binding;
                                loader.show(discoverFragmentViewBinding == null
                                        ? null
                                        : ((MatchCardBinding2) discoverFragmentViewBinding).overlayLayout,
                                        (ViewGroup) activity.binding.getRoot(), null);
                            } else {
                                loader.show(activity.binding.mainPager.getActivityContainerFragment().getEntryContainer(),
                                        (ViewGroup) activity.binding.getRoot(), null);
                            }
                        } else {
                            loader.show(activity.binding.mainPager.getActivityContainerFragment().getEntryContainer(),
                                    (ViewGroup) activity.binding.getRoot(), null);
                        }
                    }
                    // observe match state changes of the discover page
                    if (activity.binding.mainPager.getDiscoverFragment().matchState != null) {
                        activity.binding.mainPager.getDiscoverFragment().matchState
                                .observe(activity, new EntryStateObserver(activity, loader));
                    }
                }
            }

            @Override
            public void onFail(String errortext) {
                requesting = false;
                // A failed request also clears entryFailed, so EntryStateObserver stops toggling
                // the entry.
                entryFailed = false;
            }
        });
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        // Only a paid account triggers a reload. Passing false means a main entry already marked
        // handled is not requested again.
        if (accountInfo == null || accountInfo.userAccount == null) {
            return;
        }
        if (accountInfo.userAccount.paid) {
            loadEntry(entryHost, false);
        }
    }
}
