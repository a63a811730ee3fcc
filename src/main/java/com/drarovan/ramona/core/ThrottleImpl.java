package com.drarovan.ramona.core;

/**
 * A {@link Throttle} that joins changes of the same operation that follow each other within a time.
 *
 */
public class ThrottleImpl implements Throttle {
   private final Object owner;
   private final long intervalMillis;
   private String lastOperation;
   private long lastTime;

   public ThrottleImpl( final Object owner, final long intervalMillis ) {
      this.owner = owner;
      this.intervalMillis = intervalMillis;
   }

   public Object getOwner() {
      return owner;
   }

   @Override
   public synchronized boolean shouldMerge( final String operationName ) {
      final long now = System.currentTimeMillis();
      final boolean merge = operationName != null && operationName.equals(lastOperation)
         && now - lastTime < intervalMillis;
      lastOperation = operationName;
      lastTime = now;
      return merge;
   }
}
