/*
 * Shows the signed-in user's block list as a pull-to-refresh list and logs a screen-view event
 * when the screen opens. Each refresh calls ApiHelper.requestBlockList with the transformer from
 * bindUntilDestroy. On success the list contents are replaced with the returned users. On failure
 * only the refresh indicator is stopped. Rows come from a BlockedUserHolderFactory that holds this
 * activity, and the unblock dialog opened from a row is kept in unblockDialog.
 */
package com.lorvavan.chat.module.setting;

import app.analytics.AnalyticsEvents;
import app.databinding.ToolbarListBinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.dialog.BlockListUnblockDialog;
import com.parau.pro.videochat.R;

import com.trello.rxlifecycle2.LifecycleTransformer;

import co.weldania.core.dao.User;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends VideoChatActivity<ToolbarListBinding> {

    public static final int START_PAGE = 0;
    /**
     * Reassigned by UnblockClickListener on every tap of a row, so it holds the most recently
     * opened dialog.
     */
    public BlockListUnblockDialog unblockDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so the closing transition slides this screen out to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        binding.toolbar.setTbTitle(R.string.blocked_list);

        binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                int startPage = BlackListActivity.START_PAGE;
                BlackListActivity activity = BlackListActivity.this;
                LifecycleTransformer lifecycle = activity.bindUntilDestroy();
                ApiCallback<List<User>> callback = new ApiCallback<List<User>>() {
                    @Override
                    public void onSuccess(List<User> users) {
                        // The users are copied into a list of Object for the recycler view, and
                        // BlockedUserHolder.bind casts each element back to User.
                        binding.recyclerView.setData(new ArrayList<Object>(users));
                    }

                    @Override
                    public void onFail(String error) {
                        // Rows already shown are left in place; only the spinner stops.
                        binding.recyclerView.stopRefreshing();
                    }
                };
                activity.addCallback(callback);
                ApiHelper.requestBlockList(lifecycle, callback);
            }
        }, new BlockedUserHolderFactory(this));
        // Text the recycler view uses when it has no rows.
        binding.recyclerView.setEmptyText(R.string.data_empty_tips);

        AnalyticsEvents.logEventWithDefaults("event_block_list_show");
    }

}
