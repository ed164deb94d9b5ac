package app.codec;

/**
 * What the XMPP login needs: account, password and where to connect (host may be an alias of the
 * jid's domain).
 */
public class LoginDetails {
    public enum Type {
        Username
    }

    public Type type;
    public String username;
    public String domain;
    public String host;
    public int port;
    public String password;
}
