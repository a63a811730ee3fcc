package unnamed;

/** A control whose active target entry (see {@link TargetEntry}) takes precedence over its bindings: shows its key. */
public class TargetPicker extends ResolvedBinding {
    private final TargetEntry entry;

    public TargetPicker(final BaseTargetControl control, final TargetEntry entry) {
        super(control, entry);
        this.entry = entry;
    }

    @Override
    public void acquire() {
        show(entry.getKey(), getControl().getComputedTargetValue().getDocumentValue().getDoubleValue());
    }

    @Override
    public void release() {
    }
}
