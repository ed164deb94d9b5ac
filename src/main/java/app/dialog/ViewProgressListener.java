package app.dialog;

import app.databinding.ActivityViewBinding;

import web.LoadingListener;

/**
 * Forwards progress to the bar; a null binding silently drops the updates.
 */
public final class ViewProgressListener implements LoadingListener {
    public final ActivityViewBinding binding;

    public ViewProgressListener(ActivityViewBinding activityViewBinding) {
        this.binding = activityViewBinding;
    }

    @Override
    public final void setProgress(int i) {
        if (this.binding != null) {
            this.binding.progressBar.setProgress(i);
        }
    }

    @Override
    public final void setVisibility(int i) {
        if (this.binding != null) {
            this.binding.progressBar.setVisibility(i);
        }
    }
}
