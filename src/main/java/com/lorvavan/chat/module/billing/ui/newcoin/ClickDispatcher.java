/*
 * Routes clicks for four unrelated screens through one `View.OnClickListener`, choosing the
 * behaviour by `kind`. The two object fields are cast differently for each kind: 0 forwards a
 * `SkuItem` to a `CoinStoreAdapter`'s click listener, 1 forwards a `SkuDisplayItem` to a
 * `VipItemBinder`'s listener, 2 opens a report dialog from a `VideoPhotoActivity`, and 3 forwards
 * a permission request from a `PermissionItemAdapter`. The casts happen only at click time, so a
 * kind paired with the wrong objects fails when the view is tapped, not when the listener is
 * built.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;

import android.view.View;

import billing2.SkuDisplayItem;
import billing2.VipItemBinder;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.live.VideoPhotoActivity;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import permission.ui.PermissionItem;
import permission.ui.PermissionItemAdapter;


public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in `onClick`; values other than 0 to 3 make a click do nothing.
     */
    public final int kind;
    /**
     * The adapter, binder or activity whose listener or fragment manager handles the click.
     */
    public final Object owner;
    /**
     * The clicked data: a SKU, a display item, a user id string or a permission item, depending on
     * `kind`.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SkuItem skuItem = (SkuItem) this.target;

                // The adapter's listener may be unset, in which case the click is dropped without
                // error.
                ItemClickListener<SkuItem> itemClickListener = ((CoinStoreAdapter) this.owner).clickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(skuItem);
                    return;
                }

                return;
            case 1:
                SkuDisplayItem skuDisplayItem = (SkuDisplayItem) this.target;

                ((VipItemBinder) this.owner).listener.onItemClick(skuDisplayItem);
                return;
            case 2:
                VideoPhotoActivity videoPhotoActivity = (VideoPhotoActivity) this.owner;
                String targetJid = (String) this.target;
                // Passes the target's id with the fixed source tag "detail_view_photos", and shows
                // the dialog under the tag "ReportFragment" on the activity's fragment manager.
                ReportDialog.newInstance(targetJid, "detail_view_photos").show(videoPhotoActivity.getSupportFragmentManager(), "ReportFragment");
                return;
            case 3:
                PermissionItemAdapter permissionItemAdapter = (PermissionItemAdapter) this.owner;
                PermissionItem permissionItem = (PermissionItem) this.target;
                // As in kind 0, an unset listener means the click is dropped.
                PermissionItemAdapter.PermissionResultListener listener = permissionItemAdapter.listener;
                if (listener != null) {
                    listener.onPermissionRequest(permissionItem);
                }
                return;
            default:
                // no other kind is built
                return;
        }
    }
}
