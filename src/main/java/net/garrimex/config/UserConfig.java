/*
 * Immutable user settings made with the nested Builder. Every string starts empty and syncCrmInfo
 * starts false, so a config built with no setters has an empty id, empty tags and empty data.
 */
package net.garrimex.config;

/**
 * The user the support chat speaks for: id, tags, custom data (JSON text) and whether to sync
 * them to the CRM.
 */
public class UserConfig {
    private final String userId;
    private final String userTags;
    private final String customData;
    private final boolean syncCrmInfo;

    /**
     * Takes a snapshot of the builder, so the builder can be reused or changed without affecting
     * this instance.
     */
    private UserConfig(Builder builder) {
        userId = builder.userId;
        userTags = builder.userTags;
        customData = builder.customData;
        syncCrmInfo = builder.syncCrmInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserTags() {
        return userTags;
    }

    /**
     * Returned as the raw text the builder was given; it is not parsed or checked as JSON here.
     */
    public String getCustomData() {
        return customData;
    }

    public boolean isSyncCrmInfo() {
        return syncCrmInfo;
    }

    public static class Builder {
        private String userId = "";
        private String userTags = "";
        private String customData = "";
        private boolean syncCrmInfo;

        /**
         * Each setter keeps the value as passed, including null, which replaces the empty default,
         * and returns the same builder for chaining.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserTags(String userTags) {
            this.userTags = userTags;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setSyncCrmInfo(boolean syncCrmInfo) {
            this.syncCrmInfo = syncCrmInfo;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values.
         */
        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
