package com.drarovan.mac_windowing_system;

import java.util.concurrent.atomic.AtomicBoolean;

import com.drarovan.windowing_system.DisplayLink;

import unnamed.Checks;
import unnamed.DisplayRefreshSource;

/**
 * Wrapper class for CVDisplayLink, to ensure a consistent reference
 * to the underlying native implementation.
 */
public final class CoreVideoDisplayLink extends DisplayLink implements DisplayRefreshSource {

    /**
     * Initializes the display link, and links it to the appropriate callback
     * method on this object.
     */
    public CoreVideoDisplayLink(CocoaDisplay display) {
        super(display);
        // The context is created first because the display link is created with it.
        this.displayLinkContext = createDisplayLinkContext();
        assert Checks.verify(displayLinkContext != 0);

        this.displayLink = createDisplayLink(displayLinkContext);
        assert Checks.verify(this.displayLink != 0);
    }

    /**
     * Disposes the display link and its callback object. Throws an assertion
     * exception if the display was running when in being disposed.
     */
    @Override
    public void destroy() {
        // The link must be stopped before it is destroyed. Teardown runs in the reverse order of
        // creation, link first and then context.
        assert Checks.verify(!running.get());
        assert Checks.verify(this.displayLink != 0);
        assert Checks.verify(this.displayLinkContext != 0);

        destroyDisplayLink(displayLink);
        this.displayLink = 0;

        destroyDisplayLinkContext(this.displayLinkContext);
        this.displayLinkContext = 0;
    }

    public void startDisplayLink() {
        // Starting twice or stopping twice is rejected. The flag changes before the native start
        // or stop call.
        assert Checks.verify(!this.running.get());
        assert Checks.verify(this.displayLink != 0);
        this.running.set(true);
        start(this.displayLink);
    }

    public void stopDisplayLink() {
        assert Checks.verify(this.running.get());
        assert Checks.verify(this.displayLink != 0);
        this.running.set(false);
        stop(this.displayLink);
    }

    private native long createDisplayLink(long linkContext);
    private native void destroyDisplayLink(long nativeObj);

    private native long createDisplayLinkContext();
    private native void destroyDisplayLinkContext(long nativeObj);

    private native void start(long nativeObj);
    private native void stop(long nativeObj);

    private long displayLink = 0;
    private long displayLinkContext = 0;
    private AtomicBoolean running = new AtomicBoolean(false);
}
