package com.drarovan.ramona.core;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Walks the objects of a model: an object, the objects of its lists and the objects its references
 * point to, each once.
 *
 */
public final class ObjectTraversal {
   private ObjectTraversal() {
   }

   /**
    * Hands every object of the type reached from the root to the action.
    *
    * @param root The object to start from.
    * @param type The type of the objects wanted.
    * @param descend Whether to go on below an object; null for all.
    * @param action What to do with each object of the type.
    */
   public static void forEach( final Object root, final Class type, final Predicate descend, final Consumer action ) {
      final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
      final Deque<Object> todo = new ArrayDeque<>();
      if (root != null) {
         todo.add(root);
      }
      while (!todo.isEmpty()) {
         final Object o = todo.removeFirst();
         if (!seen.add(o)) {
            continue;
         }
         if (type.isInstance(o)) {
            action.accept(o);
         }
         if (!(o instanceof DeviceContext) || (descend != null && !descend.test(o))) {
            continue;
         }
         for (final ModelValue member : ((DeviceContext) o).getMembers()) {
            if (member instanceof ModelList) {
               todo.addAll(((ModelList) member).getItems());
            }
            else if (member instanceof ModelReference) {
               final Object target = ((ModelReference) member).getValue();
               if (target != null) {
                  todo.add(target);
               }
            }
         }
      }
   }
}
