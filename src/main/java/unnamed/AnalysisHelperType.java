package unnamed;

/** The type of the engine component that runs an analysis for a device and hands its results to the program. */
public final class AnalysisHelperType {
    public static final AnalysisHelperType INSTANCE = new AnalysisHelperType();

    private AnalysisHelperType() {
    }

    public String getName() {
        return "engine_analysis_helper";
    }
}
