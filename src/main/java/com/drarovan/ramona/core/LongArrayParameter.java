/*
 * Exposes a LongArrayProperty as a parameter bound to a device context. Reads and writes go to the
 * property with this parameter's context, and the generic Object accessors cast to long[] and
 * delegate to the typed ones. The descriptor, property, node and environment queries all return
 * the same wrapped property.
 */
package com.drarovan.ramona.core;

import unnamed.AssertSupport;
import unnamed.Environment;
import unnamed.LongArrayProperty;
import unnamed.ModelNode;
import unnamed.ModelProperty;
import unnamed.ParameterDescriptor;

public class LongArrayParameter extends ParameterBase {

   private final LongArrayProperty model;

   public LongArrayParameter( final DeviceContext context, final LongArrayProperty model ) {
      super(context);
      // The model must be non-null, checked only when assertions are enabled.
      assert AssertSupport.check(model != null);
      this.model = model;
   }

   public long[] getValues() {
      // Values live in the property per context, so the same property can hold different arrays
      // for different contexts.
      return model.getValues(getContext());
   }

   public LongArrayProperty getModel() {
      return model;
   }

   public void setValues( long[] values ) {
      model.setValues(getContext(), values);
   }

   public void setRawValues( long[] values ) {
      model.setRawValues(getContext(), values);
   }

   @Override
   public Object getValue() {
      return getValues();
   }

   @Override
   public ParameterDescriptor getDescriptor() {
      return getModel();
   }

   @Override
   public void setRawValue( final Object value ) {
      // A value that is not a long[] throws ClassCastException here, while null passes through the
      // cast to the property.
      setRawValues((long[]) value);
   }

   @Override
   public void setValue( final Object value ) {
      setValues((long[]) value);
   }

   @Override
   public ModelProperty getProperty() {
      return getModel();
   }

   @Override public ModelNode getNode() {
      return getModel();
   }

   @Override public Environment getEnvironment() {
      return getModel();
   }
}
