package tabevents;

/**
 * Told the new position when the home bottom bar switches tabs.
 */
public interface TabChangeCallback {
    void onTabChanged(int position);
}
