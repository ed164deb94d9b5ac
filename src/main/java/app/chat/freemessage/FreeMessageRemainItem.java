/*
 * List item binder that shows how many free messages remain for the session and offers two ways
 * forward when they run low. Tapping the title logs an analytics event and opens a dialog fragment
 * for the chat partner, while tapping the sub text opens the free-message coin store. Both actions
 * use the user id given at construction.
 */
package app.chat.freemessage;

import app.analytics.AnalyticsEvents;
import app.databinding.ShadowTextBinding;
import app.chat.message2.SystemMessage;
import app.message.FreeMessageGuard;
import app.session.SessionManager;
import billing2.LanveBexFragment;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

public final class FreeMessageRemainItem extends BaseBinderAdapter<SystemMessage, ShadowTextBinding> {

    public final String userId;

    public FreeMessageRemainItem(String userId) {
        this.userId = userId;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.consume_free_message_remain_item;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final void bind(final BindingViewHolder<ShadowTextBinding> holder, SystemMessage item) {
        super.bind(holder, item);


        ShadowTextBinding binding = holder.binding;

        // The remaining count is read at bind time, so the shown number refreshes only when the
        // item is rebound.
        binding.actionText.setText(App.instance.getString(R.string.consume_free_message_remain_message, SessionManager.getInstance().getFreeMsgs()));
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logEventWithDefaults("event_chatroom_free_message_dialog_click");

                // The dialog is shown only when the view's activity is alive and is an
                // AppCompatActivity, since its support fragment manager is needed; otherwise the
                // tap is just logged.
                Activity activity = UIHelper.getActivityFromView(holder.itemView);
                if (UIHelper.isActivityAlive(activity) && activity instanceof AppCompatActivity) {
                    BaseDialogFragment dialog = LanveBexFragment.newInstance("free_message_top_dialog", userId, null, null);
                    dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
                }
            }
        });
        binding.subText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FreeMessageGuard.showFreeMessageCoinStore(holder.itemView.getContext(), "source_no_paid_user_not_enough_message", userId, false);
            }
        });
    }
}
