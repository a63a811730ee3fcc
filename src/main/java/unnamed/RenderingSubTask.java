package unnamed;

/**
 * The state of the sub task that renders audio into a file ({@link AudioRenderingSubTask}): the file it writes, the
 * receiver of the streamed data, the output latency, the render and error simulation modes, and the error the engine
 * reported while writing the file, if any.
 */
public class RenderingSubTask extends TaskObject {
   String outputFile;
   int streamedDataReceiverId;
   int outputLatency;
   int errorSimulationMode;
   int renderOption;
   String writeError;

   public String getOutputFile() {
      return outputFile;
   }

   public int getStreamedDataReceiverId() {
      return streamedDataReceiverId;
   }

   public int getOutputLatency() {
      return outputLatency;
   }

   public int getErrorSimulationMode() {
      return errorSimulationMode;
   }

   public int getRenderOption() {
      return renderOption;
   }

   /** The engine could not write the audio file: keeps its message, which fails the rendering. */
   public void onWriteError(String message) {
      writeError = message;
   }
}
