package unnamed;

import java.util.List;

/** The layers of a layered device, which can share values and modulation between layers. */
public interface LayerSet {
    /** The layer the parameter belongs to, or null. */
    Layer layerOf(DeviceParameter parameter);

    /** The layers that are selected with the parameter's layer. */
    List<Layer> getLayers();

    List<Layer> getAllLayers();

    /** Sets the parameter in each of the layers to its value in the layer. */
    void copyValue(DeviceParameter parameter, Layer layer, List<Layer> layers);

    /** Removes the routing of the parameter in the layer and in each of the layers. */
    void clearRouting(DeviceParameter parameter, Routing routing, Layer layer, List<Layer> layers);

    /** Gives the parameter in each of the layers the routing it has in the layer. */
    void copyRouting(DeviceParameter parameter, Routing routing, Layer layer, List<Layer> layers);
}
