package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type of a model object. Plain model classes get theirs from {@link #of(Class)}; type
 * descriptors of the model extend this class and name their instance class.
 */
public class ModelType {
   private static final Map<Class, ModelType> TYPES = new ConcurrentHashMap<>();

   private final Class javaClass;

   /** For type descriptors that name their instance class through {@link #getJavaClass()}. */
   protected ModelType() {
      this.javaClass = null;
   }

   private ModelType( final Class javaClass ) {
      this.javaClass = javaClass;
   }

   /** Returns the model type of a model class. */
   public static ModelType of( final Class javaClass ) {
      return TYPES.computeIfAbsent(javaClass, ModelType::new);
   }

   /** The class of the objects of this type. */
   public Class getJavaClass() {
      return javaClass;
   }

   public String getName() {
      final Class c = getJavaClass();
      return c != null ? c.getSimpleName() : getClass().getSimpleName();
   }

   /** Whether the object is of this type or a sub type. */
   public boolean isInstance( final Object object ) {
      final Class c = getJavaClass();
      return c != null && c.isInstance(object);
   }

   @Override
   public String toString() {
      return getName();
   }
}
