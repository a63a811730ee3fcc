/*
 * Wraps a task so that each run counts down a shared latch, letting a waiting thread learn when
 * the wrapped tasks have finished.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class LatchedRunnable implements Runnable {
   private final CountDownLatch latch;
   private final Runnable task;

   LatchedRunnable(CountDownLatch latch, Runnable task) {
      this.latch = latch;
      this.task = task;
   }

   @Override
   public void run() {
      try {
         this.task.run();
      } finally {
         // Done in finally so the count still drops when the task throws; otherwise threads
         // awaiting the latch could block forever.
         this.latch.countDown();
      }
   }
}
