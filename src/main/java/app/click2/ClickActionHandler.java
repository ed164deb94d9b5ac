/*
 * Routes a click to one of many screen-specific actions, chosen by an integer code fixed at
 * construction. The stored target is cast to whatever type that code's branch expects. Codes 0 and
 * 4 to 13 each have their own case, and every other code falls through to the show-spin flow on a
 * ShowFragment. A target that does not match its code fails with ClassCastException only when the
 * click happens.
 */
package app.click2;

import app.session.AccountUtils;

import deleteaccount.DeleteAccountFragment;
import app.account.DeleteAccountFragment2;

import app.analytics.AnalyticsEvents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.VideoPhotoActivity;
import com.lorvavan.chat.module.live.fragment.AnchorOnlineFragment;
import billing2.LanveBexFragment;
import com.lorvavan.chat.module.login.AccountLoginDialog;
import com.lorvavan.chat.module.match.AutoGreetManager;
import com.lorvavan.chat.module.match.AutoGreetObservable;
import com.lorvavan.chat.module.match.CardLikeButton;
import com.lorvavan.chat.module.mine.MineFragment;
import com.lorvavan.chat.module.profile.ProfileFragment;
import com.lorvavan.chat.module.setting.SettingActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.prefs.ConfigPreferences;


import app.language.preference.PagingState;
import app.language.preference.LanguagePreferenceDialog;

import payment.dialog.OrderFailedDialogFragment;

import permission.PermissionHelper;

import app.codec.ConversationService;

import app.session.SessionManager;

import app.show.AnchorLoader;
import app.show.AnchorsLoadedConsumer;
import app.show.ShowFragment;
import app.show.ShowLoadErrorConsumer;

import app.config3.StoragePermissions;

import java.util.Arrays;

/**
 * Keeps only the constructor's pair of target and code, so a separate instance is needed for each
 * view and behaviour it serves.
 */
