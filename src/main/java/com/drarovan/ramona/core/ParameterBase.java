package com.drarovan.ramona.core;

import unnamed.ModelProperty;
import unnamed.ParameterDescriptor;

/**
 * The value of one parameter of a model object.
 *
 */
public abstract class ParameterBase extends ModelValue {

   protected ParameterBase( final DeviceContext context ) {
      super(context);
   }

   @Override
   public abstract ParameterDescriptor getDescriptor();

   /** Returns the property this parameter stands for. */
   public abstract ModelProperty getProperty();

   /** Returns the object whose parameter this is. */
   public DeviceContext getTarget() {
      return context;
   }

   public Object getValue() {
      return getProperty().getValue(context);
   }

   /** Sets the value and notifies; parameters that can be set override this. */
   public void setValue( final Object value ) {
      throw new UnsupportedOperationException(getName());
   }

   /** Sets the value without notifying; parameters that can be set override this. */
   public void setRawValue( final Object value ) {
      throw new UnsupportedOperationException(getName());
   }
}
