/*
 * Thread-local that starts each thread at the Integer 0; subclasses can override defaultInteger to
 * change that starting value.
 */
package com.drarovan.ramona.core;

class IntegerThreadLocal extends ThreadLocal {
   protected Integer defaultInteger() {
      return 0;
   }

   @Override
   protected Object initialValue() {
      return defaultInteger();
   }
}
