package app.account;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;
import com.trello.rxlifecycle2.LifecycleTransformer;

import app.click2.ClickActionHandler;
import app.databinding.UserInfoBindingBase;
import app.session.AccountUtils;
import app.session.SessionManager;
import ui.base.BaseBindingFragment;

/**
 * The delete-account screen: the account's id and coin balance, and the delete button that asks
 * for confirmation before the deletion is requested.
 */
public class DeleteAccountFragment2 extends BaseBindingFragment<UserInfoBindingBase> {

    public static final int REQUEST_FLAG = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delete_account;
    }

    @Override
    public void initView() {
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            binding.tvId.setText(userInfo.jid);
        }
        VCProto.UserAccount account = AccountUtils.getUserAccount();
        if (account != null) {
            binding.tvCoinsCount.setText(String.valueOf(account.gemsBalance));
        }
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
        binding.btnDelete.setOnClickListener(new ClickActionHandler(this, 13));
    }

    /** Bound to this screen, so push is disabled only while it is shown. */
    public LifecycleTransformer getPushTarget() {
        return destroyObservable();
    }

    public void setCallback(ApiCallback callback) {
        addCallback(callback);
    }
}
