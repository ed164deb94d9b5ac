/*
 * Builds navigation arguments. The Builder's public fields are filled in, build() copies them into
 * a new Bundle, and that bundle carries them onward.
 */
package app.navigation;

import android.os.Bundle;

public final class NavArgs {
    public final Bundle bundle = new Bundle();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public String source;
        public String targetJid;
        /**
         * sourceType and sid default to empty text, while the other fields stay null unless set.
         * Null values are stored in the bundle as they are.
         */
        public String sourceType = "";
        public String storyId;
        public String step;

        public String root;
        public String activityName;

        public String sid = "";

        public NavArgs build() {
            return new NavArgs(this);
        }

    }

    public NavArgs(Builder builder) {
        bundle.putString("source", builder.source);
        bundle.putString("targetJid", builder.targetJid);
        // storyId and sourceType are written under snake_case keys, unlike the camelCase keys
        // around them.
        bundle.putString("story_id", builder.storyId);
        bundle.putString("step", builder.step);
        bundle.putString("root", builder.root);
        bundle.putString("source_type", builder.sourceType);
        bundle.putString("activityName", builder.activityName);
        bundle.putString("sid", builder.sid);
    }
}
