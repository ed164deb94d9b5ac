/*
 * Shows one conversation, with the partner given by the TARGET_JID intent extra. init chooses the
 * content fragment: AnchorMessageFragment when that jid equals the current session jid or the
 * pay-help service name, otherwise MessageUserFragment. It places that fragment into chat_content,
 * logs a show event when a source was passed, and may upload attribution for anchor targets.
 * Activity results and permission results are passed on to the current fragment. finish clears
 * shared replay callbacks and ChatManager's primary thread.
 */
package com.lorvavan.chat.module.chat;

import androidx.fragment.app.FragmentTransaction;

import app.databinding.BaseBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;


import app.analytics.AnalyticsEvents;
import app.chat.message.ChatManager;
import app.session.SessionManager;
import chat.anchor.AnchorMessageFragment;

import co.weldania.xmpp.XMPPManager;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.ui.widgets.recorder.VoiceLineReplayView;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.analytics.params.EventParams;

public class MessageChatActivity extends VideoChatActivity<BaseBinding> {

    public static final int DEFAULT_VALUE = 0;

    public AbsMessageFragment currentFragment;

    /**
     * source becomes the analytics "source" that init logs. The slide animation is applied only
     * when the caller is an Activity, since overridePendingTransition belongs to Activity.
     */
    public static void launch(Context context, String jid, String source, String root) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("TARGET_JID", jid);
        intent.putExtra("SOURCE", source);
        intent.putExtra("root", root);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * Like launch, but the source is fixed to "MatchSuccessView".
     */
    public static void launchFromMatch(Context context, String jid, String root) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("TARGET_JID", jid);
        intent.putExtra("SOURCE", "MatchSuccessView");
        intent.putExtra("root", root);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    public final void finish() {
        super.finish();
        // The static callback holder is cleared so that replay callbacks do not outlive this
        // screen.
        VoiceLineReplayView.RecessionHolder.recessionFuncs.clear();
        ChatManager.getInstance().primaryThread = null;
        // This exit animation reverses the slide used in launch.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.white);
        }
        String target_jid = getIntent().getStringExtra("TARGET_JID");
        String jid = getIntent().getStringExtra("TARGET_JID");
        // Both jid variables read the same extra.
        if (TextUtils.equals(SessionManager.getCurrentJid(), jid) || TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(), jid)) {
            currentFragment = new AnchorMessageFragment();
        } else {
            currentFragment = new MessageUserFragment();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with its class name. commitAllowingStateLoss lets the commit go
        // ahead even after state is saved, for example when init runs from onNewIntent.
        // executePendingTransactions attaches the fragment at once.
        fragmentTransaction.replace(R.id.chat_content, currentFragment, currentFragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        String source = getIntent().getStringExtra("SOURCE");
        // The show event is logged only when a non-empty SOURCE extra is present.
        if (!TextUtils.isEmpty(source)) {
            String targetJid = getIntent().getStringExtra("TARGET_JID");
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("source", source);
            params.put("target_jid", targetJid);
            AnalyticsEvents.logEvent("event_chatroom_show", params);
        }
        // Attribution is uploaded only for an anchor target and only when SessionManager.isSight()
        // is false.
        if (SessionManager.isAnchorJid(target_jid) && !SessionManager.isSight()) {
            LiveHelper.uploadAttribution(target_jid, root, source);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs only when the fragment's isMultiSelect() returns true.
        // Otherwise the press is consumed here.
        if (!currentFragment.isMultiSelect()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UIHelper.fixInputMethodManagerLeak(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before init, because init reads every extra through getIntent().
        // Without it, the old target would be shown again.
        setIntent(intent);
        init();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(currentFragment != null) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The request cache configs are reloaded every time the screen resumes.
        ChatManager.getInstance().getRequestCache().loadConfigs();
    }
}
