/*
 * WebChromeClient with no overrides, so every callback keeps the platform default behaviour.
 */
package guide.web;

import android.webkit.WebChromeClient;

public final class GuideWebChromeClient extends WebChromeClient {
}
