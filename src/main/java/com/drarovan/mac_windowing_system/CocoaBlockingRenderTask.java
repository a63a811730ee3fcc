/*
 * A drag-over event whose caller can wait for it to finish. endProcessing releases a semaphore,
 * and awaitCompletion blocks on it inside a CocoaDisplay event batch. processTask does nothing, so
 * the only release comes from endProcessing.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.concurrent.Semaphore;

import unnamed.Asserts;
import unnamed.ClipboardContent;
import unnamed.DragOverEvent;
import unnamed.WindowDecoration;
import unnamed.WindowZone;

class CocoaBlockingRenderTask extends DragOverEvent {

    /**
     * Zero initial permits, so awaitCompletion waits for the single release made by endProcessing.
     */
    private final Semaphore completionSignal = new Semaphore(0);

    public CocoaBlockingRenderTask(TopLevelWindowHandle hostWindow,
            long nativeWindowId,
            WindowZone windowZone,
            boolean local,
            WindowDecoration windowDecoration,
            float hostOriginX,
            float hostOriginY,
            float hostWidth,
            float hostHeight,
            float mouseHostX,
            float mouseHostY,
            ClipboardContent clipboardContent) {
        super(hostWindow, nativeWindowId, windowZone, local, windowDecoration, hostOriginX, hostOriginY, hostWidth,
                hostHeight, mouseHostX, mouseHostY, clipboardContent);
    }

    @Override
    protected void processTask() {
        // Do nothing !
    }

    @Override
    public void endProcessing() {
        // The superclass finishes its processing first, and only then is the waiting thread woken.
        super.endProcessing();
        completionSignal.release();
    }

    /**
     * Opens an event batch, waits for the permit, then closes the batch. An interrupt is only
     * logged. Once the wait returns, the assertion expects a result to be set.
     */
    public void awaitCompletion() {
        final CocoaDisplay display = (CocoaDisplay) getDisplay();
        display.beginEventBatch();
        try {
            completionSignal.acquire();
        } catch (InterruptedException e) {
            Asserts.LOG.logException(e);
        }
        display.endEventBatch();
        assert Asserts.isTrue(getResult() != null);
    }
}
