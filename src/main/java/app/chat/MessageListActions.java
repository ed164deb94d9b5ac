/*
 * Contract for a message list host: loading indicator, multi-select state, message updates, panel
 * and input reset, and the avatar view.
 */
package app.chat;

import android.widget.ImageView;

import app.chat.model.BaseMessage;

public interface MessageListActions {

    void showLoading();

    void hideLoading();

    boolean isMultiSelect();

    void clearSelection();

    void updateMessage(BaseMessage message, boolean refresh);

    void dismissPanel();

    void resetInput();

    ImageView getAvatarView();

}
