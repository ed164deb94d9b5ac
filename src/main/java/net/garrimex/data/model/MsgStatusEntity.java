/*
 * Plain holder for a message status result: a numeric code, a state string, data and feedback
 * text, an upload-log flag, and two times, a server time and a timestamp. Every field has only a
 * getter and a setter with no logic, so fields left unset stay 0, false or null.
 */
package net.garrimex.data.model;

public class MsgStatusEntity {

    private int code;
    private String data;
    private String feedback;
    private boolean isUploadLog;
    private long serverTime;
    private String state;
    private long timeStamp;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getFeedback() {
        return feedback;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getState() {
        return state;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * The doubled prefix makes JavaBeans tools read this property as "isUploadLog", the same name
     * that setIsUploadLog gives.
     */
    public boolean isIsUploadLog() {
        return isUploadLog;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setIsUploadLog(boolean isUploadLog) {
        this.isUploadLog = isUploadLog;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
