/*
 * Routes a click to one of four handlers chosen by an integer type, casting the stored target and
 * payload to the types that case expects. Whoever builds it must pair the type with matching
 * objects, or the casts in onClick throw ClassCastException. Type 0 opens the entry page, type 1
 * reloads a web page, type 2 forwards to another listener and then closes a payment dialog, and
 * any other value starts a video call with an anchor.
 */
package app.dialog;


import android.view.View;
import android.view.ViewGroup;

import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;
import payment.dialog.PaymentResultDialog;

public final class ClickDispatcher implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                EntryIconCallback entryIconCallback = (EntryIconCallback) target;
                ViewGroup rootContainer = (ViewGroup) payload;
                // Clicks from any view other than main_entry are ignored in this case.
                if (v.getId() == R.id.main_entry) {
                    AnalyticsEvents.logActivityEntranceClick("suspend");
                    entryIconCallback.owner.openEntryPage(rootContainer);
                }
                return;
            case 1:
                PublishPageDialog dialog = (PublishPageDialog) target;
                String url = (String) payload;
                // The empty view is hidden before the reload; if loading throws, the dialog is
                // dismissed rather than left without content.
                dialog.binding.emptyView.setVisibility(View.GONE);
                try {
                    BaseChatEntry.loadUrl(dialog.binding.webView, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
                return;
            case 2:
                PaymentResultDialog resultDialog = (PaymentResultDialog) target;
                View.OnClickListener listener = (View.OnClickListener) payload;
                // The wrapped listener runs first; the alert dialog is then closed only if it
                // exists and is still showing.
                listener.onClick(v);
                if (resultDialog.alertDialog != null && resultDialog.alertDialog.isShowing()) {
                    resultDialog.alertDialog.dismiss();
                }
                return;
            default:
                SameCityFragment.AnchorViewHolder anchorViewHolder = (SameCityFragment.AnchorViewHolder) target;
                VCProto.AnchorInfo applied = (VCProto.AnchorInfo) payload;
                AnalyticsEvents.logEventWithParam("target_jid", applied.jid, "event_local_page_video_click");

                // The call uses the anchor's jid and videoChatPrice, with "local" as its source
                // and the root taken from the clicked view's context.
                LiveActivity.startCall(
                        v.getContext(),
                        applied.jid,
                        "local",
                        null,
                        UIHelper.getRoot(v.getContext()),
                        true,
                        applied.videoChatPrice);
        }
    }

    /**
     * Selects the case in onClick; values other than 0, 1 and 2 fall to the default case.
     */
    public final int type;
    /**
     * Object the chosen case acts on; its real type depends on type.
     */
    public final Object target;
    /**
     * Extra argument for the chosen case, cast together with target.
     */
    public final Object payload;

    public ClickDispatcher(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
}
