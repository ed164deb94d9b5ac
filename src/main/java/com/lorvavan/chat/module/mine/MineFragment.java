/*
 * "Me" tab screen: a gem balance plus a three-column grid of menu entries, each with its own click
 * action. initView builds menuItems, then onActivityCreated creates the MineAdapter, hands it that
 * list and registers for account and main-info changes; onDestroy unregisters both. Account
 * changes refresh the gem text. Main-info changes rebuild the menu only when the payment-history
 * or language-preference entry would appear or disappear.
 */
package com.lorvavan.chat.module.mine;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import app.language.preference.LanguagePreferenceDialog;
import com.lorvavan.chat.module.billing.ui.intent.InvokeClickListener;
import com.lorvavan.chat.module.paymenthistory.PaymentHistoryActivity;

import app.databinding.MineInfoBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickActionHandler;
import app.list.BaseListAdapter;
import app.list.ViewHolder2;
import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.MainInfoListener;
import app.session.SessionManager;

import com.lorvavan.chat.module.billing.ui.coin.widgets.BaseView;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;

import ui.base.BaseBindingFragment;

public class MineFragment extends BaseBindingFragment<MineInfoBinding>
        implements MainInfoListener, AccountInfoListener, View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Result of the last payment-history check in buildMenuItems; compared with the current cache
     * to detect a change.
     */
    public boolean hasPaymentHistory = false;
    /**
     * Mirrors the language config's isLoading flag; when true, the menu gets the
     * language-preference entry.
     */
    public boolean showLanguagePreference = false;

    public MineAdapter adapter;
    /**
     * Read directly by MineAdapter for its count and binding; replaced with a new list on every
     * rebuild.
     */
    public ArrayList<MineItem> menuItems;

    @Override
    public final void initView() {
        // Must be set before buildMenuItems, which decides from this flag whether to add the
        // language entry.
        showLanguagePreference = SessionManager.getInstance()
                .getLanguageConfig().isLoading;

        UIHelper.fixStatusBarByInsets(binding.spacer);

        buildMenuItems();

        UIHelper.setOnClickListener(binding.buttonLayout, this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.para_mine_layout;
    }

    @Override
    public final void onMainInfoChanged(VCProto.MainInfoResponse mainInfo) {
        boolean showPaymentHistory = hasPaymentHistory;
        VCProto.MainInfoResponse cacheInfo = SessionManager.getInstance().mainInfoCache;
        // For example, if the flag was false and the cache now holds a non-empty
        // paymentHistoryUrl, this is true, the two differ, and the menu is rebuilt with the
        // payment-history entry.
        boolean newShowHistory = cacheInfo != null && !TextUtils.isEmpty(cacheInfo.paymentHistoryUrl);

        // Rebuild the menu only when one of the optional entries changes
        if (showPaymentHistory != newShowHistory
                || showLanguagePreference != SessionManager.getInstance().getLanguageConfig().isLoading) {
            // Updated before the rebuild because buildMenuItems reads this field;
            // hasPaymentHistory is refreshed inside buildMenuItems itself.
            showLanguagePreference = SessionManager.getInstance().getLanguageConfig().isLoading;
            // Before onActivityCreated there is no adapter yet; the list built in initView is
            // handed over there instead.
            if (adapter != null) {
                buildMenuItems();
                adapter.setItems(menuItems);
            }
        }
    }

    public final void buildMenuItems() {
        // The order is fixed: VIP store, optional payment history, optional language preference,
        // account info, settings. That gives three to five entries.
        menuItems = new ArrayList<>();

        menuItems.add(new MineItem(R.drawable.ic_vip_bottom, getString(R.string.vip_store), new InvokeClickListener(this, 8)));

        VCProto.MainInfoResponse cacheInfo = SessionManager.getInstance().mainInfoCache;
        // The payment-history lambda captures this cacheInfo, so it opens the URL that was present
        // when the menu was last built.
        hasPaymentHistory = cacheInfo != null && !TextUtils.isEmpty(cacheInfo.paymentHistoryUrl);
        if (hasPaymentHistory) {
            menuItems.add(new MineItem(R.drawable.ic_pay_his,
                    getString(R.string.payment_history),
                    v -> startActivity(new Intent(getActivity(), PaymentHistoryActivity.class).putExtra("target_url", cacheInfo.paymentHistoryUrl))));
        }

        if (showLanguagePreference) {
            menuItems.add(new MineItem(R.drawable.ic_language_preference,
                    getString(R.string.language_preference),
                    v -> LanguagePreferenceDialog.show((AppCompatActivity) getActivity(), "me")));
        }

        menuItems.add(new MineItem(R.drawable.ic_mine_account, getString(R.string.account_info),
                v -> new AccountInfoDialog().show(getChildFragmentManager(), AccountInfoDialog.class.getSimpleName())));

        menuItems.add(new MineItem(R.drawable.ic_mine_setting, getString(R.string.setting),
                new ClickActionHandler(this, 11)));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The balance is shown once here and then kept current by onChange.
        binding.firstText.setText(String.valueOf(AccountUtils.getInstance().getGemsBalance()));

        adapter = new MineAdapter();
        // Three columns, so five entries fill one row of three and a second row of two.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(menuItems);

        // Both listeners are removed in onDestroy.
        SessionManager.getInstance().addAccountListener(this);
        SessionManager.getInstance().addMainInfoListener(this);
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        // Account callbacks can arrive after the activity is gone or the binding is cleared; the
        // update is skipped then.
        if (LiveHelper.isActivityAlive(getActivity()) && binding != null) {
            binding.firstText.setText(String.valueOf(AccountUtils.getInstance().getGemsBalance()));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the gems view opens the coin store; any other view routed here through buttonLayout
        // does nothing.
        if (v.getId() == R.id.ll_gems) {
            CoinStoreFragment.newInstance("me", "me")
                    .show(getChildFragmentManager(), CoinStoreFragment.class.getSimpleName());
        }
    }

    @Override
    public final void onDestroy() {
        if (binding != null) {
            binding.infoView.destroy();
        }
        SessionManager.getInstance().removeAccountListener(this);
        SessionManager.getInstance().removeMainInfoListener(this);
        super.onDestroy();
    }

    /**
     * Count and binding come from the fragment's menuItems field, not from data kept inside the
     * adapter.
     */
    public final class MineAdapter extends BaseListAdapter {

        @Override
        public final int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell uses the same ParaMineView type.
            return new ViewHolder2<>(new ParaMineView(parent.getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseView) ((ViewHolder2) holder).view).bindData(menuItems.get(position));
        }

        @Override
        public final int getItemCount() {
            return menuItems.size();
        }
    }
}
