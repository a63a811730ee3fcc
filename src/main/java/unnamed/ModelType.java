package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type of a model object, one per Java class of the model.
 */
public final class ModelType {
   private static final Map<Class, ModelType> TYPES = new ConcurrentHashMap<>();

   private final Class javaClass;

   private ModelType( final Class javaClass ) {
      this.javaClass = javaClass;
   }

   /** Returns the model type of a model class. */
   public static ModelType of( final Class javaClass ) {
      return TYPES.computeIfAbsent(javaClass, ModelType::new);
   }

   public Class getJavaClass() {
      return javaClass;
   }

   public String getName() {
      return javaClass.getSimpleName();
   }

   /** Whether the object is of this type or a sub type. */
   public boolean isInstance( final Object object ) {
      return javaClass.isInstance(object);
   }

   @Override
   public String toString() {
      return getName();
   }
}
