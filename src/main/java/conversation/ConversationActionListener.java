package conversation;

import android.view.View;

import presence.OnlineUser;

/**
 * Actions on a row of the video history list: a tap and a long press asking to delete it.
 */
public interface ConversationActionListener {

    void onItemClick(Object item);

    void showDeletePopup(View anchor, OnlineUser user);
}
