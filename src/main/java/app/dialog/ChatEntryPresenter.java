/*
 * Decides whether the floating chat entry may appear, loads its icon and tip text, and wires the
 * views that react to it. isContentValid and prefetchUrls both read the ChatEntryModel, but only
 * isContentValid also requires a showCount of 0. bindEntry sets loading and picks a video or
 * message load callback by entry type. showEntry builds the views, and the pendingAnimation flag
 * lets hideEntry run once for each shown tip.
 */
package app.dialog;

import io.reactivex.functions.Consumer;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import app.callbacks.AppCallback;
import app.callbacks.ChatEntry;
import app.databinding.ChatEntryBinding3;
import app.databinding.ChatEntryBinding5;
import app.dispatch2.TokenRefreshHandler;
import db.BaseCardPresenter;
import db.ChatEntryModel;
import db.DisplayState;
import db.EntryModel;
import home.dialog.ActivityDialogs;

import com.lorvavan.chat.module.activities.view.ChatEntryView;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the floating chat entry. bindEntry requests the icon, the load callbacks inflate a
 * layout and call showEntry, and the entry's first move calls hideEntry.
 */
public final class ChatEntryPresenter extends BaseCardPresenter<ChatEntry> {

    /**
     * True while a tip is shown and not yet hidden. hideEntry clears it before animating, both
     * load callbacks set it back to true, and both translation listeners read it on every move.
     */
    public volatile boolean pendingAnimation = true;

    public ChatEntryPresenter(EntryModel entry, DisplayState state) {
        super(entry, state);
    }

    /**
     * 点击 {@link ChatEntryView} 后触发
     */
    public static void openChat(ChatEntryPresenter p, RxAppCompatActivity activity, ChatEntry entry) {
        // A destroyed or finishing activity gets no selection callback.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Only entries that also implement AppCallback are forwarded; the presenter's model
        // supplies the target passed to onSelect.
        boolean valid = entry != null && entry instanceof AppCallback;
        if (valid) {
            AppCallback appCallback = (AppCallback) entry;
            EntryModel model = p.model;
            appCallback.onSelect(model.target);
        }
    }

