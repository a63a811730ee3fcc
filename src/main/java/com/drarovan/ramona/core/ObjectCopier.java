package com.drarovan.ramona.core;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Copies objects of the model. A model object is copied with its own values and has no owner,
 * members or children of the original; other objects are copied through their public
 * <code>clone()</code>.
 *
 */
public class ObjectCopier {
   public ObjectCopier() {
   }

   /**
    * Returns a copy of the object, or null for null.
    *
    * @throws UnsupportedTypeException If the object can't be copied.
    */
   public Object copy( final Object object ) {
      if (object == null) {
         return null;
      }
      // Model objects duplicate themselves, so this check comes before the array and clone paths.
      if (object instanceof DeviceContext) {
         return ((DeviceContext) object).duplicateObject();
      }
      if (object.getClass().isArray()) {
         final int length = Array.getLength(object);
         final Object copy = Array.newInstance(object.getClass().getComponentType(), length);
         // The copy is shallow: copying an Object[] of two lists gives a new array holding the
         // same two lists.
         System.arraycopy(object, 0, copy, 0, length);
         return copy;
      }
      if (object instanceof Cloneable) {
         try {
            // getMethod finds only a public clone, so a class relying on Object's protected clone
            // ends in the exception below.
            final Method clone = object.getClass().getMethod("clone");
            return clone.invoke(object);
         }
         catch (ReflectiveOperationException e) {
            // no public clone: falls through
         }
      }
      throw new UnsupportedTypeException(object.getClass());
   }
}
