package unnamed;

/** Binds whether a filter section is shown to its setting, known by the section's id. */
public class VisibilityBinding {
    private final BooleanValue2 visibility;
    private final String id;

    public VisibilityBinding(BooleanValue2 visibility, String id) {
        this.visibility = visibility;
        this.id = id;
    }

    public BooleanValue2 getVisibility() {
        return visibility;
    }

    public String getId() {
        return id;
    }
}
