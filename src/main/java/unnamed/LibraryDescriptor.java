package unnamed;

/** Describes a library module by its name: the checks of its generated code. */
public abstract class LibraryDescriptor extends ModuleDescriptor {
    private final FeatureChecker featureChecker;

    protected LibraryDescriptor(String name) {
        super(name);
        this.featureChecker = new FeatureChecker(name);
    }

    public FeatureChecker getFeatureChecker() {
        return featureChecker;
    }
}
