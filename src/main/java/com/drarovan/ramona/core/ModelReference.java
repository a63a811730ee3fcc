package com.drarovan.ramona.core;

import unnamed.Environment;
import unnamed.ModelProperty;

/**
 * A reference from a model object, through one of its properties, to the value it holds there.
 * Listeners of a value hear of its changes with the reference as the source.
 *
 */
public class ModelReference extends ModelValue {

   private final Object owner;
   private final Object property;

   public ModelReference( final DeviceContext context, final ModelProperty property ) {
      this((Object) context, (Object) property);
   }

   /**
    * @param owner The object that holds the value; a model object, or another holder.
    * @param property What the owner holds the value under: a property, field or key.
    */
   public ModelReference( final Object owner, final Object property ) {
      super(owner instanceof DeviceContext ? (DeviceContext) owner : null);
      this.owner = owner;
      this.property = property;
   }

   @Override
   public Object getOwner() {
      return owner;
   }

   public Object getProperty() {
      return property;
   }

   /** Returns the object the property currently refers to; null when the property can't be read. */
   public Object getValue() {
      return property instanceof ModelProperty && context != null ? ((ModelProperty) property).getValue(context) : null;
   }

   @Override
   public unnamed.ModelNode getNode() {
      return property instanceof unnamed.ModelNode ? (unnamed.ModelNode) property : null;
   }

   @Override
   public String getName() {
      return property instanceof unnamed.ModelNode ? ((unnamed.ModelNode) property).getName() : String.valueOf(property);
   }

   @Override
   public Environment getEnvironment() {
      return property instanceof Environment ? (Environment) property : null;
   }

   @Override
   public boolean equals( final Object o ) {
      return o != null && o.getClass() == getClass() && ((ModelReference) o).owner == owner
         && java.util.Objects.equals(((ModelReference) o).property, property);
   }

   @Override
   public int hashCode() {
      return System.identityHashCode(owner) * 31 + java.util.Objects.hashCode(property);
   }

   @Override
   public String toString() {
      return owner + "." + getName();
   }
}
