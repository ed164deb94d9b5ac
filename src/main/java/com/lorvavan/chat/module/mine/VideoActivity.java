/*
 * Full-screen player for one anchor video, hosted through BaseFragmentActivity. start packs the
 * video info, the contact jid and the source into the intent. init shows an AnchorVideoFragment
 * built from those extras plus the inherited root. It also shows two image buttons: one closes the
 * activity, the other opens a report dialog for the contact. A user-info change reruns init, which
 * rebuilds the fragment.
 */
package com.lorvavan.chat.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.live.fragment.AnchorVideoFragment;
import com.lorvavan.chat.protocol.nano.VCProto;

public class VideoActivity extends BaseFragmentActivity {

    public static void start(Context context, AnchorVideoInfo videoInfo,
                             String fromJid, String source) {
        // Null video info opens nothing.
        if (videoInfo == null) {
            return;
        }

        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("EXTRA_CONTACT", fromJid);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public final void init() {
        binding.imageView.setVisibility(View.VISIBLE);
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showFragment(AnchorVideoFragment.newInstance(
                getIntent().getParcelableExtra("videoInfo"),
                getIntent().getStringExtra("EXTRA_CONTACT"),
                getIntent().getStringExtra("source"), root));

        // Read into a local so the report click lambda can capture it.
        String fromJid = getIntent().getStringExtra("EXTRA_CONTACT");
        binding.imageView2.setVisibility(View.VISIBLE);
        binding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDialog.newInstance(
                        fromJid, "detail_view_photos")
                        .show(getSupportFragmentManager(), "ReportFragment");
            }
        });
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo userInfo) {
        init();
    }
}
