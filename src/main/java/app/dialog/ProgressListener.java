package app.dialog;

import app.databinding.WebPageBinding2;

import web.LoadingListener;

/**
 * Forwards progress to the bar; pageBinding2 must be non-null.
 */
public final class ProgressListener implements LoadingListener {
    public final WebPageBinding2 pageBinding2;

    public ProgressListener(WebPageBinding2 webPageBinding2) {
        this.pageBinding2 = webPageBinding2;
    }

    @Override
    public final void setVisibility(int visibility) {
        this.pageBinding2.progressBar.setVisibility(visibility);
    }

    @Override
    public final void setProgress(int progress) {
        this.pageBinding2.progressBar.setProgress(progress);
    }
}
