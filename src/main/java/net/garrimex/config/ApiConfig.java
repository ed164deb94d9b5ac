/*
 * Immutable options made with its Builder; the builder starts both values as empty strings, so
 * unset options are empty rather than null.
 */
package net.garrimex.config;

/**
 * Options for opening the support screen: the entrance to open and the welcome message.
 */
public class ApiConfig {
    private final String entranceId;
    private final String welcomeMessage;

    /**
     * Copies the builder's current values, so changing the builder afterwards does not affect
     * configs already built.
     */
    private ApiConfig(Builder builder) {
        entranceId = builder.entranceId;
        welcomeMessage = builder.welcomeMessage;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public static class Builder {
        private String entranceId = "";
        private String welcomeMessage = "";

        /**
         * Stores the value as given, null included, and returns the builder for chaining.
         */
        public Builder setEntranceId(String entranceId) {
            this.entranceId = entranceId;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            this.welcomeMessage = welcomeMessage;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
