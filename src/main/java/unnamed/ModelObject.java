package unnamed;

/**
 * An object of the model: the {@link com.drarovan.ramona.core.ModelObject} under the name its sub classes use.
 */
public abstract class ModelObject extends com.drarovan.ramona.core.ModelObject {
   protected ModelObject() {
   }

   /** Records the change of the object's field before it is made ({@link #recordChange} under the name parameters use). */
   protected void objectUpdate( final Object field, final com.drarovan.ramona.core.DeviceContext object, final Object newValue ) {
      recordChange(field, object, newValue);
   }
}
