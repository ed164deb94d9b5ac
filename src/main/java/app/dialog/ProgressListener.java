/*
 * Drives the publish page's progress bar from web loading callbacks: visibility and progress
 * values reach the bar unchanged, with no null checks, unlike ViewProgressListener.
 */
package app.dialog;

import app.databinding.WebPageBinding2;

import web.LoadingListener;

/**
 * Forwards progress to the bar; pageBinding must be non-null.
 */
public final class ProgressListener implements LoadingListener {
    public final WebPageBinding2 pageBinding;

    public ProgressListener(WebPageBinding2 pageBinding) {
        this.pageBinding = pageBinding;
    }

    @Override
    public final void setVisibility(int visibility) {
        this.pageBinding.progressBar.setVisibility(visibility);
    }

    @Override
    public final void setProgress(int progress) {
        this.pageBinding.progressBar.setProgress(progress);
    }
}
