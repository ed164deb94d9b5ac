/*
 * Base for fragments built on a data-binding layout. onCreateView inflates getLayoutId into
 * binding and then calls initView, so subclasses can use binding there. It also manages a lazily
 * created LoadingDialog, a list of pending API callbacks dropped with the view, and an Rx
 * transformer tied to the destroy event. It marks the host window secure.
 */
package ui.base;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LoadingDialog;
import com.lorvavan.chat.utility.UIHelper;

import app.session.UserInfoListener;
import profile.UserEditFragment;

import java.util.ArrayList;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends VisibilityFragment implements UserInfoListener {
    public T binding;
    public LoadingDialog loadingDialog;
    /**
     * Filled through addCallback until onDestroyView sets it to null; after that, new callbacks
     * are ignored.
     */
    public ArrayList pendingCallbacks;

    public BaseBindingFragment() {
        pendingCallbacks = new ArrayList();
    }

    public abstract int getLayoutId();

    /**
     * Called after the binding has been inflated.
     */
    public abstract void initView();

    public void loadData() {
    }

    public final void addCallback(ApiCallback callback) {
        if (this.pendingCallbacks != null) {
            this.pendingCallbacks.add(callback);
        }
    }

    /**
     * Uses the activity's root when hosted by a VideoChatActivity, else the host's simple class
     * name. Returns null when not attached.
     */
    public String getPageName() {
        Context ctx = this.getContext();
        if (ctx instanceof VideoChatActivity) {
            return ((VideoChatActivity)ctx).getRoot();
        } else {
            return this.getContext() != null ? this.getContext().getClass().getSimpleName() : null;
        }
    }

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.hideDialog();
        }

    }

    /**
     * Only works on a UserEditFragment subclass, since the task constructor takes one; other
     * subclasses fail with ClassCastException. Posted to the UI thread, and skipped once the
     * activity is finishing.
     */
    public final void showUploadProgress(int progress) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.getActivity().runOnUiThread(new UploadProgressTask((UserEditFragment)this, progress));
        }
    }

    public void showLoadingIndicator() {
        this.setLoadingVisible(true);
    }

    public final void hideLoadingIndicator() {
        this.setLoadingVisible(false);
    }

    /**
     * Creates the dialog on first use and reuses it; does nothing when the activity is gone or
     * finishing.
     */
    private void setLoadingVisible(boolean visible) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this.getActivity());
            }

            this.loadingDialog.showDialog(visible);
        }
    }

    /**
     * Completes the Rx stream it is applied to when the fragment emits DESTROY.
     */
    public final <T> LifecycleTransformer<T> destroyObservable() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LiveHelper.isActivityAlive(this.getActivity())) {
            if (this.getActivity().getWindow() != null) {
                // FLAG_SECURE keeps the whole host window out of screenshots and non-secure
                // displays; it is not cleared here.
                this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root. binding
        // is assigned before initView so initView can use it.
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        initView();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Exceptions from the parent's onDestroy are swallowed so the input method cleanup below
        // still runs.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
        UIHelper.fixInputMethodManagerLeak(this.getActivity());
    }

    @Override
    public void onDestroyView() {
        if (this.pendingCallbacks != null) {
            for (ApiCallback callback : (ArrayList<ApiCallback>) this.pendingCallbacks) {
            }
            this.pendingCallbacks = null;
        }
        // Hides the dialog and drops both references, so the next showLoadingIndicator builds a
        // fresh one.
        if (this.loadingDialog != null) {
            this.loadingDialog.hideDialog();
            this.loadingDialog.dialog = null;
            this.loadingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onUserInfoChanged(VCProto.UserInfo userInfo) {
    }
}
