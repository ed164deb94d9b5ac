/*
 * Drives WebPageDialog's progress bar from web loading callbacks; both methods check the binding,
 * so with a null binding they do nothing.
 */
package app.dialog;

import app.databinding.ActivityViewBinding;

import web.LoadingListener;

public final class ViewProgressListener implements LoadingListener {
    public final ActivityViewBinding binding;

    public ViewProgressListener(ActivityViewBinding activityViewBinding) {
        this.binding = activityViewBinding;
    }

    @Override
    public final void setProgress(int progress) {
        if (this.binding != null) {
            this.binding.progressBar.setProgress(progress);
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        if (this.binding != null) {
            this.binding.progressBar.setVisibility(visibility);
        }
    }
}
