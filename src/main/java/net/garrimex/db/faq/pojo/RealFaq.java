package net.garrimex.db.faq.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored FAQ: its ids, title and content (raw and without markup), whether the user found it
 * helpful, and the search terms it matched in the current search.
 */
public class RealFaq {
    private String faqMainId;
    private String faqContentId;
    private String faqTitle;
    private String faqContent;
    private String faqNoHtmlContent;
    private int helpful;
    private final List<String> searchTerms = new ArrayList<>();

    public RealFaq(String faqMainId, String faqContentId, String faqTitle, String faqContent, String faqNoHtmlContent) {
        this.faqMainId = faqMainId;
        this.faqContentId = faqContentId;
        this.faqTitle = faqTitle == null ? "" : faqTitle;
        this.faqContent = faqContent == null ? "" : faqContent;
        this.faqNoHtmlContent = faqNoHtmlContent == null ? "" : faqNoHtmlContent;
    }

    public String getFaqMainId() {
        return faqMainId;
    }

    public String getFaqContentId() {
        return faqContentId;
    }

    public String getFaqTitle() {
        return faqTitle;
    }

    public String getFaqContent() {
        return faqContent;
    }

    public String getFaqNoHtmlContent() {
        return faqNoHtmlContent;
    }

    /**
     * 0 while not evaluated, 1 helpful, 2 not helpful.
     */
    public int isHelpful() {
        return helpful;
    }

    public void setHelpful(int helpful) {
        this.helpful = helpful;
    }

    public void updateSearchTerm(String searchTerm) {
        searchTerms.add(searchTerm);
    }

    public void clearSearchTerms() {
        searchTerms.clear();
    }
}
