/*
 * Routes clicks from many unrelated screens through one listener class. The constructor stores a
 * target object and an integer type, and onClick casts the target to the class that type expects
 * and runs that screen's action. Types 0 to 10 each map to one screen, and any other value treats
 * the target as a ShowFragment. A target whose class does not match its type fails with a
 * ClassCastException only when clicked, so callers must pair them correctly. The listener keeps no
 * state beyond these two fields and reads or changes the target's fields directly.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvavan.chat.module.like.ShipActionHandler;
import com.lorvavan.chat.module.billing.ui.coin.RechargeResultListener;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.module.login.AccountLoginDialog;
import com.lorvavan.chat.module.match.cover.CardCoverLayout;
import com.lorvavan.chat.module.messages.jump.WebContainerActivity;
import com.lorvavan.chat.module.mine.MineFragment;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.mine.UserDetailAnchorFragment2;
import com.lorvavan.chat.module.mine.item.ParaMineInfoView;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.Map;

import app.analytics.AnalyticsEvents;
import app.chat.message2.TextBaseMessage;
import ui.base.BaseWebFragment;
import app.show.ShowFragment;
import payment.dialog.PaymentPendingDialog;
import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.MatchState;
import billing2.LanveBexFragment;

public final class InvokeClickListener implements View.OnClickListener {

    /**
     * Chooses which branch of onClick runs, and therefore which class the target must be.
     */
    public final int type;
    /**
     * The screen or object the click acts on; its runtime class must match the type.
     */
    public final Object target;

    public InvokeClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Type 0 handles the completed and incomplete buttons of IntentPaymentActivity;
                // clicks from any other view id do nothing.
                IntentPaymentActivity activity = (IntentPaymentActivity) target;
                int viewId = v.getId();
                // If orderExtras is null, both analytics events are skipped, but the pending
                // dialog still shows with only the timeout argument.
                if (viewId == R.id.tv_completed) {
                    if (activity.orderExtras != null) {
                        Bundle params = activity.orderExtras;
                        Map<String, Object> eventParams = AnalyticsEvents.createBaseParams();
                        Map<String, Object> paymentParams = AnalyticsEvents.createBundleParams(params);
                        eventParams.putAll(paymentParams);
                        AnalyticsEvents.logEvent("event_upi_payment_complete_click", eventParams);
                    }
                    Bundle paymentParams = activity.orderExtras;
                    int pendingTimeOut = activity.pendingTimeout;
                    PaymentPendingDialog dialog = new PaymentPendingDialog();
                    Bundle paymentArgs = new Bundle();
                    // Copies the order extras into a fresh bundle, so the dialog's arguments hold
                    // both the order fields and pendingTimeOut.
                    if (paymentParams != null) paymentArgs.putAll(paymentParams);
                    paymentArgs.putInt("pendingTimeOut", pendingTimeOut);
                    dialog.setArguments(paymentArgs);
                    dialog.show(activity.getSupportFragmentManager(), "PaymentSuccess");


                    if (activity.orderExtras != null) {
                        Bundle params = activity.orderExtras;
                        Map<String, Object> eventParams = AnalyticsEvents.createBaseParams();
                        Map<String, Object> paymentParams2 = AnalyticsEvents.createBundleParams(params);
                        eventParams.putAll(paymentParams2);
                        AnalyticsEvents.logEvent("event_upi_payment_polling_dialog_show", eventParams);
                    }
                } else if (viewId == R.id.tv_incomplete) {
                    if (activity.orderExtras != null) {
                        Bundle params = activity.orderExtras;
                        Map<String, Object> eventParams = AnalyticsEvents.createBaseParams();
                        Map<String, Object> paymentParams = AnalyticsEvents.createBundleParams(params);
                        eventParams.putAll(paymentParams);
                        AnalyticsEvents.logEvent("event_upi_payment_incomplete_click", eventParams);
                    }
                    activity.finish();
                }
                break;
            }
            case 1: {
                // Type 1 tells the recharge listener, if one is set, that the store closed. It
                // then dismisses the fragment with state loss allowed, so dismissal does not throw
                // after the state has been saved.
                CoinStoreFragment f = (CoinStoreFragment) target;
                RechargeResultListener callback = f.coinDialog;
                if (callback != null) {
                    callback.onClose();
                }
                f.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                TextBaseMessage extra = (TextBaseMessage) target;
                // extraText selects the action: "a1" opens the user's details, "a20" opens
                // the in-app web container, and "a21" opens the URL through UIHelper. Any other
                // value does nothing.
                if (TextUtils.equals(extra.extraText, "a1")) {
                    // Opens user details for the JID held in extraLabel, with the root from
                    // UIHelper.getRoot.
                    UserDetailActivity.startWithJid(v.getContext(), extra.extraLabel, "chatroom", UIHelper.getRoot(v.getContext()), -1);
                } else if (TextUtils.equals(extra.extraText, "a20")) {
                    AnalyticsEvents.logH5PageShow(extra.extraText);
                    Bundle data = new Bundle();
                    // The URL and title come from the message's extras under web-url and
                    // web-title.
                    data.putString("EXTRA_URL", extra.getExtra("web-url"));
                    data.putString("web-title", extra.getExtra("web-title"));
                    try {
                        Context context = v.getContext();
                        // A missing URL throws inside the try, and the empty catch absorbs it, so
                        // no activity starts. A failure in startActivity is absorbed the same way.
                        if (data.getString("EXTRA_URL") == null) {
                            throw new RuntimeException("invalid order url, please set up url through Intents.EXTRA_URL");
                        }
                        Intent intent = new Intent(context, WebContainerActivity.class);
                        // The web container receives the URL and title nested in a bundle under
                        // extra_bundle.
                        intent.putExtra("extra_bundle", data);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                } else if (TextUtils.equals(extra.extraText, "a21")) {
                    AnalyticsEvents.logH5PageShow(extra.extraText);
                    Context context = v.getContext();
                    // Unlike a20, the URL goes to UIHelper.openUrl instead of the web container,
                    // and it is not checked for null here.
                    UIHelper.openUrl(context, extra.getExtra("web-url"));
                }
                break;
            }
            case 3: {
                MessageUserFragment item = (MessageUserFragment) target;
                // Type 3 turns off free messages for this chat fragment and hides the sticker
                // frame.
                item.freeMessageEnabled = false;
                item.binding.stickerFrame.getRoot().setVisibility(View.GONE);

                break;
            }
            case 4: {
                AccountLoginDialog item = (AccountLoginDialog) target;
                // Type 4 toggles password visibility in the login dialog. The flag flips first,
                // and the input type, cursor and eye icon all follow its new value.
                item.passwordVisible = !item.passwordVisible;
                // When visible, the field uses the visible-password variation without suggestions;
                // when hidden, it goes back to the masked password type.
                item.binding.gvDiamond.setInputType(item.passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                // Puts the cursor back at the end of the text after the input type changes.
                item.binding.gvDiamond.setSelection(item.binding.gvDiamond.getText().length());
                // Visible text shows the closed-eye drawable, and masked text shows the open-eye
                // one.
                item.binding.messageFirst.setImageResource(item.passwordVisible ? R.drawable.eye_close_dark : R.drawable.eye_open_dark);
                break;
            }
            case 5: {
                MatchCardFragment item = (MatchCardFragment) target;
                // Type 5 swipes away the top card only while the match state is MATCH_RESULT; in
                // any other state the click is ignored.
                if (item.matchState.getValue() == MatchState.MATCH_RESULT) {
                    item.swipeOutTopCard();
                }
                break;
            }
            case 6: {
                // Type 6 hands the clicked view to CardCoverLayout's static retry handler.
                CardCoverLayout.startRetryOnEmptyButtonClick((CardCoverLayout) target, v);
                break;
            }
            case 7: {
                BaseWebFragment fragment = (BaseWebFragment) target;

                // Type 7 retries loading the web fragment. Nothing happens while a refresh is
                // running, which prevents overlapping loads; otherwise the empty view is hidden
                // before loadData.
                if (!fragment.binding.refreshLayout.isRefreshing()) {
                    fragment.binding.emptyView.setVisibility(View.GONE);
                    fragment.loadData();
                }
                break;
            }
            case 8: {
                Fragment fragment = (MineFragment) target;
                // Type 8 builds the store dialog with the "vip_store" and "me" arguments and shows
                // it through MineFragment's child fragment manager, so the dialog belongs to that
                // fragment.
                BaseDialogFragment dialogFragment = LanveBexFragment.newInstance("vip_store", "me", null, null);
                dialogFragment.show(fragment.getChildFragmentManager(), dialogFragment.getClass().getSimpleName());
                break;
            }
            case 9: {
                UserDetailAnchorFragment2 item = (UserDetailAnchorFragment2) target;
                // Type 9 opens the report dialog for the anchor's JID only when
                // CallDialogChecker.showIfBlocked returns false.
                if (!CallDialogChecker.showIfBlocked(item.jid)) {
                    ReportDialog report = ReportDialog.newInstance(item.jid, "details");
                    report.show(item.getChildFragmentManager(), "ReportFragment");

                }
                break;
            }
            case 10: {
                ((ParaMineInfoView) target).onSignInClick(v);
                break;
            }
            default: {
                // Every type above 10 or below 0 ends up here. The icon view is disabled, then the
                // windows view takes a snapshot whose result goes to a ShipActionHandler for this
                // fragment with type 12.
                ShowFragment showFragment = (ShowFragment) target;
                showFragment.binding.iconView.setEnabled(false);
                showFragment.binding.windowsView.snapshot(new ShipActionHandler(showFragment, 12));
            }
        }
    }
}
