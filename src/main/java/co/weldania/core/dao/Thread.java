package co.weldania.core.dao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A conversation. Its users are joined through USER_THREAD_LINK; its messages point to it by
 * THREAD_ID.
 */
public class Thread {

    private Long id;
    private String entityID;
    private Integer type;
    private Date creationDate;
    private String creatorEntityId;

    private List<User> users;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ThreadDao myDao;

    public Thread() {
    }

    public Thread(Long id, String entityID, Integer type, Date creationDate, String creatorEntityId) {
        this.id = id;
        this.entityID = entityID;
        this.type = type;
        this.creationDate = creationDate;
        this.creatorEntityId = creatorEntityId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getThreadDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatorEntityId() {
        return creatorEntityId;
    }

    public void setCreatorEntityId(String creatorEntityId) {
        this.creatorEntityId = creatorEntityId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<User> getUsers() {
        if (users == null) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            List<User> usersNew = targetDao._queryThread_Users(id);
            synchronized (this) {
                if (users == null) {
                    users = usersNew;
                }
            }
        }
        return users;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUsers() {
        users = null;
    }

    /**
     * Links each user not yet in this thread to it.
     */
    public void addUsers(List<User> newUsers) {
        List<User> current = getUsers();
        for (User user : newUsers) {
            boolean linked = false;
            for (User member : current) {
                if (member.getId() != null && member.getId().equals(user.getId())) {
                    linked = true;
                    break;
                }
            }
            if (!linked) {
                daoSession.getUserThreadLinkDao().insert(new UserThreadLink(null, user.getId(), id));
            }
        }
        resetUsers();
    }

    /**
     * Puts the message in this thread and stores both.
     */
    public void addMessage(Message message) {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        message.setThread(this);
        daoSession.getMessageDao().insertOrReplace(message);
        myDao.update(this);
    }
}
