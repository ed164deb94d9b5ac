package co.weldania.core.dao;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The app's local chat database: one greenDAO session over one SQLite file, opened by init.
 */
public class DaoCore {
    public static final String DB_NAME = "chat-db";

    public static DaoSession daoSession;

    public static void init(Context context) {
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    /**
     * The first entity whose property equals value, or null when there is none.
     */
    public static <T> T fetchEntityWithProperty(Class<T> entityClass, Property property, Object value) {
        List<T> list = daoSession.queryBuilder(entityClass).where(property.eq(value)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A new, not yet stored entity of the class.
     */
    public static <T> T getEntityForClass(Class<T> entityClass) {
        try {
            return entityClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(entityClass.getName(), e);
        }
    }

    public static void createEntity(Object entity) {
        daoSession.insert(entity);
    }

    public static void updateEntity(Object entity) {
        daoSession.update(entity);
    }

    /**
     * Stores every unread message of the thread as read and returns them.
     */
    public static List<Message> markThreadAsRead(Thread thread) {
        QueryBuilder<Message> builder = daoSession.queryBuilder(Message.class);
        builder.where(MessageDao.Properties.ThreadId.eq(thread.getId()),
                builder.or(MessageDao.Properties.IsRead.isNull(), MessageDao.Properties.IsRead.eq(false)));
        List<Message> unread = builder.list();
        for (Message message : unread) {
            message.setIsRead(true);
        }
        daoSession.getMessageDao().updateInTx(unread);
        return unread;
    }
}
