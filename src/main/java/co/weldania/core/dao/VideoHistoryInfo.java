/*
 * Entity for one call-history row, stored by VideoHistoryInfoDao. The call end reason is kept as a
 * CallEndReason and persisted as its ordinal, and convertCallStatus turns a stored number back
 * into a reason. The nested Builder creates a record with only the peer and call type set. It
 * leaves the id null, both times 0 and the reason INITIAL until the setters fill them.
 */
package co.weldania.core.dao;

import v1.CallEndReason;

/**
 * One video call in the call history: with whom (jid and user id), what kind, when it started and
 * ended, and how it ended.
 */
public class VideoHistoryInfo {

    private Long id;
    private String jId;
    private long userId;
    private int videoType;
    private long videoStartTime;
    private long videoEndTime;
    /**
     * Starts as INITIAL so a record that has not ended yet still has a reason to store; the DAO
     * writes its ordinal into a NOT NULL column.
     */
    private CallEndReason callStatus = CallEndReason.INITIAL;

    public VideoHistoryInfo() {
    }

    public VideoHistoryInfo(Long id, String jId, long userId, int videoType, long videoStartTime,
                            long videoEndTime, CallEndReason callStatus) {
        this.id = id;
        this.jId = jId;
        this.userId = userId;
        this.videoType = videoType;
        this.videoStartTime = videoStartTime;
        this.videoEndTime = videoEndTime;
        this.callStatus = callStatus;
    }

    /** The reason stored under this number (its ordinal); INITIAL for an unknown number. */
    public static CallEndReason convertCallStatus(int status) {
        // Any number outside 0..length-1 gives INITIAL, so -1 and a value equal to the number of
        // constants both fall back. Because rows keep the ordinal, reordering or inserting
        // constants in CallEndReason changes what stored rows read back as.
        CallEndReason[] reasons = CallEndReason.values();
        return status >= 0 && status < reasons.length ? reasons[status] : CallEndReason.INITIAL;
    }

    public CallEndReason getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(CallEndReason callStatus) {
        this.callStatus = callStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJId() {
        return jId;
    }

    public void setJId(String jId) {
        this.jId = jId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public long getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(long videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public static final class Builder {
        private String jId;
        private long userId;
        private int videoType;

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withJId(String jId) {
            this.jId = jId;
            return this;
        }

        public Builder withUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder withVideoType(int videoType) {
            this.videoType = videoType;
            return this;
        }

        /**
         * Only the three fields collected here are set; the id stays null, so the DAO treats the
         * record as new and assigns a row id on insert.
         */
        public VideoHistoryInfo build() {
            VideoHistoryInfo info = new VideoHistoryInfo();
            info.setJId(jId);
            info.setUserId(userId);
            info.setVideoType(videoType);
            return info;
        }
    }
}
