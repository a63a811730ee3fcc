/*
 * Describes a shared-memory analysis whose state class is SharedMemoryAnalysis and adds no
 * parameters beyond the inherited ones. It replaces the inherited analysis-helper getter with one
 * that lazily builds a ComponentSetting owned by INSTANCE.
 */
package unnamed;

import java.util.List;

public class SharedMemoryAnalysisAtom
        extends AnalysisSetup {

    public static final SharedMemoryAnalysisAtom INSTANCE = new SharedMemoryAnalysisAtom();
    private static ComponentSetting analysisHelperParam = null;

    private SharedMemoryAnalysisAtom() {
        super("shared_memory_analysis_atom", 756);
    }

    protected SharedMemoryAnalysisAtom(String name, int type) {
        super(name, type);
    }

    @Override
    public void initParameters() {
        setSuperType(AnalysisSetup.TYPE);
    }

    @Override
    protected void addParameters(List list) {
        super.addParameters(list);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Class getTargetClass() {
        return SharedMemoryAnalysis.class;
    }

    @Override
    public String getName() {
        return "analysis";
    }

    @Override
    public ComponentSetting getAnalysisHelperParam() {
        if (analysisHelperParam == null) {
            // Built on the first call and kept in a static field, so later calls return the same
            // object. It refers to AnalysisHelperType.INSTANCE with a strong reference.
            analysisHelperParam = new ComponentSetting("engine_analysis_helper", 3595,
                    INSTANCE, AnalysisHelperType.INSTANCE, ReferenceStrength.STRONG, "engine_analysis_helper", true, 257);
        }
        assert (DebugChecks.checkCodeGen(analysisHelperParam != null));
        return analysisHelperParam;
    }
}
