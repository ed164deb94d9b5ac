package app.db;

import android.database.Cursor;

import app.chat.answer.ChoiceData;
import app.chat.message.MessageUtils;
import app.chat.thread.ConversationItem;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import com.lorvavan.chat.model.UserProfile;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Fills conversation list items from the chat store (a thread, or a row of the thread list
 * queries), and is the extra data of a stored message with no category of its own.
 */
public class ChatMessageHelper implements ChoiceData {

    public String identifyName;

    @Override
    public int getStep() {
        return 0;
    }

    @Override
    public List<String> getAnswers() {
        return null;
    }

    @Override
    public String getIdentifyName() {
        return identifyName;
    }

    @Override
    public void load(Message message) {
        identifyName = (String) message.valueForKey("identify_name");
    }

    /** The other member of the thread, or null. */
    private static User findPeer(Thread thread) {
        for (User user : thread.getUsers()) {
            if (!user.isMe()) {
                return user;
            }
        }
        return null;
    }

    /** The profile of the thread's other member, or null. */
    public static UserProfile findPeerProfile(Thread thread) {
        return UserProfile.convert(findPeer(thread));
    }

    /** Fills item from the thread: peer, profile, unread count and newest message (type 46 aside). */
    public static ConversationItem fillConversation(Thread thread, ConversationItem item) {
        item.thread = thread;
        item.threadId = thread.getId();
        User peer = findPeer(thread);
        item.jid = peer != null ? peer.getEntityID() : thread.getEntityID();
        item.userProfile = UserProfile.convert(peer);
        QueryBuilder<Message> unread = DaoCore.daoSession.queryBuilder(Message.class);
        unread.where(MessageDao.Properties.ThreadId.eq(thread.getId()), MessageDao.Properties.Type.notEq(46),
                new WhereCondition.StringCondition("IS_READ is not 1"));
        item.unreadCount = (int) unread.count();
        QueryBuilder<Message> newest = DaoCore.daoSession.queryBuilder(Message.class);
        newest.where(MessageDao.Properties.ThreadId.eq(thread.getId()), MessageDao.Properties.Type.notEq(46))
                .orderDesc(MessageDao.Properties.Date).limit(1);
        List<Message> messages = newest.list();
        item.contact = messages.isEmpty() ? null : MessageUtils.convertMessage(messages.get(0));
        return item;
    }

    /** The same as fillConversation, for a thread just opened. */
    public static ConversationItem bindConversation(Thread thread, ConversationItem item) {
        return fillConversation(thread, item);
    }

    /**
     * Fills item from a row of the thread list queries (USER_ID, METADATA, THREAD_ID; with
     * hasMessages also UNREAD and the newest message's columns).
     */
    public static void fillFromCursor(Cursor cursor, ConversationItem item, long userId, boolean hasMessages) {
        item.jid = cursor.getString(cursor.getColumnIndex("USER_ID"));
        item.threadId = cursor.getLong(cursor.getColumnIndex("THREAD_ID"));
        item.userProfile = UserProfile.convert(new User(null, item.jid, cursor.getString(cursor.getColumnIndex("METADATA"))));
        if (hasMessages) {
            item.unreadCount = cursor.getInt(cursor.getColumnIndex("UNREAD"));
            Message message = DaoCore.daoSession.getMessageDao().load(cursor.getLong(cursor.getColumnIndex("_id")));
            item.contact = MessageUtils.convertMessage(message);
        }
    }
}
