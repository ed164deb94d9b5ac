/*
 * Handles a click in one of two ways, chosen by the action code given at construction. For action
 * 0 the target is an album pager adapter, and its fragment's profile, jid, video and album URLs
 * are packed into an intent that opens VideoPhotoActivity at the clicked index. Any other action
 * passes the target, index and clicked view on to WindowsView.onWindowClick.
 */
package com.lorvavan.chat.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.module.live.VideoPhotoActivity;
import com.lorvavan.chat.module.show.view.WindowsView;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final int action;

    public ActionClickListener(Object target, int index, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Action 0 needs target to be an AlbumPagerAdapter and any other value needs a
        // WindowsView; a target of the wrong type throws ClassCastException.
        switch (action) {
            case 0:
                final UserDetailAnchorFragment.AlbumPagerAdapter pagerAdapter = (UserDetailAnchorFragment.AlbumPagerAdapter) target;
                // Without a loaded profile the click does nothing.
                if (pagerAdapter.fragment.profile != null) {
                    // A fresh list is always sent, empty when the profile has no albums, so the
                    // album extra is never null.
                    ArrayList<String> albums = new ArrayList<>();
                    if (pagerAdapter.fragment.profile.getAlbums() != null) {
                        albums.addAll(pagerAdapter.fragment.profile.getAlbums());
                    }
                    Context context = pagerAdapter.fragment.getContext();
                    AnchorVideoInfo video = pagerAdapter.fragment.profile.getVideo();
                    String targetJid = pagerAdapter.fragment.jid;
                    Intent intent = new Intent(context, VideoPhotoActivity.class);
                    intent.putExtra("index", index);
                    intent.putExtra("targetJid", targetJid);
                    intent.putExtra("anchorVideoInfo", video);
                    intent.putStringArrayListExtra("album", albums);
                    context.startActivity(intent);
                }
                break;
            default:
                WindowsView.onWindowClick((WindowsView) target, index, v);
        }
    }
}
