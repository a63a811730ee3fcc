package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.Environment;
import unnamed.ModelProperty;

/**
 * The list of objects a model object holds through one of its properties.
 *
 */
public class ModelList extends ModelValue {

   private final ModelProperty property;
   private final List<DeviceContext> items = new ArrayList<>();

   public ModelList( final DeviceContext context, final ModelProperty property ) {
      super(context);
      this.property = property;
   }

   public int size() {
      return items.size();
   }

   public DeviceContext get( final int index ) {
      return items.get(index);
   }

   /** Adds an object to the end of the list; the list's holder becomes its owner. */
   public void add( final DeviceContext item ) {
      items.add(item);
      item.setOwner(property, context);
   }

   public boolean remove( final DeviceContext item ) {
      final boolean removed = items.remove(item);
      if (removed) {
         item.setOwner(null, null);
      }
      return removed;
   }

   public int indexOf( final DeviceContext item ) {
      return items.indexOf(item);
   }

   public List<DeviceContext> getItems() {
      return java.util.Collections.unmodifiableList(items);
   }

   @Override
   public unnamed.ModelNode getNode() {
      return property;
   }

   @Override
   public Environment getEnvironment() {
      return property instanceof Environment ? (Environment) property : null;
   }
}
