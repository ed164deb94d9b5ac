/*
 * Receives the navigation, close, event and error calls that WebBridge forwards from page script.
 */
package webview;

public interface WebPageCallback {
    void close();

    void jumpMain();

    void jumpOnlineUser();

    void jumpPersonDetail(String userid);

    void onEventDetails(String details);

    void onEventLogged();

    void onLoadError();
}
