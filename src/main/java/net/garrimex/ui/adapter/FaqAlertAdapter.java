/*
 * Binds FAQ titles into alert rows, colouring every case-insensitive occurrence of the row's match
 * string in the main colour and forwarding title clicks to the listener given at construction. The
 * static indexOfIgnoreCase search is also used by FaqListAdapter for its search rows.
 */
package net.garrimex.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.parau.pro.videochat.R;
import net.garrimex.core.ui.adapter.CommonAdapter;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.db.faq.pojo.DisplayFaq;
import net.garrimex.utils.Styles;

public class FaqAlertAdapter extends CommonAdapter<DisplayFaq> {
    private View.OnClickListener mListener;

    public FaqAlertAdapter(Context context, View.OnClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.garrimex_ada_faq_alert;
    }

    @Override
    public void convert(ViewHolder helper, final DisplayFaq displayFaq, int position) {
        TextView faqTitleTv = (TextView) helper.getView(R.id.garrimex_tv_faq_title);
        // Case is ignored by comparing char by char, so indexes found apply directly to the
        // original title.
        if (!TextUtils.isEmpty(displayFaq.getMatch())) {
            String queryStr = displayFaq.getMatch();
            String titleStr = displayFaq.getTitle();

            int color = Styles.getColor(this.mContext, R.color.garrimex_color_main);
            SpannableString span = new SpannableString(displayFaq.getTitle());

            // Matches are highlighted without overlap: with title "Reset password" and match
            // "PASS" the first hit is at 6, the span covers 6 to 10, and the next search starts at
            // 10 and returns -1, ending the loop.
            int titleQuestionIndex = indexOfIgnoreCase(titleStr, queryStr, 0);
            // The empty-match check above matters here, since an empty query would match at the
            // same index on every pass and the loop would not advance.
            while (titleQuestionIndex >= 0) {
                span.setSpan(new ForegroundColorSpan(color),
                        titleQuestionIndex,
                        titleQuestionIndex + queryStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleQuestionIndex = indexOfIgnoreCase(titleStr, queryStr,
                        titleQuestionIndex + queryStr.length());
            }
            faqTitleTv.setText(span);
        } else {
            faqTitleTv.setText(displayFaq.getTitle());
        }

        faqTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when no listener was passed.
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    /**
     * Returns the first index at or after from where query matches text ignoring case, or -1 once
     * fewer than query.length() characters remain.
     */
    static int indexOfIgnoreCase(String text, String query, int from) {
        for (int i = from; i + query.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, query, 0, query.length())) {
                return i;
            }
        }
        return -1;
    }
}
