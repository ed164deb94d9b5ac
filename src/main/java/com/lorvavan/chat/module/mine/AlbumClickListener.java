/*
 * Handles a tap on one album entry of the user detail pager. It starts VideoPhotoActivity with the
 * tapped position, the fragment's jid, the profile's video and a copy of its album URLs, all read
 * from the adapter's fragment at click time.
 */
package com.lorvavan.chat.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.module.live.VideoPhotoActivity;

import java.util.ArrayList;

public final class AlbumClickListener implements View.OnClickListener {
    public final int index;
    public final UserDetailAnchorFragment.VideoPagerAdapter adapter;

    public AlbumClickListener(UserDetailAnchorFragment.VideoPagerAdapter videoPagerAdapter, int index) {
        this.adapter = videoPagerAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Taps before the fragment's profile has loaded do nothing.
        if (this.adapter.fragment.userProfile != null) {
            // A fresh ArrayList is always passed, empty when the profile has no albums, because
            // putStringArrayListExtra takes an ArrayList.
            ArrayList<String> arrayList = new ArrayList<>();
            if (this.adapter.fragment.userProfile.getAlbums() != null) {
                arrayList.addAll(this.adapter.fragment.userProfile.getAlbums());
            }
            Context context = this.adapter.fragment.getContext();
            AnchorVideoInfo video = this.adapter.fragment.userProfile.getVideo();
            String jid = this.adapter.fragment.jid;
            Intent intent = new Intent(context, VideoPhotoActivity.class);
            intent.putExtra("index", this.index);
            intent.putExtra("targetJid", jid);
            intent.putExtra("anchorVideoInfo", video);
            intent.putStringArrayListExtra("album", arrayList);
            context.startActivity(intent);
        }
    }
}
