package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of an analysis that the engine runs for a device: its name and id, the type it derives from ({@link #TYPE}
 * for all analyses), its parameters, among them the engine helper that does the analysis, and the class of its state.
 */
public abstract class AnalysisSetup extends Host {
    /** The type all analyses derive from. */
    public static final AnalysisSetup TYPE = new AnalysisSetup("analysis", 0) {
        @Override
        public void initParameters() {
        }

        @Override
        public Class getTargetClass() {
            return Object.class;
        }

        @Override
        public ComponentSetting getAnalysisHelperParam() {
            return null;
        }
    };

    private final String typeName;
    private final int typeId;
    private AnalysisSetup superType;
    private final List parameters = new ArrayList();

    protected AnalysisSetup(final String typeName, final int typeId) {
        super(typeName, typeId);
        this.typeName = typeName;
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public abstract void initParameters();

    public AnalysisSetup getSuperType() {
        return superType;
    }

    protected void setSuperType(final AnalysisSetup superType) {
        assert Assertions.check(superType != this);
        this.superType = superType;
    }

    /** Adds the parameters of the type: the engine helper of the analysis. */
    protected void addParameters(final List list) {
        final ComponentSetting helper = getAnalysisHelperParam();
        if (helper != null) {
            list.add(helper);
        }
    }

    /** Gathers the parameters of the type anew. */
    public void reset() {
        parameters.clear();
        addParameters(parameters);
    }

    public List getParameters() {
        return Collections.unmodifiableList(parameters);
    }

    public abstract Class getTargetClass();

    public String getName() {
        return typeName;
    }

    /** The setting of the engine helper component that runs the analysis. */
    public abstract ComponentSetting getAnalysisHelperParam();
}
