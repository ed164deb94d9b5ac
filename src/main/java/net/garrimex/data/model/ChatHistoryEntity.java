/*
 * Holds one chat history record: a support name and nickname, a timestamp and a message type meant
 * to be one of the three TYPE_ constants. Records are ordered by timestamp alone, so sorting a
 * list of them puts the oldest first.
 */
package net.garrimex.data.model;

/**
 * @Description 聊天记录
 */
public class ChatHistoryEntity implements Comparable<ChatHistoryEntity> {

    /**
     * These are plain ints, and setMsgType stores any int without checking that it matches one of
     * them.
     */
    public static final int TYPE_ADMIN = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_TIMESTAMP = 3;

    private String supportName;
    private String supportNickname;
    private long timeStamp;
    private int msgType;

    @Override
    public int compareTo(ChatHistoryEntity another) {
        // Long.compare avoids the overflow that subtracting two longs could cause. Equal
        // timestamps give 0 even when the names or types differ, and a null argument throws.
        return Long.compare(this.timeStamp, another.getTimeStamp());
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSupportName() {
        return supportName;
    }

    public String getSupportNickname() {
        return supportNickname;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSupportName(String supportName) {
        this.supportName = supportName;
    }

    public void setSupportNickname(String supportNickname) {
        this.supportNickname = supportNickname;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
