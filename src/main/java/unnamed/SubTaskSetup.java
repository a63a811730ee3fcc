package unnamed;

import com.drarovan.ramona.core.AtomObject;
import com.drarovan.ramona.core.BaseObject;

import java.util.List;

/**
 * The type of the sub tasks of a task (e.g. rendering audio into a file): its super type, its fields
 * ({@link NumericParameter}, {@link FileParameter}) and actions ({@link ActionParameter}), and the state objects
 * ({@link TaskObject}) it makes. A type reads and writes the fields it knows by their ids and hands the others to its
 * super class; an id no type knows is an error.
 */
public abstract class SubTaskSetup extends Host<TaskObject> implements ActionParameter.Owner {
   /** The type all sub task types extend; its only field is the index (14) of the sub task. */
   public static final SubTaskSetup TYPE = new SubTaskSetup("sub_task", 0) {
      @Override
      public void initParameters() {
      }

      @Override
      public Class getTargetClass() {
         return TaskObject.class;
      }
   };

   private SubTaskSetup superType;

   protected SubTaskSetup(String name, int type) {
      super(name, type);
   }

   /** Sets the super type; sub types call {@link #setSuperType} here. */
   public abstract void initParameters();

   @Override
   public void initSettings() {
      initParameters();
   }

   protected void setSuperType(SubTaskSetup superType) {
      assert DebugChecks.checkCodeGen(superType != this);
      this.superType = superType;
   }

   @Override
   protected void addSettings(List settings) {
      addParameters(settings);
   }

   /** Adds the fields and actions of this type to the list, those of the super type first; sub types call super first. */
   protected void addParameters(List list) {
      if (superType != null) {
         superType.addParameters(list);
      }
   }

   protected void addParameter(Object parameter, List list) {
      assert DebugChecks.checkCodeGen(parameter != null);
      addSetting(parameter, list);
   }

   /** The class of the state objects of this type. */
   public abstract Class getTargetClass();

   @Override
   public Class getStateClass() {
      return getTargetClass();
   }

   protected TaskObject createStateForBase() {
      return createState();
   }

   protected AtomObject createBaseState() {
      return createStateForBase();
   }

   public int readTaskInt(TaskObject task, int variableId) {
      if (variableId == 14) {
         return task.getIndex();
      }
      throw unknownField(variableId);
   }

   protected void writeTaskInt(TaskObject task, int variableId, int value) {
      throw unknownField(variableId);
   }

   public int readAtomInt(AtomObject atom, int variableId) {
      return readTaskInt((TaskObject) atom, variableId);
   }

   protected void writeAtomInt(AtomObject atom, int variableId, int value) {
      writeTaskInt((TaskObject) atom, variableId, value);
   }

   public int readIntField(BaseObject object, int variableId) {
      return readTaskInt((TaskObject) object, variableId);
   }

   protected void writeIntField(BaseObject object, int variableId, int value) {
      writeTaskInt((TaskObject) object, variableId, value);
   }

   public String readStringField(BaseObject object, int variableId) {
      throw unknownField(variableId);
   }

   protected void writeStringField(BaseObject object, int variableId, String value) {
      throw unknownField(variableId);
   }

   @Override
   public Object callAction(BaseObject object, int actionId, List params) {
      throw new IllegalArgumentException(getName() + " has no action " + actionId);
   }

   private IllegalArgumentException unknownField(int variableId) {
      return new IllegalArgumentException(getName() + " has no field " + variableId);
   }
}
