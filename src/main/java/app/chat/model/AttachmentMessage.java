package app.chat.model;

/**
 * A message whose content is a file: a local copy (resourcesPath) and its remote url, with an
 * optional thumbnail.
 */
public class AttachmentMessage extends BaseMessage {
    public String url;
    public String resourcesPath;
    public String thumbnailUrl;
    public String thumbnailResourcesPath;
}
