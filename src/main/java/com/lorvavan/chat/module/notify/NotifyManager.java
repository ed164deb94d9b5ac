package com.lorvavan.chat.module.notify;

/**
 * Session-wide notification prompt state: which notify dialogs were shown, whether permission was
 * asked, and the peer whose name and avatar the prompts show.
 */
public final class NotifyManager {

    public boolean enabled;

    public boolean requested;

    public boolean likeDialogShown;

    public boolean sendMessageDialogShown;

    public boolean sendP2pDialogShown;

    public String avatarUrl;

    public String userName;

    /** Messages sent in chats this session; the send-message prompt waits for 10. */
    public int requestCount;
}
