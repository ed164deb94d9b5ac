/*
 * Drives the "was this FAQ helpful" footer on a FAQ detail screen through one shared instance that
 * holds the screen's views. getViewsPrepared must bind those views before updateEvaluateFaq or the
 * advice dialog's confirm button runs, because both use the fields without null checks. A rating
 * swaps the rating controls for the post-rating area, stores the result through GarriMexDBHelper
 * and sends a helpful statistic. An unhelpful rating also shows the advice entry and, depending on
 * the bundle from setFaqDetailBundle, posts a support event. The advice dialog posts free-text
 * feedback as JSON and then hides the whole footer.
 */
package net.garrimex.ui.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;


import com.parau.pro.videochat.R;
import net.garrimex.common.API;
import net.garrimex.common.ConfigValues;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.ui.dialog.AlertDialog;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.data.event.SupportActionEvent;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.ui.adapter.TextWatcherAdapter;

import com.alibaba.fastjson.JSONObject;

public class FaqEvaluateHelper {

    /**
     * These views belong to whichever screen last called getViewsPrepared. Because the instance is
     * shared, they stay bound until the next call replaces them.
     */
    private ViewGroup mEvaluateFaqLayout;
    private ViewGroup mAfterEvaluateLayout;
    private AppCompatTextView mTvAdvice;
    /**
     * May be null. It is read only in the unhelpful branch of updateEvaluateFaq.
     */
    private Bundle faqDetailBundle;
    private LinearLayout mQuestionFooter;

    public void getViewsPrepared(LinearLayout questionFooter, ViewGroup evaluateFaqLayout,
                                 ViewGroup afterEvaluateLayout, AppCompatTextView tvAdvice) {
        mQuestionFooter = questionFooter;
        mEvaluateFaqLayout = evaluateFaqLayout;
        mAfterEvaluateLayout = afterEvaluateLayout;
        mTvAdvice = tvAdvice;
        // The footer's visibility is set once per binding from a constant toggle. Nothing in this
        // class shows the footer again after the advice dialog hides it.
        mQuestionFooter.setVisibility(Const.TOGGLE_EVALUATE_DETAIL_FAQ ? View.VISIBLE : View.GONE);
    }

    public void showAdviceAlert(final Context context, final String faqId) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.garrimex_dia_advice)
                .setWidthByDevice()
                .create();
        final EditText etFeedback = (EditText) dialog.getView(R.id.garrimex_et_feedback);
        final TextView tvConfirm = (TextView) dialog.getView(R.id.garrimex_tv_confirm);

        // Cancel only closes the dialog and sends nothing.
        dialog.setOnClickListener(R.id.garrimex_tv_cancel, v -> dismissAdviceDialog(dialog, v));

        // Confirm is enabled and fully opaque only while the trimmed text is non-empty. For
        // example, "   " trims to "", which disables it and sets alpha to 0.5.
        etFeedback.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvConfirm.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                tvConfirm.setAlpha(TextUtils.isEmpty(s.toString().trim()) ? 0.5f : 1f);
            }
        });

        tvConfirm.setOnClickListener(v -> {
            String advice = etFeedback.getText().toString().trim();
            // Repeats the empty check for clicks that happen before the watcher has run on any
            // text change.
            if (TextUtils.isEmpty(advice)) {
                Toast.makeText(context, context.getString(R.string.garrimex_faq_feedback), Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes before the request is sent. The request has a null callback, so
            // its outcome is never observed, and the footer is hidden either way.
            dialog.dismiss();

            postFeedbackOnFaq(faqId, etFeedback.getText().toString().trim(),
                    String.valueOf(System.currentTimeMillis()));
            mQuestionFooter.setVisibility(View.GONE);
        });
        dialog.show();
    }

    /**
     * Both branches hide the rating controls and show the post-rating area, and only an unhelpful
     * rating reveals the advice entry. Storing the rating and sending the statistic happen for
     * both outcomes.
     */
    public void updateEvaluateFaq(boolean isHelpful, String faqId, String itemId) {
        if (isHelpful) {
            mEvaluateFaqLayout.setVisibility(View.GONE);
            mAfterEvaluateLayout.setVisibility(View.VISIBLE);
            mTvAdvice.setVisibility(View.GONE);
        } else {
            mEvaluateFaqLayout.setVisibility(View.GONE);
            mAfterEvaluateLayout.setVisibility(View.VISIBLE);
            mTvAdvice.setVisibility(View.VISIBLE);
            // The event is posted only when the bundle's "faq_support_moment" equals
            // MOMENT_AFTER_MARKING_UNHELPFUL. A missing key reads as MOMENT_NEVER, and a null
            // bundle posts nothing.
            if (faqDetailBundle != null &&
                    faqDetailBundle.getInt("faq_support_moment", ConfigValues.MOMENT_NEVER) == ConfigValues.MOMENT_AFTER_MARKING_UNHELPFUL) {
                EventBus.getDefault().post(new SupportActionEvent(1001, 1006));
            }
        }

        GarriMexDBHelper.getInstance().afterFaqEvaluated(faqId, isHelpful);

        StatisticHelper.postHelpfulStatus(itemId, isHelpful);
    }

    public static void dismissAdviceDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private FaqEvaluateHelper() {
    }

    /**
     * Holder is initialized on the first call, and JVM class initialization then creates INSTANCE
     * exactly once.
     */
    public static FaqEvaluateHelper getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        private static final FaqEvaluateHelper INSTANCE = new FaqEvaluateHelper();

        private Holder() {
        }
    }

    /**
     * Only the reference is kept, and updateEvaluateFaq reads it later. Passing null turns off the
     * unhelpful support event.
     */
    public void setFaqDetailBundle(Bundle bundle) {
        faqDetailBundle = bundle;
    }

    private static void postFeedbackOnFaq(String faqId, String suggestion, String createTime) {
        JSONObject paramMap = new JSONObject();
        paramMap.put("Language", Const.TARGET_LAN);
        // Joins the app id and user id with "|". For example, app "A1" and user "42" give "A1|42".
        paramMap.put("PlayerId", String.format("%s|%s", Const.APP_ID, UserProfile.USER_ID));
        paramMap.put("PlayerName", UserProfile.USER_NAME);
        paramMap.put("FaqId", faqId);
        paramMap.put("Message", suggestion);
        paramMap.put("Type", "2");
        paramMap.put("CreateTime", createTime);
        GarriMexRequest.getInstance().requestPostByJson(API.FAQ_FEEDBACK_URL, paramMap, null);
    }
}
