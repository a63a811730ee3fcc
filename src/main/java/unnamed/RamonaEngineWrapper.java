/*
 * EngineComponent subclass that only passes its EngineContext to the superclass constructor.
 */
package unnamed;

import com.drarovan.ramona.core.EngineComponent;

public class RamonaEngineWrapper extends EngineComponent
{

    public RamonaEngineWrapper(EngineContext engineContext)
    {
        super(engineContext);
    }
}
