/*
 * Applies a mirror setting to the local camera preview. It clears the presenter's loading flag,
 * sets mirroring on the shared camera manager's local renderer and the flipped flag on its
 * snapshot session, then has the fragment lay out its video again.
 */
package com.lorvavan.chat.module.live.present;

import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.WebrtcSnapshotFilter;
import com.lorvavan.chat.module.live.fragment.AbstractVideoChatFragment;

import org.webrtc.SurfaceViewRenderer;

public final class MirrorRunnable implements Runnable
{
    public final BeautyListObserver presenter;
    public final Boolean mirror;

    public MirrorRunnable(final BeautyListObserver presenter, final Boolean mirror) {
        this.presenter = presenter;
        this.mirror = mirror;
    }

    @Override
    public final void run() {
        final BeautyListObserver observer = this.presenter;
        observer.presenter.loading.set(false);
        final LiveCameraManager instance = LiveCameraManager.INSTANCE;
        // A null mirror throws NullPointerException on unboxing. By then loading has already been
        // cleared, but nothing has been mirrored yet.
        final boolean mirrored = mirror;
        final SurfaceViewRenderer mLocalRenderer = instance.localRenderer;
        // The renderer and the capturer session are each updated only if present, independently of
        // each other.
        if (mLocalRenderer != null) {
            mLocalRenderer.setMirror(mirrored);
        }
        final WebrtcSnapshotFilter mCapturerSession = instance.capturerSession;
        if (mCapturerSession != null) {
            mCapturerSession.flipped = mirrored;
        }
        final AbstractVideoChatFragment abstractVideoChatFragment = (AbstractVideoChatFragment)observer.presenter.view;
        // The fragment's own current local-video visibility is passed back in, so the layout is
        // reapplied without changing that flag.
        abstractVideoChatFragment.applyVideoLayout(abstractVideoChatFragment.localVideoVisible);
    }
}
