package com.drarovan.ramona.core;

import unnamed.BankItemTarget;
import unnamed.ChildContainer;

/**
 * A {@link ModelReference} to a value of an object, under the name its callers use.
 * As a row of items it is the list of children the container holds under the property.
 *
 */
public class ListPropertyParam extends ModelReference implements BankItemTarget {
   public ListPropertyParam( final Object owner, final Object property ) {
      super(owner, property);
   }

   @Override
   public int size() {
      return ((ChildContainer) getOwner()).getChildCount();
   }

   @Override
   public Object get( final int index ) {
      return ((ChildContainer) getOwner()).getChild(index);
   }
}
