/*
 * Holds a CDN base URL together with four file names, for the config, FAQ, operate and story AIML
 * files. There are only getters and setters, and no code here joins the URL to a name or checks
 * either one, so fields left unset stay null.
 */
package net.garrimex.data.model;

public class UpdateCDNFileEntity {

    /**
     * Stored exactly as given, and no code here checks whether it ends with a path separator.
     */
    private String cdnUrl;
    private String configFileName;
    private String faqFileName;
    private String operateFileName;
    private String storyAimlFileName;

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public String getFaqFileName() {
        return faqFileName;
    }

    public String getOperateFileName() {
        return operateFileName;
    }

    public String getStoryAimlFileName() {
        return storyAimlFileName;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setConfigFileName(String configFileName) {
        this.configFileName = configFileName;
    }

    public void setFaqFileName(String faqFileName) {
        this.faqFileName = faqFileName;
    }

    public void setOperateFileName(String operateFileName) {
        this.operateFileName = operateFileName;
    }

    public void setStoryAimlFileName(String storyAimlFileName) {
        this.storyAimlFileName = storyAimlFileName;
    }
}
