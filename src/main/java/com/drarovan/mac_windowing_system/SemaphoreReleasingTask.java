/*
 * Runs a wrapped task, logs and reports any Throwable through the display before rethrowing it,
 * and releases one semaphore permit either way.
 */
package com.drarovan.mac_windowing_system;

import java.util.concurrent.Semaphore;

class SemaphoreReleasingTask implements Runnable {

   final Runnable      task;
   final Semaphore     done;
   final CocoaDisplay  display;

   SemaphoreReleasingTask( final CocoaDisplay display, final Runnable task, final Semaphore done )
   {
      this.display = display;
      this.task = task;
      this.done = done;
   }

   public void run()
   {
      try {
         this.task.run();
      } catch (Throwable ex) {
         CocoaWindowingSystem.log.error(ex);
         display.errorReporter.reportError(ex);
         throw ex;
      } finally {
         // Releasing in finally keeps a thread waiting on this permit from blocking forever when
         // the task throws.
         this.done.release();
      }
   }
}
