package unnamed;

/** The side chain input of a device: which signal of the project feeds it. */
public class SidechainRouting extends ModelObject {
    public SidechainRouting() {
    }
}