public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Drives the switch in onClick; values such as 1, 2, 3 or anything above 13 match no case and
     * run the default branch.
     */
    public final int action;
    /**
     * Must have the type the selected branch casts to, for example a Dialog for code 0 or a
     * ShowFragment for the default branch.
     */
    public final Object target;

    public ClickActionHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The default branch uses this counter as a 0/1 flag.
        int i = 0;
        switch (this.action) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                dialog.cancel();
                return;
            // The dialog is dismissed before the click is forwarded, so the fragment's own
            // listener runs after dismissal and receives the same clicked view.
            case 4:
                OrderFailedDialogFragment orderFailedDialog = (OrderFailedDialogFragment) this.target;
                orderFailedDialog.dismissAllowingStateLoss();
                View.OnClickListener onClickListener = orderFailedDialog.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                    return;
                }
                return;
            case 5:
                MessageUserFragment messageUserFragment = (MessageUserFragment) this.target;
                // Any exception while building or showing the purchase dialog is caught and the
                // click ends silently; storyIndex is passed as its decimal string.
                try {
                    AnalyticsEvents.logEventWithDefaults("event_chatroom_free_message_dialog_click");
                    LanveBexFragment lanveBexFragment = LanveBexFragment.newInstance("free_message_top_dialog", messageUserFragment.sourceTag, String.valueOf(messageUserFragment.storyIndex), messageUserFragment.storyId);
                    lanveBexFragment.show(messageUserFragment.getChildFragmentManager(), lanveBexFragment.getClass().getSimpleName());
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 6:
                ReportDialog reportDialog = (ReportDialog) this.target;
                reportDialog.submitReport(false);
                return;
            case 7:
                VideoPhotoActivity videoPhotoActivity = (VideoPhotoActivity) this.target;
                videoPhotoActivity.finish();
                return;
            case 8:
                AnchorOnlineFragment anchorOnlineFragment = (AnchorOnlineFragment) this.target;
                // The call state is reset to NORMAL before the checks below, so the reset happens
                // even when no anchor is set or the activity is no longer alive.
                App.instance.conversationState.setValue(CallState.NORMAL);
                if (anchorOnlineFragment.anchorInfo != null && LiveHelper.isActivityAlive(anchorOnlineFragment.getActivity())) {
                    VCProto.AnchorInfo anchorInfo = anchorOnlineFragment.anchorInfo;
                    AnalyticsEvents.logAnchorJidEvent("event_matching_success_hello_click", anchorInfo != null ? anchorInfo.jid : "");
                    MessageChatActivity.launchFromMatch(anchorOnlineFragment.getContext(), anchorOnlineFragment.anchorInfo.jid, "match_success_other");
                    // The shared greeting manager is created on first use and reused by later
                    // clicks.
                    if (AutoGreetManager.sharedInstance == null) {
                        AutoGreetManager.sharedInstance = new AutoGreetManager();
                    }
                    AutoGreetManager autoGreetManager = AutoGreetManager.sharedInstance;
                    String jid = anchorOnlineFragment.anchorInfo.jid;
                    // After the chat screen is launched, greeting work for this anchor's jid is
                    // handed to ConversationService, and then the host activity is finished.
                    ConversationService.execute(new AutoGreetObservable(autoGreetManager, jid));
                    anchorOnlineFragment.getActivity().finish();
                    return;
                }
                return;
            case 9:
                ((AccountLoginDialog) this.target).binding.buyText.setText("");
                return;
            case 10:
                // Delegates to the button's static handler, passing the clicked view along.
                CardLikeButton.dispatchClick((CardLikeButton) this.target, v);
                return;
            case 11:
                MineFragment mineFragment = (MineFragment) this.target;
                FragmentActivity activity = mineFragment.getActivity();
                // overridePendingTransition is called after startActivity so the slide animations
                // apply to this transition into settings.
                activity.startActivity(new Intent(activity, SettingActivity.class));
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                return;
            case 12:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                // From Android 13 (TIRAMISU) on, the photo selector opens without a storage
                // permission check. Below that, the first two entries of
                // StoragePermissions.permissions must already be granted. Otherwise a request with
                // code 5 is made and this click ends without opening the album.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    UIHelper.openPhotoSelector(profileFragment.getActivity());
                    return;
                } else if (!PermissionHelper.hasPermissions(profileFragment.requireActivity(), Arrays.copyOf(StoragePermissions.permissions, 2))) {
                    PermissionHelper.requestPermissions(profileFragment, profileFragment.getString(R.string.permission_dialog_desc), 5, Arrays.copyOf(StoragePermissions.permissions, 2));
                    return;
                } else if (UIHelper.isActivityAlive(profileFragment.getActivity())) {
                    UIHelper.getPhotoFromAlbum(profileFragment.getActivity());
                    return;
                } else {
                    return;
                }
            case 13:
                DeleteAccountFragment2 deleteAccountScreen = (DeleteAccountFragment2) this.target;
                // The confirmation dialog gets an empty argument bundle; only its listener is
                // configured.
                Bundle bundle = new Bundle();
                DeleteAccountFragment deleteAccountFragment = new DeleteAccountFragment();
                deleteAccountFragment.setArguments(bundle);
                // The screen itself answers the dialog: sure applies for deletion.
                deleteAccountFragment.listener = deleteAccountScreen;
                deleteAccountFragment.show(deleteAccountScreen.getChildFragmentManager(), "DeleteAccountFragment");
                return;
            default:
                ShowFragment showFragment = (ShowFragment) this.target;
                // With lastTimestamp at 10000, a click at 10700 differs by 700 and is dropped,
                // while one at 11200 is accepted and stored. Math.abs also drops clicks if the
                // clock has moved back by less than a second.
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore clicks that come within a second of the previous one
                if (Math.abs(currentTimeMillis - showFragment.lastTimestamp) < 1000) {
                    return;
                }
                // The time is stored before the network check, so a click that is refused for lack
                // of network still starts a new one-second window.
                showFragment.lastTimestamp = currentTimeMillis;
                if (!DeviceUtils.isNetworkAvailable(showFragment.getContext())) {
                    AnalyticsEvents.logShowSpinClick("no network", false);
                    Toast.makeText(App.instance, App.instance.getString(R.string.error_no_network_des), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The language dialog is considered only while the config is loading, the
                // "language_update" preference is false and isError is unset. Each such click
                // raises pageIndex by one until it reaches pageSize. Then it sets isError and
                // shows the dialog once. For example, with pageSize 3 and pageIndex 0, three
                // clicks bring the index to 3 and the fourth shows the dialog.
                PagingState languageConfig = SessionManager.getInstance().getLanguageConfig();
                boolean showLanguageDialog;
                if (!languageConfig.isLoading || ConfigPreferences.getInstance().readBoolean("language_update") || languageConfig.isError) {
                    showLanguageDialog = false;
                } else {
                    int pageIndex = languageConfig.pageIndex;
                    if (pageIndex >= languageConfig.pageSize) {
                        languageConfig.isError = true;
                        showLanguageDialog = true;
                    } else {
                        languageConfig.pageIndex = pageIndex + 1;
                        showLanguageDialog = false;
                    }
                }
                // Showing the dialog does not end the click; the spin checks below still run.
                if (showLanguageDialog) {
                    LanguagePreferenceDialog.show((AppCompatActivity) showFragment.getContext(), "show");
                }
                // A spin is allowed when the stored remaining count is any nonzero value or the
                // user is VIP.
                if (ConfigPreferences.getInstance().readInt("show_fruit_remain") != 0 || AccountUtils.isVip()) {
                    i = 1;
                }
                if (i == 0) {
                    AnalyticsEvents.logShowSpinClick("no times", false);
                    // With no spins left, the VIP purchase dialog appears only if the root view
                    // belongs to an alive AppCompatActivity; otherwise the click ends after
                    // logging.
                    Activity activityFromView = UIHelper.getActivityFromView(showFragment.binding.getRoot());
                    if (UIHelper.isActivityAlive(activityFromView) && (activityFromView instanceof AppCompatActivity)) {
                        LanveBexFragment vipDialog = LanveBexFragment.newInstance("show_vip_dialog", "show", null, null);
                        vipDialog.show(((AppCompatActivity) activityFromView).getSupportFragmentManager(), vipDialog.getClass().getSimpleName());
                        return;
                    }
                    return;
                }
                // On a permitted spin, the fragment is marked busy and loaded, the wake lock is
                // taken and the window view is refreshed before any anchors arrive.
                AnalyticsEvents.logShowSpinClick(null, true);
                showFragment.isIdle = false;
                showFragment.hasLoaded = true;
                showFragment.updateWakeLock(true);
                showFragment.binding.windowsView.refresh();
                // The fragment's disposables are cleared before the new fetch is added, so only
                // the latest request is held there. The fetch asks for 4 anchors tagged "click",
                // and the two consumers receive the result or the error.
                showFragment.disposables.clear();
                showFragment.disposables.add(AnchorLoader.fetchAnchors(showFragment.getContext(), 4, "click", new AnchorsLoadedConsumer(showFragment), new ShowLoadErrorConsumer(showFragment)));
                return;
        }
    }
}
