package homestate;

/**
 * Home tab state shared by the bottom bar. pendingFlag is null until set; the bar treats null as
 * true and then reports the tab switch.
 */
public final class HomeTabManager {
    private static HomeTabManager instance;
    public Boolean pendingFlag;

    public static synchronized HomeTabManager getInstance() {
        if (instance == null) {
            instance = new HomeTabManager();
        }
        return instance;
    }

    /**
     * A tab switch uses up the pending flag, so the next switch reports only after it is set
     * again.
     */
    public void onTabSwitched() {
        pendingFlag = Boolean.FALSE;
    }
}
