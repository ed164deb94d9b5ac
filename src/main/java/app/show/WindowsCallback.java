/*
 * Rect callback passed to the windows view. It carries the fragment and, in position, the
 * description text's screen y coordinate from initView; active starts false.
 */
package app.show;

import com.lorvavan.chat.module.show.view.WindowsView;

public final class WindowsCallback implements WindowsView.RectCallback {

    public final ShowFragment fragment;
    public final int position;
    public boolean active;

    public WindowsCallback(ShowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        this.active = false;
    }
}
