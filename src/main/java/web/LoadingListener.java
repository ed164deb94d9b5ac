package web;

/**
 * Receives a web page's loading progress: the indicator's visibility and the percentage.
 */
public interface LoadingListener {

    void setVisibility(int visibility);

    void setProgress(int progress);
}
