package webview;

import app.databinding.WebContentBinding;

import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;

import web.LoadingListener;

/**
 * activity.binding must be a WebContentBinding. Progress updates are dropped while it is null.
 */
public final class PageProgressListener implements LoadingListener {
    public final ActivityPageActivity activity;

    public PageProgressListener(ActivityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setVisibility(int visibility) {
        if(activity.binding==null)return;
        ((WebContentBinding) activity.binding).progressBar.setVisibility(visibility);
    }

    @Override
    public void setProgress(int newProgress) {
        if(activity.binding==null)return;
        ((WebContentBinding) activity.binding).progressBar.setProgress(newProgress);
    }
}
