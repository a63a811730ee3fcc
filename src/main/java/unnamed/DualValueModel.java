package unnamed;

import com.drarovan.ramona.core.ModelElement;
import com.drarovan.ramona.core.ModelObject;

/** An object that holds two toggle button styles (a primary and a secondary one) as the model sees it. */
public interface DualValueModel {
    /**
     * The ModelObject and ModelType variants of duplicate and getReferenceStrength.
     */
    ModelObject duplicate2();

    ModelType getReferenceStrength2();

    ModelElement duplicate();

    ObjectType getReferenceStrength();
}
