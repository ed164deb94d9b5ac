/*
 * Backs the chat RecyclerView by handing each message to one of eight row adapters.
 * getItemViewType picks the first row adapter that claims the message and uses its list index as
 * the view type. onCreateViewHolder and onBindViewHolder use that index to inflate that adapter's
 * layout and fill the row. One click wrapper is shared by all row adapters. The message list is
 * handed out directly, so code that edits it must notify the adapter itself.
 */
package net.garrimex.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.adapter.cs.admin.AdminFaqAdapter;
import net.garrimex.ui.adapter.cs.admin.AdminImageAdapter;
import net.garrimex.ui.adapter.cs.admin.AdminRichTextAdapter;
import net.garrimex.ui.adapter.cs.admin.AdminTextAdapter;
import net.garrimex.ui.adapter.cs.hint.TimeMsgAdapter;
import net.garrimex.ui.adapter.cs.user.UserImageAdapter;
import net.garrimex.ui.adapter.cs.user.UserTextAdapter;
import net.garrimex.ui.adapter.cs.user.UserVideoAdapter;

/**
 * The chat list: each message is shown by the first row adapter whose isForViewType takes it.
 */
public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Clicks inside chat rows; override the ones the screen handles.
     */
    public abstract static class OnClickedListenerWrapper {
        public void onRetrySendingMessage(int itemPosition, ConversationMsg message) {
        }

        public void onFaqClicked(ElvaBotMsg botMsg) {
        }

        public void onFaqHelpfulClicked(boolean isHelpful, long timeStamp) {
        }

        public void onFormUrlClicked(long timeStamp, String urlAddress) {
        }

        public void onUrlClicked(String urlAddress) {
        }

        public void onActionClicked(String question) {
        }

        public void onFaqFeedbackClicked(TextView adviceView, ElvaBotMsg botMsg, String faqContentId) {
        }
    }

    private final Context mContext;
    private final List<ConversationMsg> mDatas = new ArrayList<>();
    /**
     * Order matters: the first row adapter whose isForViewType accepts a message wins, and its
     * index becomes the view type. Reordering these changes which row shows a message that two of
     * them would accept.
     */
    private final List<BaseMsgAdapter> mDelegates = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
        mDelegates.add(new AdminTextAdapter(context));
        mDelegates.add(new AdminRichTextAdapter(context));
        mDelegates.add(new AdminFaqAdapter(context));
        mDelegates.add(new AdminImageAdapter(context));
        mDelegates.add(new UserTextAdapter(context));
        mDelegates.add(new UserImageAdapter(context));
        mDelegates.add(new UserVideoAdapter(context));
        mDelegates.add(new TimeMsgAdapter(context));
    }

    /**
     * Gives the same wrapper to every row adapter, so one listener receives clicks from all row
     * kinds.
     */
    public void setOnClickedListener(OnClickedListenerWrapper wrapper) {
        for (BaseMsgAdapter delegate : mDelegates) {
            delegate.setOnClickedListenerWrapper(wrapper);
        }
    }

    /**
     * This is the live list, not a copy; BaseCSFragment edits it in place and then notifies the
     * adapter.
     */
    public List<ConversationMsg> getDataList() {
        return mDatas;
    }

    /**
     * Only the data changes; no notify call is made, so the caller must report the removal or the
     * rows fall out of step.
     */
    public void remove(int position) {
        mDatas.remove(position);
    }

    @Override
    public int getItemViewType(int position) {
        ConversationMsg msg = mDatas.get(position);
        // Returns the first matching index. For example, a message accepted by both
        // AdminTextAdapter and a later adapter gets type 0.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(msg, position)) {
                return i;
            }
        }
        // A message that no row adapter claims fails here, during layout.
        throw new IllegalArgumentException("No row adapter for message type " + msg.getMsgType());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the row adapter index chosen in getItemViewType.
        return ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's view type selects the same row adapter that created it.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Shows list after the messages shown (isRefresh: instead of them).
     */
    public void update(List<ConversationMsg> list, boolean isRefresh) {
        // A refresh empties the list first. Either way the whole list is redrawn.
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Older messages go above the ones shown.
     */
    public void insertHistoryConversation(List<ConversationMsg> list) {
        // Prepends the batch in its own order, so list.get(0) lands at position 0. For example, 5
        // older messages move the former first row to position 5, and only that range is notified.
        mDatas.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }
}
