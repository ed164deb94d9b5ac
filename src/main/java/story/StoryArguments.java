/*
 * Copies a builder's fields into a Bundle under fixed string keys when it is constructed. Changing
 * the builder afterwards does not change that bundle.
 */
package story;

import android.os.Bundle;

public final class StoryArguments {
    /**
     * A new bundle is made for each instance, so instances built from one builder do not share
     * state.
     */
    public final Bundle bundle = new Bundle();

    public StoryArguments(Builder builder) {
        this.bundle.putString("source", builder.source);
        this.bundle.putString("targetJid", builder.targetJid);
        this.bundle.putString("story_id", builder.storyId);
        this.bundle.putString("step", builder.step);
        this.bundle.putString("root", builder.root);
        this.bundle.putString("source_type", builder.sourceType);
        this.bundle.putString("activityName", builder.activityName);
        this.bundle.putString("sid", builder.sid);
    }

    public static final class Builder {
        public String source;
        public String targetJid;
        public String storyId;
        public String step;
        public String root;
        /**
         * sourceType and sid default to an empty string, while the other fields stay null unless
         * they are set, so their bundle entries differ in the same way.
         */
        public String sourceType = "";
        public String activityName;
        public String sid = "";

    }
}
