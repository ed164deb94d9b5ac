/*
 * Tracks whether a fragment is effectively visible. It combines its own started state, or its
 * parent's effective visibility, with isVisible and the user visible hint. Lifecycle, hidden,
 * window-attach and hint events each call updateVisibility with the value they suggest. A real
 * change is stored in effectivelyVisible and pushed to child VisibilityFragments, which registered
 * in onAttach and recompute in turn. Registration and removal use the parent's lock.
 */
package ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class VisibilityFragment extends BaseFragment implements View.OnAttachStateChangeListener, OnVisibleListener {
    public VisibilityFragment parentFragment;
    /**
     * Child fragments registered in onAttach; each is told of this fragment's visibility changes.
     */
    public final ArrayList<OnVisibleListener> visibilityListeners = new ArrayList<>();
    public boolean started = false;
    public boolean effectivelyVisible = false;
    public final Object lock = new Object();

    // Visible only when the parent (or this fragment, if top-level) is started/visible,
    // the fragment itself is visible and the user visible hint is set.
    public final void updateVisibility(boolean notify) {
        // The argument is only a hint: if it equals the current state nothing is recomputed,
        // otherwise the full rule decides. Example: a top-level fragment in onStart has started
        // true, so if it is shown and the hint is set, it becomes visible and its children are
        // notified.
        if (notify != this.effectivelyVisible) {
            boolean parentVisible = this.parentFragment != null ? this.parentFragment.effectivelyVisible : this.started;
            boolean thisVisible = super.isVisible();
            boolean userVisible = this.getUserVisibleHint();
            boolean newVisibility;
            if (parentVisible && thisVisible && userVisible) {
                newVisibility = true;
            } else {
                newVisibility = false;
            }

            if (newVisibility != this.effectivelyVisible) {
                this.effectivelyVisible = newVisibility;
                this.notifyVisibilityChanged(newVisibility);
            }

        }
    }

    public void notifyVisibilityChanged(boolean visibility) {
        // Children receive the value and recompute from it and this fragment's effectivelyVisible.
        for (OnVisibleListener listener : this.visibilityListeners) {
            if (listener != null) {
                listener.onVisibilityChanged(visibility);
            }
        }

    }

    @Override
    public final void onVisibilityChanged(boolean visibility) {
        this.updateVisibility(visibility);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = this.getParentFragment();
        // Only a VisibilityFragment parent is linked; otherwise started decides.
        if (parent != null && parent instanceof VisibilityFragment) {
            VisibilityFragment parentVisibility = (VisibilityFragment) parent;
            this.parentFragment = parentVisibility;
            synchronized (parentVisibility.lock) {
                parentVisibility.visibilityListeners.add(this);
            }
        }
        this.updateVisibility(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.parentFragment = null;
        this.visibilityListeners.clear();
    }

    @Override
    public final void onDetach() {
        VisibilityFragment parent = this.parentFragment;
        if (parent != null) {
            synchronized (parent.lock) {
                // Removes itself from the parent under the parent's lock, then recomputes with a
                // hint of false after detaching.
                if (parent.visibilityListeners.contains(this)) {
                    parent.visibilityListeners.remove(this);
                }
            }
        }

        super.onDetach();
        this.updateVisibility(false);
        this.parentFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Being hidden maps to a hint of not visible.
        this.updateVisibility(!isHidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A top-level fragment uses started in place of a parent's visibility.
        this.started = true;
        this.updateVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
        this.updateVisibility(false);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.updateVisibility(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The detach handler removes this listener, so later reattachments of the same view are
        // not reported.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        this.updateVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint change feeds straight into the visibility rule.
        this.updateVisibility(isVisibleToUser);
    }

}
