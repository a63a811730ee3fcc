/*
 * Note mapping node built from a NoteMappingSource; its widget displays the source's note value.
 */
package unnamed;

public class NoteMapping
        extends NoteMappingBase
        implements NoteMappingModel {
    /**
     * Initializes from the source and runs postInit before completeInitialization; the assertion
     * checks that the result is fully initialized.
     */
    public static NoteMapping create(NoteMappingSource source) {
        NoteMapping n = new NoteMapping();
        n.initialize(source);
        n.completeInitialization();
        assert AssertionSupport.check(n.isFullyInitialized());
        return n;
    }

    protected NoteMapping() {
        super();
    }

    protected final void initialize(NoteMappingSource source) {
        super.initFrom(source);
        postInit();
    }

    @Override
    protected Widget createWidget() {
        DisplayWidget pane = DisplayWidget.create(getSource().getNoteValue());
        return pane;
    }

}
