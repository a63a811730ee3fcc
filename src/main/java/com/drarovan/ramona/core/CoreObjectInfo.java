package com.drarovan.ramona.core;

/**
 * What is known of an object of the engine's core: whether it is still valid.
 *
 */
public final class CoreObjectInfo {
   private final CoreObject object;

   private CoreObjectInfo( final CoreObject object ) {
      this.object = object;
   }

   /** Returns the info of the object, or null for null. */
   public static CoreObjectInfo of( final CoreObject object ) {
      return object == null ? null : new CoreObjectInfo(object);
   }

   /** Whether the object may still be used: a model object that is not disposed. */
   public boolean isValid() {
      return !(object instanceof DeviceContext) || ((DeviceContext) object).isValid();
   }
}
