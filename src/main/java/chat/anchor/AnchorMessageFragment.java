/*
 * Chat screen for a single conversation partner that leaves most of the base fragment's message
 * hooks empty and mainly builds the header. Both showLoading and hideLoading rebuild the header;
 * showLoading then also starts the chat stream. The fragment registers itself with the chat page
 * manager's listeners while building the header and removes itself in onDestroy.
 */
package chat.anchor;

import app.databinding.MessageChatBinding;

import android.text.TextUtils;
import android.widget.ImageView;

import app.chat.message.ChatManager;
import app.session.SessionManager;

import co.weldania.xmpp.XMPPManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.chat.model.BaseMessage;

public class AnchorMessageFragment extends AbsMessageFragment<MessageChatBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_message_anchor;
    }

    @Override
    public final void updateMessage(BaseMessage message, boolean animator) {
        // do nothing
    }

    @Override
    public final void onItemDismissed(BaseMessage message) {
        // do nothing
    }

    @Override
    public final void dismissPanel() {
        // Closing the panel refreshes the thread information instead of changing the input area.
        fetchThreadInfo();
    }

    @Override
    public final void resetInput() {
        // do nothing
    }

    @Override
    public final boolean isMultiSelect() {
        return true;
    }

    @Override
    public final void clearSelection() {
        // Clearing the selection only readjusts the header for the status bar.
        UIHelper.fixStatusBar(binding.header);
    }

    /**
     * Sets up the list and top padding, registers this fragment with the page manager, and then
     * picks the header title. The title is checked in order: the user's own JID, the pay help
     * service, and the manager each get a fixed title; otherwise the loaded profile's name and
     * avatar are used. With none of these, the title stays empty.
     */
    public final void updateHeader() {
        setupRecyclerView(binding.chatRecycleView);
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.rootLayout.setPadding(0, statusBarHeight, 0, 0);
        ChatManager.getInstance().getPageManager().listeners.add(this);
        String name = "";
        if (TextUtils.equals(targetJid, myJid)) {
            name = App.instance.getResources().getString(R.string.official);
        } else if (TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())) {
            name = getString(R.string.recharge_service_name);
        } else if (TextUtils.equals(targetJid, SessionManager.getInstance().getManagerJid())) {
            name = getString(R.string.mine_my_manager);
        } else if (chatThreadHolder.userProfile != null) {
            name = chatThreadHolder.userProfile.getName();
            if (chatThreadHolder.userProfile != null) {
                binding.header.setIcon(chatThreadHolder.userProfile.getAvatarUrl());
            }
        }
        binding.header.setTargetName(name);
        binding.header.setTargetJid(targetJid);
    }

    @Override
    public final void showLoading() {
        updateHeader();
        startChatStream();
    }

    @Override
    public final void hideLoading() {
        updateHeader();
    }

    @Override
    public final ImageView getAvatarView() {
        return binding.backgroundImage;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that updateHeader added, so the page manager no longer holds
        // this fragment.
        ChatManager.getInstance().getPageManager().listeners.remove(this);
    }
}
