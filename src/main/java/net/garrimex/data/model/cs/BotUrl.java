package net.garrimex.data.model.cs;

/**
 * A link in a bot reply: its title and address.
 */
public class BotUrl {
    private final String urlTitle;
    private final String urlAddress;

    public BotUrl(String urlTitle, String urlAddress) {
        this.urlTitle = urlTitle;
        this.urlAddress = urlAddress;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public String getUrlAddress() {
        return urlAddress;
    }
}
