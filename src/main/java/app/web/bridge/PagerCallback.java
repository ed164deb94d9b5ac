/*
 * Actions a web pager page can ask the host app to perform.
 */
package app.web.bridge;

import app.analytics.params.EventParams;

public interface PagerCallback {
    void openHelp(String page, EventParams params);

    void closePager();

    String getToken();
}
