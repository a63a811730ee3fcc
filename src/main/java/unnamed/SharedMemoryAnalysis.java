package unnamed;

/** The state of an analysis whose results the engine writes into shared memory (see {@link SharedMemoryAnalysisAtom}). */
public class SharedMemoryAnalysis {
}
