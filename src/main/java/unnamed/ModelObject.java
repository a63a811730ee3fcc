package unnamed;

/**
 * An object of the model: the {@link com.drarovan.ramona.core.ModelObject} under the name its sub classes use.
 */
public abstract class ModelObject extends com.drarovan.ramona.core.ModelObject {
   protected ModelObject() {
   }
}
