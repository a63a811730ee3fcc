package com.drarovan.ramona.core;

/**
 * An object of the model: a {@link DeviceContext} under the name its sub classes use.
 *
 */
public abstract class ModelObject extends DeviceContext {
   protected ModelObject() {
   }
}
