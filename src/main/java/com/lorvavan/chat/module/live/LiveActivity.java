/*
 * Hosts the call screens. The static starters show a bad-connection toast when the conversation
 * service is not authenticated; otherwise they launch this activity in a new task with call
 * extras. init() routes the intent: match calls get WaitModeAnchorFragment or
 * AnchorOnlineFragment, fake-ring intents get StoryRingFragment or CallBackFragment in a separate
 * container, and other intents get a fragment chosen by their CallState. Back presses and
 * permission results go to currentFragment. The ringtone stops on finish and on stop, and a
 * session task is scheduled after the activity finishes.
 */
package com.lorvavan.chat.module.live;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.codec.ConversationService;
import app.databinding.BaseItemBinding;
import app.dialog2.LoginHelper;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.chat.content.user.MessageUserTask;
import com.lorvavan.chat.module.live.fragment.AnchorOnlineFragment;
import com.lorvavan.chat.module.live.fragment.CallBackFragment;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.live.fragment.StoryRingFragment;
import com.lorvavan.chat.module.live.fragment.WaitModeAnchorFragment;
import com.lorvavan.chat.module.live.fragment.WebRtcFragment;
import com.lorvavan.chat.module.live.present.FragmentManagerHolder;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class LiveActivity extends VideoChatActivity<BaseItemBinding> {

    public static final int INITIAL_STATE = 0;

    /**
     * Wraps the support FragmentManager; init() creates it first because setupFromIntent() looks
     * up an existing call fragment through it.
     */
    public FragmentManagerHolder presenter;

    /**
     * Fake-ring fragment placed in fragment_connect; back presses and permission results do not go
     * to it, only to currentFragment.
     */
    public Fragment ringFragment;
    /**
     * Receives back presses and permission results; the match-call and fake-ring paths in this
     * class leave it unset, so it stays null for those screens.
     */
    public Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    /**
     * Besides the opening animation, adds window flags with |= so flags already on the window are
     * kept, then writes them back with setAttributes.
     */
    @Override
    public void setSecureFlag() {
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.fade_out);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED                                 // show over the lock screen
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON                                    // keep the screen on
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;                                   // wake the screen up
        window.setAttributes(attrs);
    }

    /**
     * Replaces whatever is in fragment_container and adds the step to the back stack;
     * commitAllowingStateLoss lets this run after state is saved, at the cost of losing the
     * transaction if the activity is later restored.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Chooses the screen for intents that are not match calls. Without the fake-ring flag, the
     * CallState extra picks the fragment; with it, the integer "type" extra does. Either path
     * finishes the activity when no fragment results, so an unknown state or type never leaves an
     * empty call screen.
     */
    public void setupFromIntent() {
        Intent intent = getIntent();
        if (intent == null || !intent.getBooleanExtra("extra_fake_ring", false)) {
            // common call flow
            Fragment callFragment = null;
            Intent callIntent = getIntent();
            if (callIntent != null && callIntent.getExtras() != null) {
                Bundle extras = callIntent.getExtras();
                // A missing state extra leaves callFragment null, which finishes the activity
                // below.
                CallState state = (CallState) extras.getSerializable("EXTRA_CONVER_STATE");
                if (state != null) {
                    switch (state) {
                        case CALL: {
                            String tag = LiveVideoChatFragment.class.getSimpleName();
                            // Reuses a fragment already registered under the LiveVideoChatFragment
                            // class name rather than creating a second one.
                            callFragment = presenter.fragmentManager.findFragmentByTag(tag);
                            if (callFragment == null) {
                                String contact = extras.getString("EXTRA_CONTACT");
                                String source = extras.getString("source");
                                boolean cloudAnchors = extras.getBoolean("extra_cloud_anchors");
                                // -1 when the starter passed no price.
                                int price = extras.getInt("price", -1);
                                Bundle callBundle = new Bundle();
                                callBundle.putSerializable("EXTRA_CONVER_STATE", CallState.CALL);
                                callBundle.putString("EXTRA_ACCOUNT", SessionManager.getCurrentJid());
                                callBundle.putString("EXTRA_CONTACT", contact);
                                callBundle.putString("source", source);
                                callBundle.putBoolean("extra_cloud_anchors", cloudAnchors);
                                callBundle.putInt("price", price);
                                callFragment = new LiveVideoChatFragment();
                                callFragment.setArguments(callBundle);
                            }
                            break;
                        }
                        case RING:
                            // An incoming ring gets WebRtcFragment, which receives the intent
                            // extras below as its arguments.
                            callFragment = new WebRtcFragment();
                            break;
                        default:
                            callFragment = null;
                            break;
                    }
                    if (callFragment != null) {
                        callFragment.setArguments(extras);
                    }
                }
            }
            currentFragment = callFragment;
            // finish() here also stops the ringtone, through the override below.
            if (currentFragment == null) {
                finish();
            } else {
               showFragment(currentFragment);
            }
            return;
        }

        Fragment fragment = null;
        // -1 when absent, which matches neither case and finishes the activity; startStoryCall
        // passes 1 (StoryRingFragment) and the call-back path through startFakeRingCall passes 2
        // (CallBackFragment).
        int type = intent.getIntExtra("type", -1);
        String anchorJid = intent.getStringExtra("EXTRA_CONTACT");
        String source = intent.getStringExtra("source");
        String resourceName = intent.getStringExtra("resource_name");
        String storyId = intent.getStringExtra("story_id");
        // Price defaults to -1 and step to 0 when the starter left them out.
        int videoChatPrice = intent.getIntExtra("price", -1);
        int step = intent.getIntExtra("step", 0);
        Bundle verifyBundle = intent.getBundleExtra("extra_bundle");
        VCProto.FirstCallResponse firstCallResponse =
                intent.getParcelableExtra("first_call");
        if (firstCallResponse != null) {
            firstCallResponse.toString();
        }

        switch (type) {
            case 1:
                fragment = new StoryRingFragment();
                break;
            case 2:
                fragment = new CallBackFragment();
                break;
        }
        if (fragment == null) {
            finish();
            return;
        }
        // arguments
        Bundle bundle = new Bundle();
        // Arguments always carry CALL state and the current session jid as account, whatever the
        // intent held.
        bundle.putSerializable("EXTRA_CONVER_STATE", CallState.CALL);
        bundle.putString("EXTRA_ACCOUNT", SessionManager.getCurrentJid());
        bundle.putString("EXTRA_CONTACT", anchorJid);
        bundle.putString("source", source);
        bundle.putString("story_id", storyId);
        bundle.putInt("step", step);
        bundle.putString("resource_name", resourceName);
        bundle.putInt("price", videoChatPrice);
        bundle.putParcelable("extra_bundle", verifyBundle);
        fragment.setArguments(bundle);

        ringFragment = fragment;

        // Goes into fragment_connect with no back-stack entry, unlike showFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_connect, fragment);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stops the ringtone on every finish, including the early finishes when no fragment can be
     * chosen, then plays the closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        LiveHelper.stopRingtone();
        overridePendingTransition(R.anim.fade_in, R.anim.shrink_from_bottom);
    }

    /**
     * Creates presenter before anything else because setupFromIntent needs it; match calls are
     * routed here, and all other intents go to setupFromIntent.
     */
    @Override
    public void init() {
        presenter = new FragmentManagerHolder(getSupportFragmentManager());

        boolean isMatchCall = getIntent().getBooleanExtra("is_match_call", false);
        if (isMatchCall) {
            boolean isWaitMode = getIntent().getBooleanExtra("is_wait_mode", false);
            String contact = getIntent().getStringExtra("EXTRA_CONTACT");
            VCProto.FirstCallResponse firstCallResponse =
                    getIntent().getParcelableExtra("first_call");
            if (SessionManager.isAnchorJid(contact) && !SessionManager.isSight()) {
                String mainEntrance = getIntent().getStringExtra("source");
                LiveHelper.uploadAttribution(contact, root, mainEntrance);
            }
            if (isWaitMode) {
                // getExtras() is non-null here because is_match_call was read from them.
                // first_call is put back and the extras are copied, so the wait-mode fragment gets
                // every intent extra plus CALL state and the current account jid.
                Bundle extras = getIntent().getExtras();
                extras.putParcelable("first_call", firstCallResponse);
                String waitContact = extras.getString("EXTRA_CONTACT");
                String waitSource = extras.getString("source");
                Bundle bundle = new Bundle(extras);
                bundle.putSerializable("EXTRA_CONVER_STATE", CallState.CALL);
                bundle.putString("EXTRA_ACCOUNT", SessionManager.getCurrentJid());
                bundle.putString("EXTRA_CONTACT", waitContact);
                bundle.putString("source", waitSource);
                Fragment fragment = new WaitModeAnchorFragment();
                fragment.setArguments(bundle);
                showFragment(fragment);
            } else {
                // The other match calls pass the intent extras, first_call included, straight to
                // AnchorOnlineFragment, with an OnlineStateCallback that overrides nothing.
                Bundle bundle = getIntent().getExtras();
                bundle.putParcelable("first_call", firstCallResponse);
                AnchorOnlineFragment fragment = new AnchorOnlineFragment();
                fragment.setArguments(bundle);
                fragment.callback = new AnchorOnlineFragment.OnlineStateCallback() {};
                showFragment(fragment);
            }
        } else {
            setupFromIntent();
        }


    }

    /**
     * Forwards results to currentFragment after the default handling; when currentFragment is null
     * they stop here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (currentFragment != null) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * This override does not call super, so UIHelper.dispatchBackable alone decides what a back
     * press does with currentFragment.
     */
    @Override
    public void onBackPressed() {
        UIHelper.dispatchBackable(currentFragment);
    }

    /**
     * Logs in again when the connection is not authenticated after a state restore.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ConversationService service = ConversationService.getInstance();
        if (!service.isAuthenticated()) {
            LoginHelper.reloginCurrentUser(null);
        }
    }

    /**
     * Stopping the ringtone here also covers the screen going to the background without finishing.
     */
    @Override
    public void onStop() {
        super.onStop();
        LiveHelper.stopRingtone();
    }

    /**
     * Moves the given FragmentManager to the end of the shared CloudAnchorDialogManager list,
     * removing any earlier copy so it appears once. The list is updated before the connection
     * check, so it changes even when no call is started.
     */
    public static void startCall(Context context, String contact, String source, FragmentManager fragmentManager,
                                 String root, boolean cloudAnchors, int price) {
        LinkedList<FragmentManager> fragmentManagers = CloudAnchorDialogManager.getInstance().fragmentManagers;
        if (fragmentManager != null) {
            fragmentManagers.remove(fragmentManager);
            fragmentManagers.add(fragmentManager);
        }
        fragmentManagers.size();
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // An empty account is sent when the session has no user info yet.
        String account = userInfo == null ? "" : userInfo.jid;
        if (!ConversationService.getInstance().isAuthenticated()) {
            Toast.makeText(context, context.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, LiveActivity.class);
            intent.putExtra("EXTRA_ACCOUNT", account);
            intent.putExtra("EXTRA_CONTACT", contact);
            intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
            intent.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
            intent.putExtra("source", source);
            intent.putExtra("root", root);
            intent.putExtra("price", price);
            intent.putExtra("extra_cloud_anchors", cloudAnchors);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Story calls are fake-ring calls of type 1, shown by StoryRingFragment, with source "story"
     * and root "message".
     */
    public static void startStoryCall(App context, String jid, String storyId, int step,
                                      int price, VCProto.FirstCallResponse firstCallResponse) {
        startFakeRingCall(context, jid, "story", "message",
                storyId, step, null, 1,
                price, firstCallResponse);
    }

    /**
     * The extra_fake_ring flag sends setupFromIntent to the type switch; resource name, story id
     * and step travel as extras for the ring fragment, and first_call is added only when present.
     */
    public static void startFakeRingCall(App context, String jid, String source, String root,
                                         String storyId, int step, String resourceName, int type,
                                         int price, VCProto.FirstCallResponse firstCallResponse) {

        ConversationService service = ConversationService.getInstance();
        if (!service.isAuthenticated()) {
            Toast.makeText(context, context.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, LiveActivity.class);
            intent.putExtra("EXTRA_ACCOUNT", SessionManager.getCurrentJid());
            intent.putExtra("EXTRA_CONTACT", jid);
            intent.putExtra("resource_name", resourceName);
            intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
            intent.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
            intent.putExtra("source", source);
            intent.putExtra("extra_fake_ring", true);
            intent.putExtra("root", root);
            intent.putExtra("story_id", storyId);
            intent.putExtra("step", step);
            intent.putExtra("type", type);
            intent.putExtra("price", price);
            if (firstCallResponse != null) {
                intent.putExtra("first_call", firstCallResponse);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * init() routes these by is_wait_mode; anchorInfo must be non-null because its videoChatPrice
     * becomes the price extra.
     */
    public static void startMatchCall(FragmentActivity activity, boolean is3gMatch, String anchorJid,
                                      String source, String root, VCProto.AnchorInfo anchorInfo,
                                      VCProto.FirstCallResponse firstCallResponse) {

        if (!ConversationService.getInstance().isAuthenticated()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            String account = userInfo == null ? "" : userInfo.jid;
            Intent intent = new Intent(activity, LiveActivity.class);
            intent.putExtra("EXTRA_ACCOUNT", account);
            intent.putExtra("EXTRA_CONTACT", anchorJid);
            intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
            intent.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
            intent.putExtra("source", source);
            intent.putExtra("is_wait_mode", is3gMatch);
            intent.putExtra("anchor_info", anchorInfo);
            intent.putExtra("is_match_call", true);
            intent.putExtra("price", anchorInfo.videoChatPrice);
            intent.putExtra("root", root);
            if (firstCallResponse != null) {
                intent.putExtra("first_call", firstCallResponse);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }



    @Override
    public void onPause() {
        super.onPause();

        // hand the session manager a delayed task once the call screen closes
        if (isFinishing()) {
            SessionManager sessionManager = SessionManager.getInstance();
            // The 2-second delay runs on RxJava's computation scheduler, so the task runs off the
            // main thread; its errors go to RxJavaPlugins.onError.
            Observable.just("").delay(2L, TimeUnit.SECONDS)
                    .subscribe(new MessageUserTask(sessionManager, 3), RxJavaPlugins::onError, Functions.EMPTY_ACTION);
        }
    }

}
