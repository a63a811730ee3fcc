/*
 * Pitch-bend mapping node built from a PitchBendMappingSource through create.
 */
package unnamed;

public class PitchBendMapping
        extends PitchBendMappingBase
        implements PitchBendMappingModel {
    /**
     * Source copy and postInit run first, then completeInitialization; the assertion checks that
     * the node is fully initialized.
     */
    public static PitchBendMapping create(PitchBendMappingSource source) {
        PitchBendMapping n = new PitchBendMapping();
        n.initialize(source);
        n.completeInitialization();
        assert AssertionSupport.check(n.isFullyInitialized());
        return n;
    }

    protected PitchBendMapping() {
        super();
    }

    protected final void initialize(PitchBendMappingSource source) {
        super.initFrom(source);
        postInit();
    }

}
