/*
 * Describes the settings of a rendering subtask and routes int, string and action access to fields
 * of a RenderingSubTask. The getters build the parameter objects lazily, and addParameters
 * registers them after the inherited ones. Each generic accessor override casts its object to
 * RenderingSubTask and forwards to a typed getValue, setValue, getStringValue or invokeAction.
 * Those methods switch on the numeric id and hand any id they don't handle to the superclass
 * implementation.
 */
package unnamed;

import com.drarovan.ramona.core.AtomObject;
import com.drarovan.ramona.core.BaseObject;

import java.util.List;

public class AudioRenderingSubTask extends SubTaskSetup {
   /**
    * Single shared instance: the constructor is private, and every parameter created below names
    * INSTANCE as its owner.
    */
   public static final AudioRenderingSubTask INSTANCE = new AudioRenderingSubTask();
   /**
    * Parameter objects live in static fields and are created on first request, so each getter call
    * after the first returns the same object.
    */
   private static FileParameter outputFileParam = null;
   private static NumericParameter streamedDataReceiverIdParam = null;
   private static NumericParameter outputLatencyParam = null;
   private static NumericParameter errorSimulationModeParam = null;
   private static ActionParameter errorWritingAudioFileParam = null;

   private AudioRenderingSubTask() {
      super("audio_rendering_sub_task", 843);
   }

   @Override
   public void initParameters() {
      this.setSuperType(SubTaskSetup.TYPE);
   }

