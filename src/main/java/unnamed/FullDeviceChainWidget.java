package unnamed;

/** The model object of a widget that shows a whole device chain, device after device. */
public class FullDeviceChainWidget extends ModelObject {
    public FullDeviceChainWidget() {
    }
}
