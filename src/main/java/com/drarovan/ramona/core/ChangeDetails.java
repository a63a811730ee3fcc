package com.drarovan.ramona.core;

import unnamed.ModelProperty;

/**
 * What a change attached or detached: the object, the owner and the property it is held through.
 *
 */
public class ChangeDetails {
   private final DeviceContext object;
   private final DeviceContext owner;
   private final ModelProperty property;

   public ChangeDetails( final DeviceContext object, final DeviceContext owner, final ModelProperty property ) {
      this.object = object;
      this.owner = owner;
      this.property = property;
   }

   public DeviceContext getObject() {
      return object;
   }

   public DeviceContext getOwner() {
      return owner;
   }

   public ModelProperty getProperty() {
      return property;
   }
}
