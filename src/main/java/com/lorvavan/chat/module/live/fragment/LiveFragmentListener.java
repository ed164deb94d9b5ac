package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.utility.PermissionUtils;

/**
 * Hands a denial from the permission dialog back to the live screen.
 */
public final class LiveFragmentListener implements PermissionUtils.PermissionListener {

    public final LiveVideoChatFragment outer;

    public LiveFragmentListener(LiveVideoChatFragment outer) {
        this.outer = outer;
    }
}
