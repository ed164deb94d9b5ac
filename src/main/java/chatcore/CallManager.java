package chatcore;

import org.greenrobot.greendao.query.QueryBuilder;

import app.chat.message.MessageUtils;
import app.chat.model.BaseMessage;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.Thread;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a thread's stored messages a page at a time, as list rows in time order.
 */
public final class CallManager {
    public static final int PAGE_SIZE = 30;

    /**
     * The newest PAGE_SIZE messages older than before, or the newest page when before is null.
     */
    public List<BaseMessage> loadPage(Thread thread, Message before) {
        List<BaseMessage> rows = new ArrayList<>();
        if (thread == null) {
            return rows;
        }
        QueryBuilder<Message> builder = DaoCore.daoSession.queryBuilder(Message.class);
        builder.where(MessageDao.Properties.ThreadId.eq(thread.getId()));
        if (before != null && before.getDate() != null) {
            builder.where(MessageDao.Properties.Date.lt(before.getDate().getMillis()));
        }
        List<Message> page = builder.orderDesc(MessageDao.Properties.Date).limit(PAGE_SIZE).list();
        for (int i = page.size() - 1; i >= 0; i--) {
            BaseMessage row = MessageUtils.convertMessage(page.get(i));
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }
}
