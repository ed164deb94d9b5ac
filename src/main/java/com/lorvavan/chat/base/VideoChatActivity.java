/*
 * Serves as a generic base activity whose final onCreate runs a fixed sequence: it marks the
 * window secure, inflates the data-binding layout from getLayoutId, registers home screens as
 * session user-info listeners, keeps the saved bundle and the "root" intent extra, and then hands
 * off to the subclass's init. attachBaseContext wraps the incoming context in the user's chosen
 * locale on API 24 and above. Each instance owns a lazily created loading dialog and a callback
 * list guarded by callbackLock. onDestroy tears both down and removes the home-screen listener
 * registration.
 */
package com.lorvavan.chat.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LoadingDialog;
import com.lorvavan.chat.utility.LocaleSetter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.codec.ConversationService;
import app.dialog2.LoginHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import app.chat.message.ChatManager;
import app.session.SessionManager;
import app.session.UserInfoListener;

/**
 * T is the generated binding class; binding stays null when getLayoutId returns zero or less,
 * because initBinding then skips inflation.
 */
public abstract class VideoChatActivity<T extends ViewDataBinding> extends RxAppCompatActivity implements UserInfoListener {

    /**
     * Appends under callbackLock; once onDestroy has set callbacks to null, later callbacks are
     * dropped without error instead of throwing.
     */
    public final void addCallback(ApiCallback apiCallback) {
        synchronized (callbackLock) {
            if (callbacks != null) {
                callbacks.add(apiCallback);
            }
        }
    }

    /**
     * This method's own type parameter T hides the class's binding T; the transformer ends a
     * stream when the activity reaches DESTROY.
     */
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Only HomeActivity and its subclasses pass this check, so only they add themselves to the
     * session's user-info listeners in onCreate and remove themselves in onDestroy.
     */
    public boolean isHomeActivity() {
        return this instanceof HomeActivity;
    }

    /**
     * Holds the "root" extra from the launching intent, or from a later onNewIntent whose extra is
     * non-empty; null if neither supplied one.
     */
    public String getRoot() {
        return root;
    }

    /**
     * Does nothing once the activity is finishing, and never creates a dialog, unlike hideLoading;
     * hiding a dialog whose window token is gone can throw, so those two exceptions are swallowed.
     */
    public void dismissLoading() {
        if (!isFinishing()) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.hideDialog();
                }
            } catch (IllegalArgumentException | WindowManager.BadTokenException e) {
                // Ignore
            }
        }

    }

    /**
     * FLAG_SECURE keeps this window out of screenshots and non-secure displays; onCreate sets it
     * before the content view is inflated.
     */
    public void setSecureFlag() {
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * A layout id of zero or less skips inflation, so a subclass can set its own content view in
     * init instead.
     */
    public void initBinding() {
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }
    }


    public abstract int getLayoutId();

    public abstract void init();

    public void showLoading() {
        setLoadingVisible(true);
    }

    /**
     * The dialog is created on first use even when hiding, so calling hideLoading on a fresh
     * activity still allocates one; the same dialog is reused until onDestroy clears it.
     */
    public final void setLoadingVisible(boolean visible) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (visible) {
            loadingDialog.showDialog(true);
        } else {
            loadingDialog.hideDialog();
        }
    }

    public void hideLoading() {
        setLoadingVisible(false);
    }

    /**
     * Empty default; only home activities are registered with SessionManager, so only their
     * overrides receive these updates.
     */
    @Override
    public void onUserInfoChanged(VCProto.UserInfo userInfo) {

    }

    /**
     * On API 24 and above, resources resolve in the user-chosen locale, falling back to
     * LocaleSetter's current locale when none is chosen; on older versions the context passes
     * through unchanged. Final, so no subclass can skip the wrap.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Context context = newBase;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale userLocale = LocaleSetter.getInstance().userLocale;
            if (userLocale == null) {
                userLocale = LocaleSetter.getInstance().currentLocale;
            }
            context = LocaleSetter.wrapContext(newBase, userLocale);
        }
        super.attachBaseContext(context);
    }

    /**
     * Final so every subclass gets the same order: secure flag and binding first, then savedState
     * and root are set before init runs, so init may read both.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSecureFlag();
        initBinding();
        if (isHomeActivity()) {
            SessionManager sessionManager = SessionManager.getInstance();
            // Locks on the SessionManager instance while adding, because its userInfoListeners
            // list is changed directly here rather than through a method.
            synchronized (sessionManager) {
                sessionManager.userInfoListeners.add(this);
            }
        }
        savedState = savedInstanceState;
        if (getIntent() != null) {
            root = getIntent().getStringExtra("root");
        }
        init();
        ChatManager.getInstance().getPageManager();
    }

    @Override
    public void onDestroy() {
        // Setting callbacks to null under the lock turns any later addCallback into a no-op.
        synchronized (callbackLock) {
            if (callbacks != null) {
                for (ApiCallback callback : (ArrayList<ApiCallback>) callbacks) {
                }

                callbacks = null;
            }
        }
        // Hides the dialog, then clears both the dialog's inner reference and this field, so a
        // repeat showLoading would build a new dialog.
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
            loadingDialog.dialog = null;
            loadingDialog = null;
        }
        if (isHomeActivity()) {
            SessionManager.getInstance().removeUserInfoListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or empty extra keeps the previous root, unlike onCreate, which assigns
        // whatever the intent carries, null included.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("root"))) {
            root = intent.getStringExtra("root");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the conversation service reports it is not authenticated when state is restored, a
        // re-login of the current user is started with a null argument.
        if (!ConversationService.getInstance().isAuthenticated()) {
            LoginHelper.reloginCurrentUser(null);
        }
    }

    public T binding;
    /**
     * Raw list of ApiCallback, guarded by callbackLock; null after onDestroy.
     */
    public ArrayList callbacks = new ArrayList();
    public final Object callbackLock = new Object();
    /**
     * The bundle passed to onCreate; null on a fresh start.
     */
    public Bundle savedState;
    public String root;
    public LoadingDialog loadingDialog;
}
