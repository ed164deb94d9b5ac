/*
 * Listener for starting a task on an AbstractVideoChatFragment. When a TaskController arrives, it
 * hides the loading view, shows the ripple, attaches a final step and starts the controller. Both
 * that step and onFinished call advanceQueue and show the loading view again only when it returns
 * false.
 */
package com.lorvavan.chat.module.live.fragment;

import callbacks.ResultListener;
import app.task.Step;
import app.task.TaskController;

import com.lorvavan.chat.utility.ViewUtils;

public final class StartTaskListener implements ResultListener {

    public final AbstractVideoChatFragment fragment;

    public StartTaskListener(AbstractVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(TaskController controller) {
        ViewUtils.setVisible(fragment.binding.loadingView, false);
        ViewUtils.setVisible(fragment.binding.rippleView, true);

        // show the loading view again once the task is done, unless the queue continues
        controller.attach(new Step() {
            @Override
            public final void invoke() {
                if (!AbstractVideoChatFragment.advanceQueue(fragment)) {
                    ViewUtils.setVisible(fragment.binding.loadingView, true);
                }
            }
        });
        controller.start();
    }

    @Override
    public final void onFinished() {
        // Uses the same rule as the attached step, for the path where the listener is told it has
        // finished instead of getting a controller.
        if (!AbstractVideoChatFragment.advanceQueue(fragment)) {
            ViewUtils.setVisible(fragment.binding.loadingView, true);
        }
    }
}
