package process;

/**
 * Which of the app's processes this is; App.onCreate sets it (WEBVIEW in the ":webview" process,
 * MAIN once the main-process setup has run).
 */
public enum ProcessMode {

    MAIN,

    WEBVIEW;

    public static volatile ProcessMode current;
}
