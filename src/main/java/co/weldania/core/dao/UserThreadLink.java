/*
 * Plain entity for one row that links a user to a thread. It holds a row id plus the paired user
 * and thread ids, all nullable boxed Longs, and UserThreadLinkDao maps them to table columns.
 */
package co.weldania.core.dao;

/**
 * Joins a user to a thread it takes part in.
 */
public class UserThreadLink {

    /**
     * Stays null until the row is inserted; the DAO then writes the generated row id back here.
     */
    private Long id;
    private Long userId;
    private Long threadId;

    public UserThreadLink() {
    }

    public UserThreadLink(Long id, Long userId, Long threadId) {
        this.id = id;
        this.userId = userId;
        this.threadId = threadId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }
}
