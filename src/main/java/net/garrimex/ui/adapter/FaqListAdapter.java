/*
 * Renders FAQ rows whose look and tap action both depend on the item's faq type: top-level
 * sections, sub-sections and question lists, and search results. convert picks a binding helper by
 * type, then installs a click handler that reads the type again and calls the matching
 * OnSectionSelectedListener method, so the listener set through setOnSectionSelectedListener
 * decides where navigation goes. Search rows reuse FaqAlertAdapter.indexOfIgnoreCase to colour the
 * matched text.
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

public class FaqListAdapter extends CommonAdapter<DisplayFaq> {
    private OnSectionSelectedListener mListener;

    public FaqListAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.garrimex_ada_faq_list;
    }


    /**
     * Section rows get the title colour at 17 sp, larger than the 15 sp used by the other types.
     */
    private void convertRootListView(ViewHolder helper, final DisplayFaq displayFaq) {
        TextView titleTv = (TextView) helper.getView(R.id.garrimex_tv_title);
        titleTv.setText(displayFaq.getTitle());
        titleTv.setTextColor(mContext.getResources().getColor(R.color.garrimex_color_text_title));
        titleTv.setTextSize(17);
    }

    /**
     * Sub-sections and question lists share this style: content colour at 15 sp.
     */
    private void convertSubListView(ViewHolder helper, final DisplayFaq displayFaq) {
        TextView titleTv = (TextView) helper.getView(R.id.garrimex_tv_title);
        titleTv.setText(displayFaq.getTitle());
        titleTv.setTextColor(mContext.getResources().getColor(R.color.garrimex_color_text_content));
        titleTv.setTextSize(15);
    }

    /**
     * Search rows use the title colour at 15 sp and highlight each non-overlapping,
     * case-insensitive occurrence of the match; any exception during binding is printed and not
     * rethrown, so one failing row does not abort convert.
     */
    private void convertSearchMatchingFaqTitles(ViewHolder helper, final DisplayFaq displayFaq) {
        try {
            TextView titleTv = (TextView) helper.getView(R.id.garrimex_tv_title);
            titleTv.setTextColor(mContext.getResources().getColor(R.color.garrimex_color_text_title));
            titleTv.setTextSize(15);

            if (!TextUtils.isEmpty(displayFaq.getMatch())) {
                String queryStr = displayFaq.getMatch();

                String titleStr = displayFaq.getTitle();
                int color = Styles.getColor(this.mContext, R.color.garrimex_color_main);
                SpannableString span = new SpannableString(displayFaq.getTitle());

                int titleQuestionIndex = FaqAlertAdapter.indexOfIgnoreCase(titleStr, queryStr, 0);
                while (titleQuestionIndex >= 0) {
                    span.setSpan(new ForegroundColorSpan(color),
                            titleQuestionIndex,
                            Math.min(titleQuestionIndex + queryStr.length(), titleStr.length()),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    titleQuestionIndex = FaqAlertAdapter.indexOfIgnoreCase(titleStr, queryStr,
                            titleQuestionIndex + queryStr.length());
                }
                titleTv.setText(span);
            } else {
                titleTv.setText(displayFaq.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(ViewHolder helper, final DisplayFaq displayFaq, int position) {
        int faqType = displayFaq.getFaqType();
        switch (faqType) {
            case DisplayFaq.FAQ_DISPLAY_SECTION:
                convertRootListView(helper, displayFaq);
                break;
            case DisplayFaq.FAQ_DISPLAY_SUB_SECTION:
            case DisplayFaq.FAQ_DISPLAY_QUESTION_LIST:
                convertSubListView(helper, displayFaq);
                break;
            case DisplayFaq.FAQ_DISPLAY_SEARCH:
                convertSearchMatchingFaqTitles(helper, displayFaq);
                break;
            // Unknown types get no binding from this adapter but still receive the click handler
            // below, which ignores them.
            default:
                break;

        }
        // The listener is read at click time, so one set after binding still receives taps; with
        // none set the tap does nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int faqType = displayFaq.getFaqType();

                    switch (faqType) {
                        case DisplayFaq.FAQ_DISPLAY_SECTION:
                            // Root sections also pass whether they have sub-sections, leaving the
                            // listener to pick the next screen.
                            mListener.onIntentFromRootSectionList(
                                    displayFaq.isHasSubSection(),
                                    displayFaq.getId());
                            break;
                        case DisplayFaq.FAQ_DISPLAY_SUB_SECTION:
                            mListener.onIntentFromSubSectionList(displayFaq.getId());
                            break;
                        case DisplayFaq.FAQ_DISPLAY_QUESTION_LIST:
                        // Question-list and search rows both open the question content, passing
                        // the id, the content id and the match string.
                        case DisplayFaq.FAQ_DISPLAY_SEARCH:
                            mListener.onIntentToQuestionContent(
                                    displayFaq.getId(),
                                    displayFaq.getContentId(),
                                    displayFaq.getMatch());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public void setOnSectionSelectedListener(OnSectionSelectedListener listener) {
        mListener = listener;
    }

    public interface OnSectionSelectedListener {
        void onIntentFromRootSectionList(boolean hasSubSection, String id);

        void onIntentFromSubSectionList(String id);

        void onIntentToQuestionContent(String id, String contentId, String match);
    }

    /**
     * Gives empty bodies for all three callbacks, so a subclass overrides only the ones it needs.
     */
    public static class FaqSelectedListenerWrapper implements OnSectionSelectedListener {
        @Override
        public void onIntentFromRootSectionList(boolean hasSubSection, String id) {

        }

        @Override
        public void onIntentFromSubSectionList(String id) {

        }

        @Override
        public void onIntentToQuestionContent(String id, String contentId, String match) {

        }
    }
}
