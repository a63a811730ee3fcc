package unnamed;

import com.drarovan.ramona.core.AtomObject;
import com.drarovan.ramona.core.BaseObject;

/**
 * The state of a task (or a sub task of one): its fields are read and written by their ids through its type, a
 * {@link SubTaskSetup}. Field 14 is its index within the task that holds it.
 */
public abstract class TaskObject implements BaseObject, AtomObject {
   int index;

   public int getIndex() {
      return index;
   }
}
