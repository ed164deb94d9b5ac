/*
 * Holds one FAQ entry for display: its id, content id, title, an optional search-match string, an
 * integer type and a sub-section flag. faqType is meant to hold one of the four FAQ_DISPLAY_*
 * codes. The match string is set only through the five-argument constructor and can only be
 * cleared afterwards.
 */
package net.garrimex.db.faq.pojo;

public class DisplayFaq {
    /**
     * Codes for faqType; nothing in this class checks that faqType holds one of them.
     */
    public static final int FAQ_DISPLAY_SECTION = 1;
    public static final int FAQ_DISPLAY_SUB_SECTION = 2;
    public static final int FAQ_DISPLAY_QUESTION_LIST = 3;
    public static final int FAQ_DISPLAY_SEARCH = 4;


    /**
     * faq的唯一标识.
     */
    private String id;

    /**
     * faq内容的标识.
     */
    private String contentId;

    /**
     * faq对应的title.
     */
    private String title;

    /**
     * 搜索匹配结果.
     */
    private String match;

    private int faqType;

    /**
     * 标识是否存在二级界面
     */
    private boolean hasSubSection;

    /**
     * Leaves every string null, faqType 0 (none of the display codes) and hasSubSection false.
     */
    public DisplayFaq() {
    }

    /**
     * hasSubSection is not a parameter, so it stays false until setHasSubSection is called.
     */
    public DisplayFaq(int faqType, String id, String contentId, String title, String match) {
        this.faqType = faqType;
        this.id = id;
        this.contentId = contentId;
        this.title = title;
        this.match = match;
    }

    /**
     * There is no setter for match, so once cleared only a new object can carry a match again.
     */
    public void clearSearchTerms() {
        this.match = null;
    }

    public String getContentId() {
        return contentId;
    }

    public int getFaqType() {
        return faqType;
    }

    public String getId() {
        return id;
    }

    public String getMatch() {
        return match;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasSubSection() {
        return hasSubSection;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setFaqType(int faqType) {
        this.faqType = faqType;
    }

    public void setHasSubSection(boolean hasSubSection) {
        this.hasSubSection = hasSubSection;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
