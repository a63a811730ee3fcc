package com.drarovan.ramona.core;

/**
 * An object of the model: a {@link DeviceContext} under the name its sub classes use.
 *
 */
public abstract class ModelObject extends DeviceContext {
   protected ModelObject() {
   }

   /** Called before a field of the object changes: same as {@link #beforeValueChange}. */
   protected void beforeFieldChange( final Object field, final DeviceContext object, final Object newValue,
      final boolean silent ) {
      beforeValueChange(field, object, newValue, silent);
   }

   /** Takes a child object into this one: same as {@link #adoptChild}. */
   protected void adopt( final DeviceContext child ) {
      adoptChild(child);
   }

   /** Ends the making of the object: binds its properties. */
   protected void finishInit() {
      bindProperties();
   }

   /**
    * Reads the state of the object, as {@link #readFrom}.
    *
    * @throws com.drarovan.base.serial.InvalidDocumentException If the reader does not hold a valid state.
    */
   public void readState( final com.drarovan.ramona.serial.StateReader reader )
      throws com.drarovan.base.serial.InvalidDocumentException {
      readFrom(reader);
   }
}
