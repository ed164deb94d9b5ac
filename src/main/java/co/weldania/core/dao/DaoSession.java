/*
 * Holds one session's instances of the five DAOs. Each DAO gets its own clone of the master's
 * config, so its identity cache belongs to this session only. Each DAO is then registered under
 * its entity class, so generic calls such as insert(entity) or queryBuilder(Message.class) in
 * DaoCore can find the right DAO.
 */
package co.weldania.core.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig threadDaoConfig;
    private final DaoConfig userThreadLinkDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig videoHistoryInfoDaoConfig;

    private final UserDao userDao;
    private final ThreadDao threadDao;
    private final UserThreadLinkDao userThreadLinkDao;
    private final MessageDao messageDao;
    private final VideoHistoryInfoDao videoHistoryInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps sessions from sharing one identity cache. initIdentityScope then sets
        // the caching for this session from type.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        threadDaoConfig = daoConfigMap.get(ThreadDao.class).clone();
        threadDaoConfig.initIdentityScope(type);

        userThreadLinkDaoConfig = daoConfigMap.get(UserThreadLinkDao.class).clone();
        userThreadLinkDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        videoHistoryInfoDaoConfig = daoConfigMap.get(VideoHistoryInfoDao.class).clone();
        videoHistoryInfoDaoConfig.initIdentityScope(type);

        // Each DAO gets this session, so the entities it handles can resolve relations through it,
        // as Message.getSender does through getUserDao.
        userDao = new UserDao(userDaoConfig, this);
        threadDao = new ThreadDao(threadDaoConfig, this);
        userThreadLinkDao = new UserThreadLinkDao(userThreadLinkDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        videoHistoryInfoDao = new VideoHistoryInfoDao(videoHistoryInfoDaoConfig, this);

        // Maps an entity class to its DAO. Without this, DaoCore.createEntity, updateEntity and
        // queryBuilder could not find the DAO for a Message or Thread.
        registerDao(User.class, userDao);
        registerDao(Thread.class, threadDao);
        registerDao(UserThreadLink.class, userThreadLinkDao);
        registerDao(Message.class, messageDao);
        registerDao(VideoHistoryInfo.class, videoHistoryInfoDao);
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public ThreadDao getThreadDao() {
        return threadDao;
    }

    public UserThreadLinkDao getUserThreadLinkDao() {
        return userThreadLinkDao;
    }

    /**
     * Used by Message.__setDaoSession and by DaoCore.markThreadAsRead's batch update.
     */
    public MessageDao getMessageDao() {
        return messageDao;
    }

    public VideoHistoryInfoDao getVideoHistoryInfoDao() {
        return videoHistoryInfoDao;
    }
}
