/*
 * A single click listener whose kind, fixed at construction, picks one of four actions and sets
 * the runtime types expected for first and second. Kind 0 forwards a SKU to the coin store
 * adapter's item listener. Kind 1 opens a user profile from a chat card. Kind 2 requests a missing
 * permission through the dialog behind the permission adapter. Any other value opens a chat with
 * an anchor.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;

import android.content.Context;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.UIHelper;

import app.databinding.UserCardBinding;
import app.chat.message2.UserProfileMessage;
import permission.ui.PermissionItemAdapter;
import permission.ui.PermissionDialog;
import permission.ui.PermissionItem;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls to the anchor chat
     * branch.
     */
    public final int kind;
    /**
     * first and second are cast according to kind, so a pairing that does not match the kind
     * throws ClassCastException on click.
     */
    public final Object first;
    public final Object second;

    public ClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CoinStoreAdapter coinStoreAdapter = (CoinStoreAdapter) this.first;
                SkuItem skuItem = (SkuItem) this.second;
                ItemClickListener<SkuItem> itemClickListener = coinStoreAdapter.clickListener;
                // With no listener set on the adapter, the click is silently dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(skuItem);
                }
                return;
            case 1:
                UserCardBinding userCardBinding = (UserCardBinding) this.first;
                UserProfileMessage info = (UserProfileMessage) this.second;
                // Opens the profile with source "chat_page", the avatar's context, and the root
                // taken from the card's root context.
                UserDetailActivity.startWithProfile(userCardBinding.avatar.getContext(), info.profile, "chat_page", UIHelper.getRoot(userCardBinding.getRoot().getContext()), -1);
                return;
            case 2:
                PermissionItemAdapter permissionAdapter = (PermissionItemAdapter) this.first;
                PermissionItem permissionItem = (PermissionItem) this.second;
                PermissionItemAdapter.PermissionResultListener listener = permissionAdapter.listener;
                if (listener != null) {
                    // The adapter's listener must be a PermissionDialog or this cast throws.
                    // Permissions are requested only when the item is not yet granted and the
                    // dialog still has an activity, and request code 256 goes to that activity.
                    Fragment fragment = (PermissionDialog) listener;
                    if (permissionItem != null && !permissionItem.checkGranted(fragment.getContext()) && fragment.getActivity() != null) {
                        ActivityCompat.requestPermissions(fragment.getActivity(), permissionItem.permissions, 256);
                    }
                }
                return;
            default:
                SameCityFragment.AnchorViewHolder viewHolder = (SameCityFragment.AnchorViewHolder) this.first;
                VCProto.AnchorInfo anchorInfo = (VCProto.AnchorInfo) this.second;
                Context context = viewHolder.getFragment().getContext();
                String jid = anchorInfo.jid;
                int defaultInt = SameCityFragment.DEFAULT_INDEX;
                // Opens the chat with the anchor's jid, source "local" and the fragment's root
                // source.
                MessageChatActivity.launch(context, jid, "local", viewHolder.getFragment().getRootSource());
                return;

        }
    }
}
