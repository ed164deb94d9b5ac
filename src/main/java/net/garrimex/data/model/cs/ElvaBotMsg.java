/*
 * Holds one bot reply as a chat row. It extends ConversationMsg, so it carries the row's type,
 * status and creation time stamp, and it adds the bot's own fields, which are filled through the
 * setters after construction. Nothing here parses a response, so every field stays null or false
 * until it is set. The has-tests let callers check the optional parts before reading getters that
 * may return null.
 */
package net.garrimex.data.model.cs;

import java.util.List;

/**
 * A bot reply: its text, the question it answers, the raw response, and the parts it may carry
 * (FAQ link, form link, tags, quick actions). Each "has" test is true when that part is present.
 */
public class ElvaBotMsg extends ConversationMsg {
    private String botMsg;
    private String userInput;
    private String rawResponse;
    private String template;
    private String faqId;
    private boolean botStupid;
    private boolean similarMatched;
    private BotUrl botUrl;
    private BotFormUrl botFormUrl;
    private List<BotTag> botTagList;
    private List<String> actions;

    /**
     * A bot reply is shown as a delivered support-side text row unless its kind says otherwise.
     */
    public ElvaBotMsg() {
        // Sets type 1 and status 1003; the time stamp comes from the parent's no-argument
        // constructor, which the two-argument one calls first.
        super(1, 1003);
    }

    public String getBotMsg() {
        return botMsg;
    }

    public void setBotMsg(String botMsg) {
        this.botMsg = botMsg;
    }

    public String getUserInput() {
        return userInput;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getFaqId() {
        return faqId;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    public boolean isBotStupid() {
        return botStupid;
    }

    public void setBotStupid(boolean botStupid) {
        this.botStupid = botStupid;
    }

    public boolean isSimilarMatched() {
        return similarMatched;
    }

    public void setSimilarMatched(boolean similarMatched) {
        this.similarMatched = similarMatched;
    }

    public BotUrl getBotUrl() {
        return botUrl;
    }

    public void setBotUrl(BotUrl botUrl) {
        this.botUrl = botUrl;
    }

    /**
     * Only null counts as absent; a BotUrl with an empty title or address still makes this true.
     */
    public boolean isHasUrl() {
        return botUrl != null;
    }

    public BotFormUrl getBotFormUrl() {
        return botFormUrl;
    }

    public void setBotFormUrl(BotFormUrl botFormUrl) {
        this.botFormUrl = botFormUrl;
    }

    public boolean isHasFormUrl() {
        return botFormUrl != null;
    }

    public List<BotTag> getBotTagList() {
        return botTagList;
    }

    public void setBotTagList(List<BotTag> botTagList) {
        this.botTagList = botTagList;
    }

    /**
     * An empty tag list counts as no tags, the same as null, while the URL tests check only for
     * null.
     */
    public boolean isHasTag() {
        return botTagList != null && !botTagList.isEmpty();
    }

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    /**
     * Same rule as the tag test: a null or empty list means no quick actions.
     */
    public boolean isHasAction() {
        return actions != null && !actions.isEmpty();
    }
}
