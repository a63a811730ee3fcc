/*
 * A render task whose caller can block until the task has been processed. awaitCompletion waits on
 * a semaphore that processTask or endProcessing releases, and it brackets the wait in an event
 * batch on the CocoaDisplay. The constructor forwards every argument to RenderTask unchanged.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.concurrent.Semaphore;

import unnamed.Asserts;
import unnamed.ClipboardContent;
import unnamed.RenderTask;
import unnamed.WindowDecoration;
import unnamed.WindowZone;

public class BlockingRenderTask extends RenderTask {

    /**
     * The semaphore starts with zero permits. awaitCompletion therefore blocks until processTask
     * or endProcessing releases one.
     */
    private final Semaphore completionSignal = new Semaphore(0);

    public BlockingRenderTask(final TopLevelWindowHandle hostWindow,
            final long nativeWindowId,
            final WindowZone windowZone,
            final boolean local,
            final WindowDecoration windowDecoration,
            final float hostOriginX,
            final float hostOriginY,
            final float hostWidth,
            final float hostHeight,
            final float mouseHostX,
            final float mouseHostY,
            final ClipboardContent clipboardContent) {
        super(hostWindow, nativeWindowId, windowZone, local, windowDecoration, hostOriginX, hostOriginY, hostWidth,
                hostHeight,
                mouseHostX, mouseHostY, clipboardContent);
    }

    /**
     * Each of processTask and endProcessing adds one permit, so one waiter is released by
     * whichever of the two runs first.
     */
    @Override
    protected void processTask() {
        completionSignal.release();
    }

    @Override
    public void endProcessing() {
        super.endProcessing();
        completionSignal.release();
    }

    /**
     * Blocks the calling thread until a permit is available. An interrupt is only logged, and it
     * ends the wait.
     */
    public void awaitCompletion() {
        // getDisplay must return a CocoaDisplay, or the cast throws before any batch is opened.
        CocoaDisplay display = (CocoaDisplay) getDisplay();
        display.beginEventBatch();
        try {
            completionSignal.acquire();
        } catch (InterruptedException e) {
            Asserts.LOG.logException(e);
        }
        // The batch opened above is closed even when the wait was interrupted.
        display.endEventBatch();
        assert Asserts.isTrue(getResult() != null);
    }
}
