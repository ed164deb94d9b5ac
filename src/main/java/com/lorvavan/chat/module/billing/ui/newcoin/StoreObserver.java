/*
 * A LiveData observer shared by three screens, where type, chosen at construction, decides how
 * target and each value are cast. Type 0 handles a coin purchase result, type 1 a language list
 * response, and any other type a matching state number. The purchase and matching branches ignore
 * null values. The language branch treats a null or empty response as a network error and leaves
 * the page.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import anim.ProgressUpdateListener;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.language.LanguagePreferenceActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.MatchingFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import databinding.LanguagePreferenceBinding;
import matching.MatchingAnimator;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class StoreObserver implements Observer {

    public final Object target;
    /**
     * Any value other than 0 or 1 selects the matching branch.
     */
    public final int type;

    public StoreObserver(Object target, int kind) {
        this.type = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        switch (type) {
            case 0:
                CoinStoreFragment coinStoreFragment = (CoinStoreFragment) this.target;
                PurchaseResult sCSiteManager = (PurchaseResult) object;
                Objects.requireNonNull(coinStoreFragment);
                if (sCSiteManager != null) {
                   // Code 1 shows success, refreshes the SKU list, reports true to the coin
                   // callback and may close the store. Code 2 shows failure and reports false. Any
                   // other code does nothing.
                   int code= sCSiteManager.getResult();
                    if (code== 1) {
                        UIHelper.showToast(coinStoreFragment.getString(R.string.purchase_success));
                        coinStoreFragment.skuAdapter.notifyDataSetChanged();
                        LiveHelper.invokeCoinCallback(coinStoreFragment.coinDialog, true);
                        // Closing after success is optional, controlled by the fragment's
                        // dismissOnSuccess flag.
                        if (coinStoreFragment.dismissOnSuccess) {
                            coinStoreFragment.dismissAllowingStateLoss();
                        }
                    } else if (code== 2) {
                        UIHelper.showToast(coinStoreFragment.getString(R.string.purchase_failed));
                        LiveHelper.invokeCoinCallback(coinStoreFragment.coinDialog, false);
                    }
                }
                return;
            case 1:
                LanguagePreferenceActivity languagePreferenceActivity = (LanguagePreferenceActivity) this.target;
                VCProto.UserLanguageResponse userLanguageResponse = (VCProto.UserLanguageResponse) object;
                int defaultValue = LanguagePreferenceActivity.DEFAULT_VALUE;
                Objects.requireNonNull(languagePreferenceActivity);
                if (userLanguageResponse != null) {
                    VCProto.UserLanguageInfo[] userLanguageInfoArr = userLanguageResponse.userLanguageInfos;
                    if (userLanguageInfoArr != null && userLanguageInfoArr.length > 0) {
                        LanguagePreferenceBinding languagePreferenceBinding = (LanguagePreferenceBinding) languagePreferenceActivity.binding;
                        // A null binding stops here without the error toast, since the response
                        // itself held languages.
                        if (languagePreferenceBinding == null) {
                            return;
                        }
                        // maxChoices is stored in pageIndex. Above 1, for example 3, the count
                        // text is shown and filled with 3; at 1 or below it is hidden.
                        languagePreferenceActivity.pageIndex = userLanguageResponse.maxChoices;
                        if (languagePreferenceActivity.pageIndex > 1) {
                            ((LanguagePreferenceBinding) languagePreferenceActivity.binding).selectCountText.setVisibility(View.VISIBLE);
                            ((LanguagePreferenceBinding) languagePreferenceActivity.binding).selectCountText.setText(App.instance.getString(R.string.language_dialog_select_count, languagePreferenceActivity.pageIndex));
                        } else {
                            languagePreferenceBinding.selectCountText.setVisibility(View.GONE);
                        }

                        // Waits until at least 400 ms have passed since startTime. After 150 ms
                        // the delay is 250 ms; after 500 ms it is clamped to 0.
                        long diff = Math.max(0L, 400L - Math.abs(System.currentTimeMillis() - languagePreferenceActivity.startTime));
                        final VCProto.UserLanguageInfo[] finalUserLanguageInfoArr = userLanguageResponse.userLanguageInfos;
                        ((LanguagePreferenceBinding) languagePreferenceActivity.binding).contentView.postDelayed(new com.google.android.exoplayer2.audio.f_2(languagePreferenceActivity,finalUserLanguageInfoArr,5), diff);
                        return;
                    }
                }
                // Reached when the response is null or its language array is null or empty.
                Toast.makeText(App.instance, App.instance.getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
                languagePreferenceActivity.navigateToHome();
                return;
            default:
                MatchingFragment matchingFragment = (MatchingFragment) this.target;
                Integer num = (Integer) object;
                int defaultState = MatchingFragment.DEFAULT_STATE;
                Objects.requireNonNull(matchingFragment);
                if (num != null) {
                    MatchingAnimator matchingAnimator = matchingFragment.animator;
                    int intValue = num.intValue();
                    Objects.requireNonNull(matchingAnimator);
                    // State 0 fills the card and invite text, state 1 starts the progress and
                    // shows the connected view, and state 4 finishes the progress; other states
                    // are ignored.
                    if (intValue != 0) {
                        if (intValue == 1) {
                            // The animator is built once, running 0 to 0.8 over 5000 ms with an
                            // ease-in-out curve, and later state 1 values reuse it.
                            if (matchingAnimator.animator == null) {
                                matchingAnimator.animator = ValueAnimator.ofFloat(0.0f, 0.8f);
                                matchingAnimator.animator.setDuration(5000L);
                                matchingAnimator.animator.addUpdateListener(new ProgressUpdateListener(matchingAnimator,1));
                                matchingAnimator.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            }
                            matchingAnimator.animator.start();

                            matchingAnimator.binding.matchingView.setVisibility(View.GONE);
                            matchingAnimator.binding.connectedView.setVisibility(View.VISIBLE);
                            // Sends message 2 to the animator's handler after 6 seconds.
                            matchingAnimator.handler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(6L));
                            AnalyticsEvents.logAnchorJidEvent("event_matching_success_connect_show", matchingAnimator.anchor.jid);
                            return;
                        } else if (intValue != 4) {
                            return;
                        } else {
                            // Without a binding or an existing animator nothing happens. Otherwise
                            // it ends the animator and detaches its listeners before setting the
                            // progress to 1.0.
                            if (matchingAnimator.binding != null) {
                                ValueAnimator valueAnimator = matchingAnimator.animator;
                                if (valueAnimator != null) {
                                    valueAnimator.end();
                                    matchingAnimator.animator.removeAllUpdateListeners();
                                    matchingAnimator.binding.progress.setProgress(1.0f);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    } else {
                        // Fills the invite text from the anchor's nickname.
                        matchingAnimator.binding.anchorCard.setAnchorInfo(matchingAnimator.anchor);
                        String string = matchingAnimator.context.getResources().getString(R.string.call_inviting, matchingAnimator.anchor.vcard.nickName);
                        matchingAnimator.binding.inviteText.setText(string);
                        return;
                    }
                }
                return;
        }
    }
}
