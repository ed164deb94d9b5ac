/*
 * One stored chat message, whose sender and thread are loaded lazily through the DAO session it is
 * attached to. The values stored by key are kept in the text column as one JSON object. values()
 * parses that text again on every read, and setValueForKey writes the whole object back, so
 * getTextString/setTextString and isNeedPay/setNeedPay all read and write that one string.
 * getSender and getThread can load only after __setDaoSession has attached a session. Each
 * relation setter keeps its id and its cached object in step.
 */
package co.weldania.core.dao;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat message. Its values by key (text, urls, flags) are kept as one JSON object in the TEXT
 * column.
 */
public class Message {

    private Long id;
    private String entityID;
    /**
     * CallManager pages by the millis of this value, and it skips the date filter when the value
     * is null.
     */
    private DateTime date;
    private Boolean isRead;
    private String resourcesPath;
    private String thumbnailResourcesPath;
    /**
     * Holds raw JSON. Every setValueForKey call replaces it with the re-serialized object.
     */
    private String text;
    private Integer type;
    private Integer status;
    private Integer delivered;
    private Integer categoryID;
    private String translateText_sns;
    /**
     * Nullable. wasPlayed_sns treats null as not played.
     */
    private Boolean isPlayed_sns;
    private Long senderId;
    private Long threadId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageDao myDao;

    private User sender;
    /**
     * The senderId that sender was loaded for. After setSenderId changes the id, the next
     * getSender loads the sender again.
     */
    private transient Long sender__resolvedKey;

    private Thread thread;
    private transient Long thread__resolvedKey;

    /**
     * DaoCore.getEntityForClass creates new messages through this no-argument constructor.
     */
    public Message() {
    }

    public Message(Long id, String entityID, DateTime date, Boolean isRead, String resourcesPath,
                   String thumbnailResourcesPath, String text, Integer type, Integer status,
                   Integer delivered, Integer categoryID, String translateText_sns,
                   Boolean isPlayed_sns, Long senderId, Long threadId) {
        this.id = id;
        this.entityID = entityID;
        this.date = date;
        this.isRead = isRead;
        this.resourcesPath = resourcesPath;
        this.thumbnailResourcesPath = thumbnailResourcesPath;
        this.text = text;
        this.type = type;
        this.status = status;
        this.delivered = delivered;
        this.categoryID = categoryID;
        this.translateText_sns = translateText_sns;
        this.isPlayed_sns = isPlayed_sns;
        this.senderId = senderId;
        this.threadId = threadId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves the message detached.
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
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

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getResourcesPath() {
        return resourcesPath;
    }

    public void setResourcesPath(String resourcesPath) {
        this.resourcesPath = resourcesPath;
    }

    public String getThumbnailResourcesPath() {
        return thumbnailResourcesPath;
    }

    public void setThumbnailResourcesPath(String thumbnailResourcesPath) {
        this.thumbnailResourcesPath = thumbnailResourcesPath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatusOrNull() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDelivered() {
        return delivered;
    }

    public void setDelivered(Integer delivered) {
        this.delivered = delivered;
    }

    public Integer getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(Integer categoryID) {
        this.categoryID = categoryID;
    }

    public String getTranslateText_sns() {
        return translateText_sns;
    }

    public void setTranslateText_sns(String translateText_sns) {
        this.translateText_sns = translateText_sns;
    }

    public Boolean getIsPlayed_sns() {
        return isPlayed_sns;
    }

    public void setIsPlayed_sns(Boolean isPlayed_sns) {
        this.isPlayed_sns = isPlayed_sns;
    }

    public boolean wasPlayed_sns() {
        return isPlayed_sns != null && isPlayed_sns;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getThreadId() {
        return threadId;
    }

    public void setThreadId(Long threadId) {
        this.threadId = threadId;
    }

    /**
     * Text that is not valid JSON is logged and treated as an empty object. For example, text
     * "hello" followed by setTextString("x") becomes {"text":"x"}, and the old text is lost.
     */
    private JSONObject values() {
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * The value stored under key, or null when there is none.
     */
    public Object valueForKey(String key) {
        JSONObject values = values();
        // isNull is true both for a missing key and for JSONObject.NULL, so both cases return
        // null.
        return values.isNull(key) ? null : values.opt(key);
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public void setValueForKey(Object value, String key) {
        JSONObject values = values();
        try {
            // If put throws, for example for a non-finite number, the old values are written back
            // unchanged.
            values.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Writes the text back even when nothing changed, so the stored text always ends up in
        // serialized JSON form.
        text = values.toString();
    }

    public String getTextString() {
        Object value = valueForKey("text");
        // Values that are not strings come back in their string form; a stored number 5 gives "5".
        return value == null ? null : value.toString();
    }

    public void setTextString(String textString) {
        setValueForKey(textString, "text");
    }

    public boolean isNeedPay() {
        Object value = valueForKey("need-pay");
        // A stored Boolean true gives true, and the string "true" also gives true through
        // parseBoolean. A missing key gives null, which String.valueOf turns into "null", so the
        // result is false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public void setNeedPay(boolean needPay) {
        // Stores a JSON boolean, so a later isNeedPay takes the instanceof branch.
        setValueForKey(needPay, "need-pay");
    }

    /** To-one relationship, resolved on first access. */
    public User getSender() {
        Long __key = this.senderId;
        // Loads again when the sender was never resolved or when senderId has changed since the
        // last load.
        if (sender__resolvedKey == null || !sender__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, and only the pair of assignments is synchronized, so
            // sender and its key always change together.
            User senderNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                sender = senderNew;
                sender__resolvedKey = __key;
            }
        }
        return sender;
    }

    public void setSender(User sender) {
        synchronized (this) {
            this.sender = sender;
            // Also sets senderId and the resolved key, so the next getSender returns this object
            // without a load. A null sender clears senderId.
            senderId = sender == null ? null : sender.getId();
            sender__resolvedKey = senderId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Thread getThread() {
        Long __key = this.threadId;
        // Same rule as getSender, keyed on threadId.
        if (thread__resolvedKey == null || !thread__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Thread threadNew = daoSession.getThreadDao().load(__key);
            synchronized (this) {
                thread = threadNew;
                thread__resolvedKey = __key;
            }
        }
        return thread;
    }

    public void setThread(Thread thread) {
        synchronized (this) {
            this.thread = thread;
            // Keeps threadId and the resolved key in step with the thread given, as setSender does
            // for the sender.
            threadId = thread == null ? null : thread.getId();
            thread__resolvedKey = threadId;
        }
    }
}
