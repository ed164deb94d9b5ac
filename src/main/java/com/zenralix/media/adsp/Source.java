/*
 * Java wrapper for one native audio source inside an AudioMixer, addressed by a native handle that
 * is 0 until addToMixer succeeds and again after release. Playback controls and setters forward to
 * Native with the mixer's handle plus this handle. The sound-processing setters hold the mixer's
 * lock during the native call, while play, pause, stop and the gain, loop, pan and pitch setters
 * do not. Gain, loop, pan and pitch are cached in fields, so their getters never call native code,
 * whereas length and position are read from native on each call.
 */
package com.zenralix.media.adsp;

import java.util.concurrent.locks.ReentrantLock;

public class Source {
    private AudioMixer audioMixer;

    /**
     * This is the mixer's own lock, taken from getLock, so the locked calls here are serialized
     * with every other holder of that lock.
     */
    private ReentrantLock lock;

    /**
     * 0 means no native source exists: before addToMixer succeeds, after a failed creation, and
     * after release.
     */
    private long handle = 0;

    private boolean loop = false;

    /**
     * Gain starts at 1.0, pan at 0 and pitch at 1.0. These values change only through the setters
     * and are never read back from native code.
     */
    private double gain = 1.0;

    private double pan = 0;

    private double pitch = 1.0;

    private int sampleRate;

    private int frameCount;

    private int channelCount;

    private int bitsPerSample;

    public Source(AudioMixer audioMixer) {
        this.audioMixer = audioMixer;
        this.lock = audioMixer.getLock();
    }

    public enum State {
        STATE_STOPPED,
        STATE_PLAYING,
        STATE_PAUSED;
    }

    /**
     * Only mono or stereo at 8 or 16 bits per sample is accepted. Anything else returns false
     * before any native call; for example, 3 channels or 24 bits fail at once.
     */
    public boolean addToMixer(EventHandler handler, int sampleRate, int channelCount, int bitsPerSample, int frameCount) {
        if (channelCount < 1 || channelCount > 2) {
            return false;
        }
        if (bitsPerSample != 8 && bitsPerSample != 16) {
            return false;
        }
        // The format is stored before the native call, so the getters report it even when creation
        // then fails and false is returned.
        this.sampleRate = sampleRate;
        this.frameCount = frameCount;
        this.channelCount = channelCount;
        this.bitsPerSample = bitsPerSample;

        this.handle = Native.newSource(this.audioMixer.getHandle(), handler, sampleRate, frameCount, channelCount, bitsPerSample);
        if (this.handle == 0) {
            return false;
        }
        // The mixer is told about the source only after the native source exists.
        this.audioMixer.performAddSource(this);
        return true;
    }

    public void enableSoundTouch(boolean enabled) {
        try {
            // The lock is held only for the native call. The finally block releases it even if the
            // native call throws.
            this.lock.lock();
            Native.setSoundProcessingEnabledLocked(audioMixer.getHandle(), handle, enabled);
        } finally {
            this.lock.unlock();
        }
    }

    public void flush() {
        try {
            this.lock.lock();
            Native.stFlushLocked(audioMixer.getHandle(), this.handle);
        } finally {
            this.lock.unlock();
        }
    }

    public State getState() {
        // Native state 0 maps to stopped and 1 to playing; any other value is reported as paused.
        switch (Native.sourceState(this.audioMixer.getHandle(), this.handle)) {
            case 0:
                return State.STATE_STOPPED;
            case 1:
                return State.STATE_PLAYING;
        }
        return State.STATE_PAUSED;
    }

    public void release() {
        // The handle check makes every release after the first do nothing, including the one from
        // finalize. The mixer is notified before the native object is destroyed.
        if (this.handle != 0) {
            this.audioMixer.performReleaseSource(this);
            Native.destroySource(audioMixer.getHandle(), this.handle);
            this.handle = 0;
        }
    }

    public void setGain(double gain) {
        // The value is cached before forwarding, so the getter returns it even when the handle is
        // 0.
        this.gain = gain;
        Native.setGain(audioMixer.getHandle(), handle, gain);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        Native.setLoop(audioMixer.getHandle(), handle, loop);
    }

    public void setPan(double pan) {
        this.pan = pan;
        Native.setPan(audioMixer.getHandle(), handle, pan);
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
        Native.setPitch(audioMixer.getHandle(), handle, pitch);
    }

    public void setSoundTouchPitch(double pitch) {
        try {
            this.lock.lock();
            Native.setSTPitchLocked(audioMixer.getHandle(), handle, pitch);
        } finally {
            this.lock.unlock();
        }
    }

    public void setSoundTouchPitchOctaves(double pitchOctaves) {
        try {
            this.lock.lock();
            Native.setSTPitchOctavesLocked(audioMixer.getHandle(), handle, pitchOctaves);
        } finally {
            this.lock.unlock();
        }
    }

    public void setSoundTouchPitchSemiTones(double pitchSemiTones) {
        try {
            this.lock.lock();
            Native.setSTPitchSemiTonesLocked(audioMixer.getHandle(), handle, pitchSemiTones);
        } finally {
            this.lock.unlock();
        }
    }

    public void setSoundTouchRate(double rate) {
        try {
            this.lock.lock();
            Native.setRateLocked(audioMixer.getHandle(), handle, rate);
        } finally {
            this.lock.unlock();
        }
    }

    public void setSoundTouchRateChange(double rateChange) {
        try {
            this.lock.lock();
            Native.setRateChangeLocked(audioMixer.getHandle(), handle, rateChange);
        } finally {
            this.lock.unlock();
        }
    }

    public void setSoundTouchTempo(double tempo) {
        try {
            this.lock.lock();
            Native.setTempoLocked(audioMixer.getHandle(), handle, tempo);
        } finally {
            this.lock.unlock();
        }
    }

    public void setSoundTouchTempoChange(double tempoChange) {
        try {
            this.lock.lock();
            Native.setTempoChangeLocked(audioMixer.getHandle(), handle, tempoChange);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void finalize() throws Throwable {
        // A source that was never released explicitly is released when the garbage collector
        // finalizes it.
        release();
    }

    public int getBitsPerSample() {
        return this.bitsPerSample;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public double getGain() {
        return gain;
    }

    public double getLengthInSeconds() {
        // Queried from native code on every call, unlike the cached gain, pan and pitch.
        return Native.lengthInSeconds(audioMixer.getHandle(), handle);
    }

    public double getPan() {
        return pan;
    }

    public double getPitch() {
        return pitch;
    }

    public double getPositionInSeconds() {
        return Native.positionInSeconds(audioMixer.getHandle(), handle);
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public boolean isLoop() {
        return this.loop;
    }

    public void pause() {
        // play, pause and stop call native code without taking the mixer lock.
        Native.pause(audioMixer.getHandle(), handle);
    }

    public void play() {
        Native.play(audioMixer.getHandle(), handle);
    }

    public void stop() {
        Native.stop(audioMixer.getHandle(), handle);
    }
}
