/*
 * Plain mutable holder for one FAQ entry. It has six String fields, a no-argument constructor,
 * getters, setters and a toString that lists every field. Nothing is validated or converted.
 */
package net.garrimex.db.op.pojo;

public class OperateFaq {
    private String secId;
    private String faqTitle;
    private String faqContent;
    private String faqId;
    private String faqImageUrl;
    /**
     * Kept as text rather than a date, and no format is checked here.
     */
    private String faqUpdateDate;

    public OperateFaq() {
    }

    @Override
    public String toString() {
        // Prints faqId before faqContent, not in field order. A null field shows as null inside
        // the quotes, through string concatenation.
        return "OperateFaq{" +
                "secId='" + secId + '\'' +
                ", faqTitle='" + faqTitle + '\'' +
                ", faqId='" + faqId + '\'' +
                ", faqContent='" + faqContent + '\'' +
                ", faqImageUrl='" + faqImageUrl + '\'' +
                ", faqUpdateDate='" + faqUpdateDate + '\'' +
                '}';
    }

    public String getFaqContent() {
        return faqContent;
    }

    public String getFaqId() {
        return faqId;
    }

    public String getFaqImageUrl() {
        return faqImageUrl;
    }

    public String getFaqTitle() {
        return faqTitle;
    }

    public String getFaqUpdateDate() {
        return faqUpdateDate;
    }

    public String getSecId() {
        return secId;
    }

    public void setFaqContent(String faqContent) {
        this.faqContent = faqContent;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    public void setFaqImageUrl(String faqImageUrl) {
        this.faqImageUrl = faqImageUrl;
    }

    public void setFaqTitle(String faqTitle) {
        this.faqTitle = faqTitle;
    }

    public void setFaqUpdateDate(String faqUpdateDate) {
        this.faqUpdateDate = faqUpdateDate;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }
}
