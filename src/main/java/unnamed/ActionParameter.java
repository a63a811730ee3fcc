package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

/**
 * An action or expression of a model type that can be evaluated on an object of that type.
 */
public interface ActionParameter extends ModelNode, Environment {
   ResultType getResult();

   int getParameterCount();

   Object evaluate( DeviceContext object, List parameters );
}
