package lifecycle;

import java.util.HashSet;

/**
 * Objects that follow the app's resume and pause.
 */
public final class LifecycleRegistry {
    public static final HashSet<Listener> listeners = new HashSet<>();

    public interface Listener {
        void onResume();

        void onPause();
    }
}
