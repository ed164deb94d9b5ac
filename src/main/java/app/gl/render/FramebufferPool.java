/*
 * Keeps one pool of reusable render-to-texture framebuffers per thread, stored in a static map
 * keyed by thread id. getInstance returns the calling thread's pool and creates it on first use.
 * acquire reuses a matching framebuffer or creates and keeps a new one. release deletes every
 * framebuffer and removes the pool from the map. Because pools are looked up by thread id,
 * getInstance never returns one thread's framebuffers to another thread.
 */
package app.gl.render;

import android.opengl.GLES20;
import android.util.LongSparseArray;

import java.util.ArrayList;

import app.log.Logger2;

public final class FramebufferPool {

    public final Logger2 logger;

    /**
     * Pools keyed by Thread.getId(). Every read and write of the map happens while holding the
     * FramebufferPool.class lock.
     */
    public static final LongSparseArray<FramebufferPool> instances = new LongSparseArray<>();

    /**
     * One pool per thread.
     */
    public static synchronized FramebufferPool getInstance() {
        long threadId = Thread.currentThread().getId();
        final FramebufferPool cached = instances.get(threadId);
        if (cached != null) {
            return cached;
        }
        // A second lookup under the lock, so a pool already stored is returned
        // instead of replaced.
        synchronized (FramebufferPool.class) {
            FramebufferPool pool = instances.get(threadId);
            if (pool != null)
                return pool;
            pool = new FramebufferPool();
            instances.put(threadId, pool);
            return pool;
        }
    }

    public final ArrayList<Framebuffer> framebuffers;

    public FramebufferPool() {
        this.logger = new Logger2(FramebufferPool.class.getSimpleName());
        framebuffers = new ArrayList<>();
    }

    /**
     * Returns a valid framebuffer of the given size with no attachments, creating one if none is found.
     */
    public final synchronized Framebuffer acquire(int width, int height) {
        // The first framebuffer with the same size and no attachments is returned if GL still
        // knows its id. A match that GL no longer knows is logged and skipped but stays in the
        // list. Acquiring does not mark a framebuffer as taken, so two calls with the same size
        // return the same object unless something has added to its attachments in between.
        for (Framebuffer frameBuffer : framebuffers) {
            boolean valid = true;
            if (frameBuffer.attachments.isEmpty() && frameBuffer.width == width && frameBuffer.height == height) {
                if (frameBuffer.framebufferId == 0 || !GLES20.glIsFramebuffer(frameBuffer.framebufferId)) {
                    valid = false;
                }
                if (!valid) {
                    logger.warn("framebuffer is invalid:" + frameBuffer.framebufferId);
                    continue;
                }
                return frameBuffer;
            }
        }
        Framebuffer fbo = new Framebuffer(width, height);
        framebuffers.add(fbo);
        return fbo;
    }

    /**
     * The pool is unregistered under the calling thread's id, so this must run on the thread that
     * got the pool from getInstance.
     */
    public final synchronized void release() {
        for (Framebuffer frameBuffer : framebuffers) {
            frameBuffer.release();
        }
        framebuffers.clear();
        synchronized (FramebufferPool.class) {
            instances.remove(Thread.currentThread().getId());
        }
    }

    /**
     * Removing the object from every framebuffer's attachments lets a framebuffer whose set
     * becomes empty be returned by acquire again.
     */
    public final synchronized void detachTexture(Object gr) {
        for (Framebuffer frameBuffer : framebuffers) {
            frameBuffer.attachments.remove(gr);
        }
    }
}
