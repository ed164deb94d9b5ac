package footer;

import android.view.View;

/**
 * A footer whose record button forwards its touches to the given target view.
 */
public interface ChatFooterView {
    void setTouchDispatcher(View target);
}
