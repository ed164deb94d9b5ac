package startup;

import com.lorvavan.chat.App;

/**
 * Created once by App.onCreate, at the end of the main-process setup.
 */
public final class StartupTask {

    public static StartupTask instance;

    public final App app;

    public StartupTask(App app) {
        this.app = app;
    }
}
