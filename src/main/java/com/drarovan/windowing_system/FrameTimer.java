/*
 * Runs the display's handleFrame at a fixed period on its own daemon thread, with start, stop and
 * isRunning synchronized on the timer. A second start while running does nothing; after stop,
 * start builds a new executor.
 */
package com.drarovan.windowing_system;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Tells a display of each frame at a fixed rate, where the platform has no display link. */
public class FrameTimer
{
   public FrameTimer(final Display display, final double framesPerSecond)
   {
      this.display = display;
      // The cast truncates, so 60 frames per second gives 16,666,666 nanoseconds.
      this.periodNanos = (long) (1e9 / framesPerSecond);
   }

   public synchronized void start()
   {
      if (future != null)
         return;
      executor = Executors.newSingleThreadScheduledExecutor(r -> {
         final Thread thread = new Thread(r, "Frame Timer");
         // A daemon thread does not keep the JVM alive once other threads end.
         thread.setDaemon(true);
         return thread;
      });
      // The first frame comes one period after start, not at once.
      future = executor.scheduleAtFixedRate(display::handleFrame, periodNanos, periodNanos, TimeUnit.NANOSECONDS);
   }

   public synchronized void stop()
   {
      if (future != null)
      {
         // false lets a frame already running finish rather than interrupting it.
         future.cancel(false);
         executor.shutdown();
         future = null;
         executor = null;
      }
   }

   public synchronized boolean isRunning()
   {
      return future != null;
   }

   public long getPeriodNanos()
   {
      return periodNanos;
   }

   private final Display display;
   private final long periodNanos;
   private ScheduledExecutorService executor;
   private ScheduledFuture future;
}
