/*
 * Serves three LiveData targets, chosen by type. Type 0 handles the language list response for
 * LanguagePreferenceActivity, type 1 drives the matching wait screen of WaitModeAnchorFragment
 * from integer states, and any other type passes the value to a ResultCallback. target is cast
 * according to type, so the pair given to the constructor must agree or onChanged throws
 * ClassCastException.
 */
package app.language.preference;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.databinding.RecyclerBinding6;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.activities.view.AnimatorUpdateDispatcher;
import com.lorvavan.chat.module.language.LanguagePreferenceActivity;
import com.lorvavan.chat.module.live.fragment.WaitModeAnchorFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import com.lorvavan.chat.utility.ResultCallback;

import anchorstate.AnchorStateHolder;

import java.util.concurrent.TimeUnit;

public final class ResultObserver implements Observer {
    public final int type;
    public final Object target;

    public ResultObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // Mirrors the dialog's list handling, using pendingCount as the choice cap and
            // startTime as the opening time; an empty or null response shows a toast and calls
            // backToHome instead.
            case 0:
                LanguagePreferenceActivity activity = (LanguagePreferenceActivity) target;
                VCProto.UserLanguageResponse userLanguageResponse = (VCProto.UserLanguageResponse) obj;
                activity.getClass();
                if (userLanguageResponse != null && (userLanguageResponse != null) && (userLanguageResponse.userLanguageInfos != null) && userLanguageResponse.userLanguageInfos.length > 0) {
                    if (activity.binding == null) {
                        return;
                    }
                    activity.pendingCount = userLanguageResponse.maxChoices;
                    if (activity.pendingCount > 1) {
                        activity.binding.titleText.setVisibility(View.VISIBLE);
                        activity.binding.titleText.setText(App.instance.getString(R.string.language_dialog_select_count, Integer.valueOf(activity.pendingCount)));
                    } else {
                        activity.binding.titleText.setVisibility(View.GONE);
                    }
                    // The list appears no sooner than 400 ms after startTime; for example, a
                    // response 100 ms after start is shown 300 ms later.
                    activity.binding.container.postDelayed(() -> showLanguages(activity, userLanguageResponse.userLanguageInfos), Math.max(0L, 400L - Math.abs(System.currentTimeMillis() - activity.startTime)));
                    return;
                }
                Toast.makeText(App.instance, App.instance.getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
                activity.backToHome();
                return;
            // State 0 fills in the anchor's head view and inviting text, 1 starts the connect
            // progress, and 4 completes it; a null state and every other value do nothing.
            case 1:
                WaitModeAnchorFragment fragment = (WaitModeAnchorFragment) target;
                Integer state = (Integer) obj;
                if (state != null) {
                    AnchorStateHolder waitModeHelper = fragment.waitModeHelper;
                    int intValue = state.intValue();
                    // States 0 and 1 both read this anchorInfo, so it must be set before they
                    // arrive.
                    VCProto.AnchorInfo anchorInfo = waitModeHelper.anchorInfo;
                    if (intValue != 0) {
                        if (intValue != 1) {
                            // State 4 acts only once state 1 has created the animator. It ends the
                            // animator and drops its listeners before forcing full progress, so a
                            // late update cannot pull the bar back below 1.0. The animator is then
                            // released so a later state 1 builds a fresh one with its listener.
                            if (intValue == 4 && waitModeHelper.binding != null) {
                                if (waitModeHelper.progressAnimator != null) {
                                    waitModeHelper.progressAnimator.end();
                                    waitModeHelper.progressAnimator.removeAllUpdateListeners();
                                    waitModeHelper.binding.progress.setProgress(1.0f);
                                    waitModeHelper.progressAnimator = null;
                                }
                            }
                        } else {
                            // The animator is built once and reused; calling start() on a later
                            // state 1 replays it from 0 toward 0.8 over 5000 ms.
                            if (waitModeHelper.progressAnimator == null) {
                                waitModeHelper.progressAnimator = ValueAnimator.ofFloat(0.0f, 0.8f);
                                waitModeHelper.progressAnimator.setDuration(5000);
                                waitModeHelper.progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher(waitModeHelper, 1));
                                waitModeHelper.progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            }
                            waitModeHelper.progressAnimator.start();
                            waitModeHelper.binding.contentLayout.setVisibility(View.GONE);
                            waitModeHelper.binding.rootLayout.setVisibility(View.VISIBLE);
                            // TimeUnit turns 6 seconds into 6000 ms, so message 2 is sent one
                            // second after the 5000 ms animation would end.
                            waitModeHelper.handler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(6));
                            AnalyticsEvents.logAnchorJidEvent("event_matching_success_connect_show", anchorInfo.jid);
                        }
                    } else {
                        waitModeHelper.binding.headView.setAnchorInfo(anchorInfo);
                        // The inviting text is formatted with the anchor's vcard nickname.
                        waitModeHelper.binding.statusText.setText(waitModeHelper.context.getResources().getString(R.string.call_inviting, anchorInfo.vcard.nickName));
                    }
                } else {
                    int mode = WaitModeAnchorFragment.FRAGMENT_MODE;
                    fragment.getClass();
                }
                return;
            default:
                // Any type other than 0 or 1 hands the raw value to the callback unchanged.
                ResultCallback callback = (ResultCallback) target;
                callback.onResult(obj);
                return;
        }
    }

    /** Shows the language list; the confirm button is enabled only when a language is already selected. */
    private static void showLanguages(LanguagePreferenceActivity activity, VCProto.UserLanguageInfo[] languages) {
        RecyclerBinding6 binding = activity.binding;
        binding.progressBar.setVisibility(android.view.View.GONE);
        binding.recycler.setVisibility(android.view.View.VISIBLE);
        binding.recycler.init(new LanguageAdapterFactory(activity));
        // The recycler gets a resizable copy, but its items are the response's own objects, so
        // taps edit them directly.
        binding.recycler.setData(new java.util.ArrayList<Object>(java.util.Arrays.asList(languages)));
        java.util.List<VCProto.UserLanguageInfo> selected = activity.getSelectedLanguages();
        if (selected.size() > 0) {
            binding.button.setBackgroundResource(R.drawable.btn_langeuage_preference_selector);
            binding.button.setEnabled(true);
        } else {
            binding.button.setBackgroundResource(R.drawable.btn_langeuage_preference_disable);
            binding.button.setEnabled(false);
        }
        // This screen always reports login as its source.
        activity.reportSelection("login", "event_language_preference_dialog_show", selected);
    }
}
