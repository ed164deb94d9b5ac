/*
 * Builds the deletion screen from the session's account and gem balance. Once deletion is
 * confirmed, it shows loading and sends the apply request on io, bound to the fragment's destroy.
 * A request error dismisses loading, logs a failed deletion and shows a toast, as
 * DeleteAccountCallback2 does on failure.
 */
package app.account;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.click2.ClickActionHandler;
import app.codec.ConversationService;
import app.databinding.UserInfoBindingBase;
import app.dialog2.CancelDeletionDialog;
import app.session.AccountUtils;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.like.ShipActionHandler;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;
import com.trello.rxlifecycle2.LifecycleTransformer;

import ui.base.BaseBindingFragment;

/**
 * Account deletion screen: shows the account id and coin balance, and once the confirm dialog is
 * answered with sure, applies for deletion. ShipActionHandler kind 1 handles the response.
 */
public class DeleteAccountFragment2 extends BaseBindingFragment<UserInfoBindingBase> implements CancelDeletionDialog.CancelDeletionListener {
    public static final int REQUEST_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_delete_account;
    }

    @Override
    public final void initView() {
        binding.ivBack.setOnClickListener(v -> {
            // getActivity() gives null once the fragment is detached, so the back click then does
            // nothing.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        // With no account info the id shows as empty text instead of failing on null.
        binding.tvId.setText(accountInfo != null ? accountInfo.id : "");
        binding.tvCoinsCount.setText(String.valueOf(AccountUtils.getGemsBalance()));
        binding.btnDelete.setOnClickListener(new ClickActionHandler(this, 13));
    }

    @Override
    public final void onSure() {
        showLoadingIndicator();
        // Only this error consumer sees request errors, and the subscription ends when
        // destroyObservable() fires.
        ConversationService.subscribe(ApiProvider.requestApplyDeleteAccount(false, ""), destroyObservable(),
                new ShipActionHandler(this, 1), error -> {
                    dismissLoading();
                    AnalyticsEvents.logAccountDeletionReportResult("fail");
                    Toast.makeText(App.instance, R.string.delete_failed, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Leaving the dialog without confirming starts no request.
     */
    @Override
    public final void onBack() {
    }

    /** Bound to this screen, so push is disabled only while it is shown. */
    public LifecycleTransformer getPushTarget() {
        // Push stays disabled until this fragment's destroy ends the stream.
        return destroyObservable();
    }

    public void setCallback(ApiCallback callback) {
        addCallback(callback);
    }
}
