/*
 * Handles a tap on the match card. A VIP user opens the chat with the item's anchor, tagged
 * "like_me_official". Anyone else gets a LanveBexFragment dialog with source "official" on the
 * hosting activity.
 */
package chat.item;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.BindingViewHolder;
import app.chat.message2.LorvaVanRelationMessage;
import app.session.AccountUtils;

import billing2.LanveBexFragment;

import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.UIHelper;

public final class OfficialLikeClickListener implements View.OnClickListener {
    public final BindingViewHolder holder;
    public final LorvaVanRelationMessage item;

    public OfficialLikeClickListener(BindingViewHolder holder, LorvaVanRelationMessage item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any exception from either branch is printed and swallowed, so a failed launch or show
        // leaves the tap with no effect instead of crashing.
        try {
            if (AccountUtils.getInstance().isVip()) {
                MessageChatActivity.launchFromMatch(holder.itemView.getContext(), item.anchorJid, "like_me_official");
            } else {
                Activity activity = UIHelper.getActivityFromView(v);
                // The dialog is shown only when the view's activity is an AppCompatActivity that
                // UIHelper reports alive. Otherwise the tap does nothing.
                if (activity instanceof AppCompatActivity && UIHelper.isActivityAlive(activity)) {
                    BaseDialogFragment fragment = LanveBexFragment.newInstance("official", UIHelper.getRoot(v.getContext()), null, null);
                    FragmentManager manager = ((AppCompatActivity) activity).getSupportFragmentManager();
                    fragment.show(manager, fragment.getClass().getSimpleName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
