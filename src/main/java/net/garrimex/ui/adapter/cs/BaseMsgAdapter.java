/*
 * Builds the Android views for messages in a customer-service chat: plain text with tappable
 * links, rich text split into images and text, numbered action choices, FAQ cards and form
 * entries. Subclasses act as item delegates: they receive the message list through
 * onDataSourceUpdated and call these builders when rendering. Each tap is forwarded to an
 * OnClickedListenerWrapper, either the one stored in mWrapper by setOnClickedListenerWrapper or
 * one passed to the builder, and a null wrapper makes the tap do nothing. Sizes are given in dp
 * and converted with dip2px.
 */
package net.garrimex.ui.adapter.cs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.util.loader.GlideImageLoader;
import net.garrimex.core.util.loader.transfer.TransferConfig;
import net.garrimex.core.util.loader.transfer.Transferee;
import net.garrimex.core.util.permission.PermissionHelper;
import net.garrimex.data.model.cs.BotTag;
import net.garrimex.data.model.cs.BotUrl;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.ui.adapter.MessageListAdapter.OnClickedListenerWrapper;
import net.garrimex.ui.helper.StatisticHelper;
import net.garrimex.utils.DeviceInfoUtil;
import net.garrimex.utils.URLEncodeUtil;

public abstract class BaseMsgAdapter implements ItemViewDelegate<ConversationMsg> {

    public final Context mContext;
    /**
     * Holds a copy of the latest list handed to onDataSourceUpdated; its contents are replaced as
     * a whole on each update.
     */
    public List<ConversationMsg> dataList = new ArrayList<>();
    public OnClickedListenerWrapper mWrapper;

    /**
     * Computed once in the constructor from the resource configuration's layout direction.
     */
    public boolean isCurrentRtl;

    private static final String REGEX_IMAGE = "(http:|https:)(//)((?!\").)*?.(PNG|png|JPG|jpg|JPEG|jpeg)";

    public BaseMsgAdapter(Context context) {
        mContext = context;
        isCurrentRtl = mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 加上tagId和tagName
     */
    private String getFormattedFormUrl(ElvaBotMsg botMsg) {
        // The parameters start with "&", so the form address must already carry a query string.
        // hasPermission is 1 when read permission is granted and 0 when it is not.
        return String.format("%s&appId=%s&userId=%s&platform=%s&sdkVersion=%s&sdkVersionDetail=%s&isTicket=1&%s&hasPermission=%s&fromSdk=1",
                botMsg.getBotFormUrl().getFormAddress(), Const.APP_ID, UserProfile.USER_ID, "2", "2.2.4", "2.2.4",
                getTagParams(botMsg), PermissionHelper.hasReadPermission(mContext) ? 1 : 0);
    }

    /**
     * 拼接tag参数
     */
    private String getTagParams(ElvaBotMsg botMsg) {
        // Joins tag ids and names with commas, so tags (1,"A") and (2,"B") give
        // "tagId=1,2&tagName=A,B", and a message without tags gives "tagId=&tagName=".
        StringBuilder tagId = new StringBuilder();
        StringBuilder tagName = new StringBuilder();
        if (botMsg.isHasTag()) {
            List<BotTag> tagList = botMsg.getBotTagList();
            for (int i = 0; i < tagList.size(); i++) {
                tagId.append(tagList.get(i).getTagId());
                if (i != tagList.size() - 1) {
                    tagId.append(",");
                }
                tagName.append(tagList.get(i).getTagName());
                if (i != tagList.size() - 1) {
                    tagName.append(",");
                }
            }
        }
        return String.format("tagId=%s&tagName=%s", tagId.toString(),
                tagName.toString());
    }

    /**
     * @param number 序号
     * @param action 本身文本
     */
    public TextView getAction(int number, final String action, final OnClickedListenerWrapper wrapper) {
        // The label shows the number and the text, e.g. "3. Refund" for number 3, but a tap
        // forwards only the bare action text.
        TextView textView = new TextView(mContext);
        textView.setText(String.format("%s. %s", number, action));
        textView.setTextSize(14);
        textView.setClickable(true);
        textView.setTextColor(mContext.getResources().getColorStateList(R.color.garrimex_action_text_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only action is ignored, so such a row shows its label but
                // reports nothing.
                if (wrapper != null && !TextUtils.isEmpty(action) && !TextUtils.isEmpty(action.trim())) {
                    wrapper.onActionClicked(action);
                }
            }
        });
        textView.setPadding(0, dip2px(mContext, 5), 0, dip2px(mContext, 5));
        return textView;
    }

