/*
 * Mirrors web page loading in the activity's progress bar, passing visibility and progress values
 * straight through.
 */
package webview;

import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;

import web.LoadingListener;

/**
 * Progress updates are dropped while activity.binding is null.
 */
public final class PageProgressListener implements LoadingListener {
    public final ActivityPageActivity activity;

    public PageProgressListener(ActivityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setVisibility(int visibility) {
        // The binding is checked again on each call rather than cached.
        if(activity.binding==null)return;
        activity.binding.progressBar.setVisibility(visibility);
    }

    @Override
    public void setProgress(int newProgress) {
        if(activity.binding==null)return;
        // newProgress goes to the bar unchanged, with no clamping.
        activity.binding.progressBar.setProgress(newProgress);
    }
}
