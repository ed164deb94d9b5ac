/*
 * Plays a video from a path on a TextureView through MediaPlayer. The player is built only when
 * the surface texture becomes available: a path set earlier is loaded then, while setSource on an
 * existing player resets and reloads it. Preparing is asynchronous and onPrepared does nothing, so
 * playback begins only when start is called after preparing. stop and detaching from the window
 * stop, reset and release the player and surface and drop the texture listener. After that, a new
 * texture creates no new player.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ChatVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer player;
    private Surface surface;
    private String sourcePath;
    /**
     * Read when a player is created and again on each completion; setLooping alone does not update
     * an existing player.
     */
    private boolean mLooping = true;

    private PlayListener playListener;

    public ChatVideoView(Context context) {
        this(context, null);
    }

    public ChatVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    /**
     * Expects player to be non-null, and both callers check this first. Clearing the surface
     * texture listener keeps later textures from building a new player.
     */
    private void release() {
        try {
            player.release();
            if (surface != null) {
                surface.release();
            }
            setSurfaceTextureListener(null);
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayListener(PlayListener playListener) {
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        // Releases any earlier player and surface so that only one of each is held when the
        // texture is created again.
        if (player != null) {
            player.release();
        }
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = new Surface(surface);
        try {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setSurface(this.surface);
            // With no path yet, the player holds only its surface, and setSource loads the path
            // later.
            if (sourcePath != null) {
                player.setDataSource(sourcePath);
                player.setLooping(mLooping);
                player.prepareAsync();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Returns the player to the idle state after a state error.
            player.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true signals that no rendering happens on this texture after this call.
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPrepared(MediaPlayer player) {
    }

    public void start() {
        try {
            // A player that is not yet prepared or is already released throws here, and the
            // exception is caught and logged.
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (player != null) {
                // Listeners are cleared before stopping so completion and error callbacks do not
                // run during teardown.
                player.setOnCompletionListener(null);
                player.setOnPreparedListener(null);
                player.setOnErrorListener(null);

                // Wrapped on its own so that reset and release still run when stop throws.
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                player.reset();
                release();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setSource(String path) {
        sourcePath = path;
        // Before the player exists, only the path is stored.
        if (player != null && sourcePath != null) {
            try {
                player.reset();
                player.setDataSource(sourcePath);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts playback on completion when looping; otherwise the finished player is reset and
        // released.
        if (mLooping) {
            start();
        } else if (mp != null) {
            try {
                mp.reset();
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != null) {
            try {
                mp.reset();
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false reports the error as unhandled, which makes MediaPlayer also call the
        // completion listener.
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Same teardown as stop, except that the player's listeners stay set.
            if (player != null) {
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                player.reset();
                release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PlayListener {

    }
}
