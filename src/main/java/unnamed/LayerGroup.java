package unnamed;

/** The content of a device with layers that holds its layers one after the other (an instrument layer device). */
public interface LayerGroup {
    int getLayerCount();

    DeviceLayer getLayer(int index);
}
