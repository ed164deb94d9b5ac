/*
 * Shows one FAQ in a bottom-sheet dialog with an embedded web view, and passes helpful,
 * not-helpful and advice taps to FaqEvaluateHelper. The constructor builds the whole dialog once,
 * and only when the fragment has a context; otherwise faqDialog stays null and the public methods
 * do nothing. show(String) takes the content id after "?id=" in the URL and looks the FAQ up
 * locally to get its main id and decide whether the rating footer shows, then loads the URL. A
 * back arrow appears after a link is followed inside the page and steps back through the web
 * history.
 */
package net.garrimex.ui.cs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.db.faq.pojo.RealFaq;
import net.garrimex.ui.helper.FaqEvaluateHelper;
import net.garrimex.ui.webkit.GarriMexWebChromeClient;
import net.garrimex.ui.webkit.GarriMexWebProgress;
import net.garrimex.ui.webkit.GarriMexWebViewClient;
import net.garrimex.ui.widget.GarriMexBottomSheetDialog;
import net.garrimex.ui.widget.GarriMexBottomSheetWebView;

public class ElvaFaqBottomSheetEvent implements View.OnClickListener {
    private GarriMexBottomSheetDialog faqDialog;
    private GarriMexBottomSheetWebView mWebView;
    private GarriMexWebChromeClient mClient;
    private Context mContext;
    /**
     * Both ids are set by show(String) and passed as they are to the evaluate helper; the main id
     * is null when the content id isn't found locally.
     */
    private String mFaqMainId;
    private String mFaqContentId;
    private LinearLayout mQuestionFooter;

    @SuppressLint("ClickableViewAccessibility")
    public ElvaFaqBottomSheetEvent(Fragment fragment) {
        // A null or detached fragment leaves every field null.
        if (null != fragment && null != fragment.getContext()) {
            mContext = fragment.getContext();
            faqDialog = new GarriMexBottomSheetDialog(mContext, R.layout.garrimex_dia_elva_faq, false);
            faqDialog.setCanceledOnTouchOutside(true);

            View itemView = faqDialog.getContentView();
            itemView.findViewById(R.id.garrimex_iv_close).setOnClickListener(this);

            // faq button click listener
            itemView.findViewById(R.id.garrimex_tv_advice).setOnClickListener(this);
            itemView.findViewById(R.id.garrimex_iv_un_helpful).setOnClickListener(this);
            itemView.findViewById(R.id.garrimex_iv_helpful).setOnClickListener(this);

            // faq footer
            mQuestionFooter = (LinearLayout) itemView.findViewById(R.id.garrimex_question_footer);

            ViewGroup doYouKnowMeGroup = (ViewGroup) itemView.findViewById(R.id.garrimex_ll_evaluate_faq);
            ViewGroup adviceGroup = (ViewGroup) itemView.findViewById(R.id.garrimex_ll_feedback);
            AppCompatTextView tvAdvice = (AppCompatTextView) itemView.findViewById(R.id.garrimex_tv_advice);
            // The helper is given the footer, rating and advice views for it to manage.
            FaqEvaluateHelper.getInstance().getViewsPrepared(mQuestionFooter, doYouKnowMeGroup, adviceGroup, tvAdvice);

            mWebView = (GarriMexBottomSheetWebView) itemView.findViewById(R.id.garrimex_web_view);

            final ImageView ivBack = (ImageView) itemView.findViewById(R.id.garrimex_iv_back);
            ivBack.setOnClickListener(this);

            // init web view progress bar
            GarriMexWebProgress mWebProgress = (GarriMexWebProgress) itemView.findViewById(R.id.garrimex_progress_bar);

            GarriMexWebViewClient webViewClient = new GarriMexWebViewClient(mContext, mWebProgress);
            mWebView.setWebViewClient(webViewClient);
            mClient = new GarriMexWebChromeClient(fragment, mWebProgress);
            mWebView.setWebChromeClient(mClient);

            // bind nested scroll
            mWebView.bindToBottomSheet();

            // The back arrow is shown once the page reports a link click, since there is then
            // history to go back to.
            webViewClient.setUrlLoadingListener(new GarriMexWebViewClient.ShouldOverrideUrlLoadingListener() {
                @Override
                public void handleUrlClick(boolean urlClick) {
                    if (urlClick) {
                        ivBack.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Goes back one page and hides the arrow when no history is left, for example after following
     * one link and going back once.
     */
    private void onBackPressed(View v) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (!mWebView.canGoBack()) {
                v.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The ids are tested one after another rather than with else-if, and each view id matches
        // at most one branch.
        if (faqDialog == null) return;

        if (v.getId() == R.id.garrimex_iv_close) {
            faqDialog.dismiss();
        }

        if (v.getId() == R.id.garrimex_iv_back) {
            onBackPressed(v);
        }

        if (v.getId() == R.id.garrimex_iv_un_helpful || v.getId() == R.id.garrimex_iv_helpful) {
            FaqEvaluateHelper.getInstance().updateEvaluateFaq(v.getId() == R.id.garrimex_iv_helpful, mFaqMainId, mFaqContentId);
        }
        if (v.getId() == R.id.garrimex_tv_advice) {
            FaqEvaluateHelper.getInstance().showAdviceAlert(mContext, mFaqMainId);
        }
    }

    public void show(RealFaq realFaq) {
        if (faqDialog != null) {
            faqDialog.show();

            // Loads the FAQ's own HTML with no base URL, without touching the ids or the footer.
            mWebView.loadDataWithBaseURL(null, realFaq.getFaqContent(), "text/html", "utf-8", null);
        }
    }

    public void show(String urlAddress) {
        if (faqDialog == null) return;
        // For example, with ".../faq?id=abc", index + 4 skips the four characters of "?id=",
        // leaving "abc"; everything after it, including any later parameters, becomes the id.
        int index = TextUtils.indexOf(urlAddress, "?id=");
        if (index != -1) {
            mFaqContentId = urlAddress.substring(index + 4);
            RealFaq faq = GarriMexDBHelper.getInstance().getFaqByContentId(mFaqContentId);
            if (faq != null) {
                mFaqMainId = faq.getFaqMainId();
                // The footer shows only when the toggle is on and isHelpful() returns 0; for an
                // FAQ not found locally it shows whenever the toggle is on.
                mQuestionFooter.setVisibility(Const.TOGGLE_EVALUATE_DETAIL_FAQ && faq.isHelpful() == 0 ? View.VISIBLE : View.GONE);
            } else {
                mFaqMainId = null;
                mQuestionFooter.setVisibility(Const.TOGGLE_EVALUATE_DETAIL_FAQ ? View.VISIBLE : View.GONE);
            }
        }

        // URLs without "?id=" still open, and the ids and footer keep their earlier state.
        faqDialog.show();

        mWebView.loadUrl(urlAddress);
    }
}
