package net.garrimex.data.model.cs;

/**
 * A tag the bot attached to its reply: id and name.
 */
public class BotTag {
    private final int tagId;
    private final String tagName;

    public BotTag(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
