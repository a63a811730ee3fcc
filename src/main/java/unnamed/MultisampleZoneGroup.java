package unnamed;

/** A group of the zones of a multisample, as the sampler's editor shows them. */
public class MultisampleZoneGroup extends ModelObject {
    public MultisampleZoneGroup() {
    }
}