   @Override
   protected void addParameters(List list) {
      // Inherited parameters go into the list first, then these five in this order; reordering
      // these calls changes their positions in the list.
      super.addParameters(list);
      this.addParameter(this.getOutputFileParam(), list);
      this.addParameter(this.getStreamedDataReceiverIdParam(), list);
      this.addParameter(this.getOutputLatencyParam(), list);
      this.addParameter(this.getErrorSimulationModeParam(), list);
      this.addParameter(this.getErrorWritingAudioFileParam(), list);
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public Class getTargetClass() {
      // Objects passed to the accessor overrides below are cast to RenderingSubTask, so any other
      // type throws ClassCastException.
      return RenderingSubTask.class;
   }

   protected RenderingSubTask createState() {
      return new RenderingSubTask();
   }

   @Override
   public String getName() {
      return "rendering";
   }

   public FileParameter getOutputFileParam() {
      if(outputFileParam == null) {
         // The id 4080 given here is the id that setValue and getStringValue switch on for
         // outputFile, so the two places must keep the same number.
         outputFileParam = new FileParameter("output_file", 4080, INSTANCE, null, null, 0, Integer.MAX_VALUE, 264);
      }

      // This check runs only when the JVM has assertions enabled; otherwise the expression is
      // never evaluated.
      assert DebugChecks.checkCodeGen(outputFileParam != null);

      return outputFileParam;
   }

   public NumericParameter getStreamedDataReceiverIdParam() {
      if(streamedDataReceiverIdParam == null) {
         streamedDataReceiverIdParam = new NumericParameter("streamed_data_receiver_id", 7317, INSTANCE, null, 264, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }

      assert DebugChecks.checkCodeGen(streamedDataReceiverIdParam != null);

      return streamedDataReceiverIdParam;
   }

   public NumericParameter getOutputLatencyParam() {
      if(outputLatencyParam == null) {
         outputLatencyParam = new NumericParameter("output_latency", 4949, INSTANCE, null, 264, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }

      assert DebugChecks.checkCodeGen(outputLatencyParam != null);

      return outputLatencyParam;
   }

   public NumericParameter getErrorSimulationModeParam() {
      if(errorSimulationModeParam == null) {
         errorSimulationModeParam = new NumericParameter("error_simulation_mode", 9699, INSTANCE, null, 264, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }

      assert DebugChecks.checkCodeGen(errorSimulationModeParam != null);

      return errorSimulationModeParam;
   }

   public ActionParameter getErrorWritingAudioFileParam() {
      if(errorWritingAudioFileParam == null) {
         // The action returns a ResultType value and takes one TextType argument, error_message,
         // which invokeAction reads as params.get(0).
         errorWritingAudioFileParam = new ActionParameter("error_writing_audio_file", 9700, INSTANCE, ResultType.getInstance(), new ArgumentSpec[]{new ArgumentSpec("error_message", TextType.getInstance())}, false);
      }

      assert DebugChecks.checkCodeGen(errorWritingAudioFileParam != null);

      return errorWritingAudioFileParam;
   }

   protected void setValue(RenderingSubTask task, int variableId, int value) {
      assert DebugChecks.checkCodeGen(task != null);

      assert DebugChecks.checkCodeGen(variableId != 0);

      // Case order has no effect: default is taken only when no case matches, so id 4949 still
      // sets outputLatency although default appears above it.
      switch(variableId) {
      case 4084:
         task.renderOption = value;
         break;
      default:
         // A super call runs SubTaskSetup's writeTaskInt directly, not the override in this class,
         // so an unknown id cannot loop back into this method.
         super.writeTaskInt(task, variableId, value);
         break;
      case 4949:
         task.outputLatency = value;
         break;
      case 7317:
         task.streamedDataReceiverId = value;
         break;
      case 9699:
         task.errorSimulationMode = value;
      }

   }

   public int getValue(RenderingSubTask task, int variableId) {
      assert DebugChecks.checkCodeGen(task != null);

      assert DebugChecks.checkCodeGen(variableId != 0);

      switch(variableId) {
      case 14:
         // Id 14 can only be read here; setValue has no case for it and passes it to the
         // superclass.
         return task.getIndex();
      case 4084:
         return task.getRenderOption();
      default:
         return super.readTaskInt(task, variableId);
      case 4949:
         return task.getOutputLatency();
      case 7317:
         return task.getStreamedDataReceiverId();
      case 9699:
         return task.getErrorSimulationMode();
      }
   }

   protected void setValue(RenderingSubTask task, int variableId, String value) {
      assert DebugChecks.checkCodeGen(task != null);

      assert DebugChecks.checkCodeGen(variableId != 0);

      switch(variableId) {
      case 4080:
         task.outputFile = value;
         break;
      default:
         super.writeStringField(task, variableId, value);
      }

   }

   public String getStringValue(RenderingSubTask task, int variableId) {
      assert DebugChecks.checkCodeGen(task != null);

      assert DebugChecks.checkCodeGen(variableId != 0);

      switch(variableId) {
      case 4080:
         return task.getOutputFile();
      default:
         return super.readStringField(task, variableId);
      }
   }

   public Object invokeAction(RenderingSubTask task, int actionId, List params) {
      assert DebugChecks.checkCodeGen(task != null);

      assert DebugChecks.checkCodeGen(actionId != 0);

      switch(actionId) {
      case 9700:
         // Needs at least one argument: an empty list throws IndexOutOfBoundsException, and a null
         // first element throws NullPointerException. The action itself yields null.
         task.onWriteError(params.get(0).toString());
         return null;
      default:
         return super.callAction(task, actionId, params);
      }
   }

   @Override
   public int readTaskInt(TaskObject task, int variableId) {
      // Int reads from the task, atom and field entry points all end in getValue, so a new int id
      // needs a case only there.
      return this.getValue((RenderingSubTask) task, variableId);
   }

   @Override
   protected void writeTaskInt(TaskObject task, int variableId, int value) {
      // Int writes from all three entry points likewise meet in the int setValue.
      this.setValue((RenderingSubTask) task, variableId, value);
   }

   @Override
   protected TaskObject createStateForBase() {
      return this.createState();
   }

   @Override
   protected void writeAtomInt(AtomObject atom, int variableId, int value) {
      this.setValue((RenderingSubTask) atom, variableId, value);
   }

   @Override
   public int readAtomInt(AtomObject atom, int variableId) {
      return this.getValue((RenderingSubTask) atom, variableId);
   }

   @Override
   public Object callAction(BaseObject object, int actionId, List params) {
      return this.invokeAction((RenderingSubTask) object, actionId, params);
   }

   @Override
   protected void writeStringField(BaseObject object, int variableId, String value) {
      // Strings pass only through writeStringField and readStringField; an id without a string
      // case falls through to the superclass string accessors.
      this.setValue((RenderingSubTask) object, variableId, value);
   }

   @Override
   public String readStringField(BaseObject object, int variableId) {
      return this.getStringValue((RenderingSubTask) object, variableId);
   }

   @Override
   protected void writeIntField(BaseObject object, int variableId, int value) {
      this.setValue((RenderingSubTask) object, variableId, value);
   }

   @Override
   public int readIntField(BaseObject object, int variableId) {
      return this.getValue((RenderingSubTask) object, variableId);
   }

   @Override
   protected AtomObject createBaseState() {
      return this.createState();
   }
}