    /**
     * Stacks an optional FAQ block and an optional form entry in a vertical column; a message with
     * neither yields an empty layout.
     */
    public View getFAQLayout(final ElvaBotMsg botMsg, final OnClickedListenerWrapper wrapper) {
        LinearLayout faqLinearLayout = new LinearLayout(mContext);
        faqLinearLayout.setOrientation(LinearLayout.VERTICAL);
        if (botMsg.isHasUrl()) {
            // The FAQ block appears only when the bot URL contains "?id="; the content id is
            // everything after it, so ".../faq?id=42" gives "42".
            int keyIndex = TextUtils.indexOf(botMsg.getBotUrl().getUrlAddress(), "?id=");
            if (keyIndex != -1) {
                String contentId = botMsg.getBotUrl().getUrlAddress().substring(keyIndex + "?id=".length());
                GarriMexDBHelper.getInstance().getFaqByContentId(contentId);
                final View.OnClickListener faqClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is checked again at tap time; a tap forwards the whole message
                        // and then records the statistic.
                        if (wrapper != null && !TextUtils.isEmpty(botMsg.getBotUrl().getUrlAddress())) {
                            wrapper.onFaqClicked(botMsg);
                            StatisticHelper.whenBotFAQClicked(botMsg);
                        }
                    }
                };
                // getUrl is called with a null wrapper, so its own listener does nothing, and the
                // next line replaces that listener with the shared FAQ listener.
                TextView faqTextView = getUrl(botMsg.getBotUrl(), null);
                faqTextView.setOnClickListener(faqClickListener);
                faqTextView.setPadding(0, dip2px(mContext, 10), 0, dip2px(mContext, 10));
                faqTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                faqLinearLayout.addView(faqTextView);

                TextView faqDescTextView = new TextView(mContext);

                // The "view details" label is wrapped in underlined dark grey HTML and appended
                // after the template and "...", so the template text is also parsed as HTML.
                String more = new StringBuilder("<font color='#333333'><u>")
                        .append(mContext.getResources().getString(R.string.garrimex_view_details))
                        .append("</u></font>")
                        .toString();


                faqDescTextView.setText(Html.fromHtml(String.format("%s...%s", botMsg.getTemplate(), more)));
                faqDescTextView.setTextSize(14);
                faqDescTextView.setLineSpacing(dip2px(mContext, 3), 1);
                faqDescTextView.setTextColor(Color.parseColor("#333333"));
                faqDescTextView.setPadding(0, dip2px(mContext, 5), 0, dip2px(mContext, 12));
                faqLinearLayout.addView(faqDescTextView);
                // Title and description share one listener, so tapping either reports the same
                // FAQ.
                faqDescTextView.setOnClickListener(faqClickListener);
            }

        }
        // The form section adds a 1dp divider at half opacity, then the form title entry, which
        // reports to the mWrapper field and not to the wrapper argument.
        if (botMsg.isHasFormUrl()) {
            View lineView = new View(mContext);
            lineView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, dip2px(mContext, 1));
            lineView.setLayoutParams(lp);
            lineView.setAlpha(0.5f);
            lineView.setPadding(0, dip2px(mContext, 5), 0, dip2px(mContext, 5));
            faqLinearLayout.addView(lineView);
            TextView textView = getFormUrl(botMsg, mWrapper);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setPadding(0, dip2px(mContext, 12), 0, dip2px(mContext, 5));
            faqLinearLayout.addView(textView);
        }
        return faqLinearLayout;
    }

    /**
     * form跳转
     */
    public TextView getFormUrl(final ElvaBotMsg botMsg, final OnClickedListenerWrapper wrapper) {
        // Shows the form title; a tap sends the message time stamp with the full form address.
        TextView textView = new TextView(mContext);
        textView.setText(String.format("%s", botMsg.getBotFormUrl().getFormTitle()));
        textView.setTextSize(14);
        textView.setClickable(true);
        textView.setTextColor(mContext.getResources().getColorStateList(R.color.garrimex_action_text_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrapper != null) {
                    // The address is built at tap time, so hasPermission reflects the read
                    // permission at the moment of the tap.
                    wrapper.onFormUrlClicked(botMsg.getTimeStamp(), getFormattedFormUrl(botMsg));
                }
            }
        });
        textView.setPadding(0, dip2px(mContext, 5), 0, dip2px(mContext, 5));
        return textView;
    }

    /**
     * Used with matches(), so the whole message must start with http: or https: and // and contain
     * no double quote; the trailing group may match zero times.
     */
    private static final String REGEX_URL = "(http:|https:)(//)((?!\").)*?(&formUrlTitle=)*?";

    public TextView getMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.contains("&formUrlTitle=")) {
            Matcher matcher = Pattern.compile(REGEX_URL).matcher(msg);
            if (matcher.matches()) {
                String botTitle = msg.substring(msg.indexOf("&formUrlTitle=") + "&formUrlTitle=".length());
                botTitle = URLEncodeUtil.decode(botTitle);
                // The whole message, marker included, is used as the link address.
                return getUrl(new BotUrl(botTitle, msg), mWrapper);
            }
        }
        // Any other message becomes selectable text whose URLs are clickable spans.
        TextView textView = new TextView(mContext);
        textView.setText(getUrlSupportedText(msg));
        textView.setTextSize(14);
        textView.setLineSpacing(dip2px(mContext, 3), 1);
        textView.setTextIsSelectable(true);
        textView.setTextColor(mContext.getResources().getColor(R.color.garrimex_color_text_title));
        /**
         * link  双击选中可操作，否则不可操作
         */
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    /**
     * Cuts the message at image URLs and renders each piece in order, images as ImageViews and the
     * rest as text views from getMsg.
     */
    public View getRichTextMsg(String msg) {
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.START);
        try {
            LinkedList<Integer> indexList = new LinkedList<>();
            indexList.add(0);
            Pattern pattern = Pattern.compile(REGEX_IMAGE);
            Matcher matcher = pattern.matcher(msg);
            while (matcher.find()) {
                indexList.add(matcher.start());
                indexList.add(Math.min(matcher.end(), msg.length()));
            }
            // The closing boundary is added only when the last image does not end the message; a
            // message that starts with an image yields an empty first segment and thus an empty
            // text view.
            if (indexList.getLast() != msg.length()) {
                indexList.add(msg.length());
            }
            for (int i = 0; i < indexList.size() - 1; i++) {
                int indexFrom = indexList.get(i);
                int indexTo = indexList.get(i + 1);
                String segment = msg.substring(indexFrom, indexTo);
                pattern = Pattern.compile(REGEX_IMAGE);
                matcher = pattern.matcher(segment);
                // Each segment is checked again with matches(), so only a segment that is wholly
                // an image URL is shown as an image.
                if (matcher.matches()) {

                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The image width is the screen width minus 130dp; Glide loads the image into
                    // the view asynchronously.
                    lp.width = DeviceInfoUtil.getScreenWidth(mContext) - dip2px(mContext, 130);
                    imageView.setLayoutParams(lp);
                    contentView.addView(imageView);
                    Glide.with(mContext).load(segment).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens the full-screen image viewer bound to this view and its
                            // URL.
                            final TransferConfig config = TransferConfig.build()
                                    .setImageLoader(GlideImageLoader.with(mContext))
                                    .autoAdjustDirection(true)
                                    .enableJustLoadHitPage(true)
                                    .bindImageView(imageView, segment);
                            Transferee.getDefault(mContext)
                                    .apply(config)
                                    .show();
                        }
                    });
                } else {
                    contentView.addView(getMsg(segment));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentView;
    }

    /**
     * Shows the URL title; a tap forwards the URL address, and a null wrapper leaves the entry
     * inert.
     */
    public TextView getUrl(final BotUrl botUrl, final OnClickedListenerWrapper wrapper) {
        TextView textView = new TextView(mContext);
        textView.setText(String.format("%s", botUrl.getUrlTitle()));
        textView.setTextSize(14);
        textView.setClickable(true);
        textView.setTextColor(mContext.getResources().getColorStateList(R.color.garrimex_action_text_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrapper != null) {
                    wrapper.onUrlClicked(botUrl.getUrlAddress());
                }
            }
        });
        textView.setPadding(0, dip2px(mContext, 5), 0, dip2px(mContext, 5));
        return textView;
    }

    private static final String REGEX_URL_FOR_MSG = "(http|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.\\|,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+\\|#])?";

    public SpannableStringBuilder getUrlSupportedText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return new SpannableStringBuilder("");
        }
        // Newlines become <br /> before the HTML is parsed, because Html.fromHtml would otherwise
        // fold them into spaces; URLs are then searched in the parsed text so span positions match
        // what is displayed.
        Spanned spanned = Html.fromHtml(new StringBuilder("<span style=\"word-wrap:break-word\">")
                .append(msg.replace("\n", "<br />"))
                .append("</span>")
                .toString());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spanned);
        Pattern pattern = Pattern.compile(REGEX_URL_FOR_MSG);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Each span captures its own matched URL.
            final String urlStr = matcher.group();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // mWrapper is read at click time, so a wrapper set after the text was built
                    // still receives the tap.
                    OnClickedListenerWrapper wrapper = mWrapper;
                    if (wrapper != null) {
                        wrapper.onUrlClicked(urlStr);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding without calling super drops ClickableSpan's default link styling
                    // and underline, which is why a separate UnderlineSpan is added below.
                    ds.setColor(Color.parseColor("#5C7EFF"));
                }
            };
            // 设置点击事件
            spannableString.setSpan(clickableSpan, start,
                    end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Click span whose wrapper and URL are fixed at construction; a null wrapper makes clicks do
     * nothing.
     */
    public static class CustomUrlSpan extends ClickableSpan {
        private OnClickedListenerWrapper wrapper;
        private String url;

        public CustomUrlSpan(OnClickedListenerWrapper wrapper, String url) {
            this.wrapper = wrapper;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (this.wrapper != null) {
                this.wrapper.onUrlClicked(this.url);
            }
        }
    }


    @Override
    public void onDataSourceUpdated(List<ConversationMsg> list) {
        // The items are copied into the adapter's own list, so later changes to the passed list
        // are not seen until the next update.
        dataList.clear();
        dataList.addAll(list);
    }


    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 5dp at density 2.75 gives
     * 13.75 + 0.5 = 14.25, so 14.
     */
    public int dip2px(Context context, double dpValue) {
        final float SCALE = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * SCALE + 0.5f);
    }

    /**
     * The wrapper set here is used by getMsg form links, the form entry in getFAQLayout and, at
     * click time, the link spans from getUrlSupportedText.
     */
    public void setOnClickedListenerWrapper(OnClickedListenerWrapper wrapper) {
        this.mWrapper = wrapper;
    }

}