    public static void showEntry(ChatEntryPresenter presenter,
                                  ChatEntryView chatEntryView,
                                  FrameLayout frameLayout,
                                  View view,
                                  ConstraintLayout constraintLayout,
                                  Activity activity,
                                  ChatEntry entry,
                                  ViewDataBinding viewDataBinding,
                                  ViewGroup viewGroup,
                                  ActivityDialogs.AspectRatio aspectRatio,
                                  String url) {
        // Picks the listener that places the tip beside the icon. The RTL one puts it to the left
        // at x minus the tip width; the LTR one puts it to the right at x plus the entry width.
        if (UIHelper.isRTL(activity)) {
            chatEntryView.setTranslationListener(new RtlTranslationListener(presenter, entry,
                    viewDataBinding, frameLayout, activity));
        } else {
            chatEntryView.setTranslationListener(new LtrTranslationListener(presenter, entry,
                    viewDataBinding, frameLayout, chatEntryView, activity));
        }
        // Glide loads the icon with every disk-cache strategy enabled. The listener fades the root
        // view in only after a successful load.
        Glide.with(activity).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .listener(new IconRequestListener(view, presenter, chatEntryView))
                .into(chatEntryView);
        ActivityDialogs.applyTopMarginLayout(aspectRatio,
                constraintLayout,
                R.id.chat_entry,
                entry,
                chatEntryView);

        // The root is added to the container only after its listeners, image request and top
        // margin are set.
        viewGroup.addView(view);
        RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) activity;
        // The entry must implement AppCallback; bindEntry ensures this before any load callback
        // can reach here.
        final AppCallback appCallback = (AppCallback) entry;
        // The model must be a ChatEntryModel with non-null info; isContentValid checks both.
        String text = ((ChatEntryModel) presenter.model).getChatEntry().tip;
        FrameLayout textContainerFl = null;
        TextView textView = null;
        // Each of the two binding types exposes its own tip container and text view. Any other
        // binding leaves both null, so no tip is shown and no timer starts.
        if (viewDataBinding instanceof ChatEntryBinding3) {
            ChatEntryBinding3 messageChatEntryBinding = (ChatEntryBinding3) viewDataBinding;
            textContainerFl = messageChatEntryBinding.frameLayout;
            textView = messageChatEntryBinding.textView;
        } else if (viewDataBinding instanceof ChatEntryBinding5) {
            ChatEntryBinding5 videoChatEntryBinding = (ChatEntryBinding5) viewDataBinding;
            textContainerFl = videoChatEntryBinding.frameLayout;
            textView = videoChatEntryBinding.titleView;
        }
        // The tip text and its container fade from alpha 0 to 1 together, starting after 500 ms
        // and lasting 600 ms, so they are fully visible about 1100 ms after this call.
        if (textView != null && textContainerFl != null) {
            textView.setText(text);
            textContainerFl.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(textView, View.ALPHA, 0, 1),
                    ObjectAnimator.ofFloat(textContainerFl, View.ALPHA, 0, 1));
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setStartDelay(500L);
            animatorSet.setDuration(600).start();
            // After 5 s on the io scheduler, TokenRefreshHandler runs on the main thread with kind
            // 4. The subscription ends at the activity's DESTROY event, so nothing runs after
            // teardown, and errors are only printed.
            Observable.just("")
                    .delay(5L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(rxAppCompatActivity.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new TokenRefreshHandler(4, presenter, appCallback, viewDataBinding),
                            (Consumer<Throwable>) Throwable::printStackTrace,
                            Functions.EMPTY_ACTION);
        }
    }

    @Override
    public boolean isContentValid() {
        // Returns true only when the model is a ChatEntryModel with its entry flag shown,
        // showCount 0, non-null entry info and a non-empty icon. For example, a showCount of 1
        // gives false even if everything else holds.
        if (model != null && model instanceof ChatEntryModel) {
            ChatEntryModel chatEntryModel = (ChatEntryModel) model;
            boolean enable = chatEntryModel.isChatEntryShown() && model.showCount == 0
                    && chatEntryModel.getChatEntry() != null;
            if (enable) {
                return !TextUtils.isEmpty(chatEntryModel.getChatEntry().icon);
            }
        }
        return false;
    }

    @Override
    public void prefetchUrls() {
        // Uses the same checks as isContentValid without showCount, so the icon is still
        // prefetched after the entry has been shown once.
        if (model != null && model instanceof ChatEntryModel) {
            ChatEntryModel chatEntryModel = (ChatEntryModel) model;
            boolean enable = chatEntryModel.isChatEntryShown()
                    && chatEntryModel.getChatEntry() != null
                    && !TextUtils.isEmpty(chatEntryModel.getChatEntry().icon);
            if (enable) {
                prefetch(chatEntryModel.getChatEntry().icon);
            }
        }
    }

    public void reset() {
    }

    public void release() {
    }

    /**
     * Type 0 inflates the video layout through EntryLoadCallback and type 1 the message layout
     * through MessageEntryLoadCallback; other types do nothing. The request is made only if the
     * container's activity is an RxAppCompatActivity and the entry is an AppCallback; otherwise
     * loading stays unchanged.
     */
    @Override
    public void bindEntry(ViewGroup container, ViewGroup layout, ChatEntry entry) {

        switch (entry.getType()) {
            case 0:
                if (model instanceof ChatEntryModel) {
                    Activity activity = UIHelper.getActivityFromView(container);
                    if (activity != null) {
                        if (activity instanceof RxAppCompatActivity) {
                            if (entry instanceof AppCallback) {
                                loading = true;
                                String url = ((ChatEntryModel) model).getChatEntry().icon;
                                // loading is set to true just before the request; the callback's
                                // onError clears it, and onSuccess receives an AspectRatio result.
                                ActivityDialogs.showActivityDialog((RxAppCompatActivity) activity, url,
                                        new EntryLoadCallback(this, container, activity, entry, url));
                            }
                        }
                    }
                }
                break;
            case 1:
                if (model instanceof ChatEntryModel) {
                    Activity activity = UIHelper.getActivityFromView(container);
                    if (activity != null) {
                        if (activity instanceof RxAppCompatActivity) {
                            if (entry instanceof AppCallback) {
                                loading = true;
                                String url = ((ChatEntryModel) model).getChatEntry().icon;
                                ActivityDialogs.showActivityDialog((RxAppCompatActivity) activity, url,
                                        new MessageEntryLoadCallback(this, container, activity, entry, url));
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Runs at most once per shown tip: the flag is tested and cleared before any view work, even
     * when the binding type is not recognised.
     */
    public void hideEntry(AppCallback appCallback, ViewDataBinding binding) {
        TextView textView = null;

        if (!pendingAnimation) {
            return;
        }
        pendingAnimation = false;
        FrameLayout frameLayout = null;
        if (binding instanceof ChatEntryBinding3) {
            ChatEntryBinding3 messageChatEntryBinding = (ChatEntryBinding3) binding;
            frameLayout = messageChatEntryBinding.frameLayout;
            textView = messageChatEntryBinding.textView;
        } else if (binding instanceof ChatEntryBinding5) {
            ChatEntryBinding5 videoChatEntryBinding = (ChatEntryBinding5) binding;
            frameLayout = videoChatEntryBinding.frameLayout;
            textView = videoChatEntryBinding.titleView;
        }
        // Fades the tip out from 1 to 0 after 300 ms over 800 ms, and DismissAnimatorListener sets
        // the container to GONE afterwards. onCancel is called at once rather than after the fade.
        if (textView != null && frameLayout != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(textView, View.ALPHA, 1, 0),
                    ObjectAnimator.ofFloat(frameLayout, View.ALPHA, 1, 0));
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setStartDelay(300L);
            animatorSet.addListener(new DismissAnimatorListener(animatorSet, frameLayout));
            animatorSet.setDuration(800).start();
            appCallback.onCancel();

        }
    }
}
