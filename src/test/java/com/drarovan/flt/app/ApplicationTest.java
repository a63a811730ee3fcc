/*
 * Starts the program in a temporary home and checks it creates its preset and settings
 * directories, leaves three services in their expected phases, runs posted work on the event
 * thread with end-of-event hooks after the event body, and clears its context and instance on
 * quit.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.MetadataType168;
import unnamed.NitroCacheService;
import unnamed.SurfaceModule83;

class ApplicationTest {
    @TempDir
    File home;

    @Test
    void bootsRunsEventsInOrderAndStops() throws Exception {
        final Application application = Application.start(home);
        final AppContext context = AppContext.getInstance();
        assertTrue(context.getPresetDir().isDirectory());
        assertTrue(context.getUserSettingsDir().isDirectory());
        // Phase names are compared as strings in the order of the three services.
        assertEquals(List.of("ACTIVE", "COMPLETE", "READY"), List.of(NitroCacheService.INSTANCE.getPhase().name(),
                MetadataType168.INSTANCE.getPhase().name(), SurfaceModule83.INSTANCE.getPhase().name()));

        final List<String> order = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // Both hooks are registered during the event; the expected order shows the end hook runs
        // after the event body and the very-end hook after it, though registered first.
        context.asyncExec(() -> {
            order.add("on event thread " + application.isEventDispatchThread());
            context.runAtTheVeryEndOfCurrentEvent(() -> {
                order.add("very end");
                done.countDown();
            });
            context.runAtEndOfCurrentEvent(() -> order.add("end"));
            order.add("event");
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("on event thread true", "event", "end", "very end"), order);
        // The test thread itself is not the event thread.
        assertFalse(application.isEventDispatchThread());

        application.quit();
        application.awaitQuit();
        // After awaitQuit the context has stopped and no application instance remains.
        assertFalse(context.isRunning());
        assertNull(Application.getInstance());
    }
}
