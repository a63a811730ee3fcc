package unnamed;

import com.drarovan.ramona.core.BaseObject;
import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

/**
 * An action of a model type: its name and id, the type that owns it, the type of its result and its
 * arguments. Evaluating it on an object calls the action through the owning type.
 */
public class ActionParameter implements ModelNode, Environment {
   /** A type that carries out its actions on its objects. */
   public interface Owner {
      Object callAction( BaseObject object, int actionId, List params );
   }

   private final String name;
   private final int id;
   private final Object owner;
   private final ResultType result;
   private final Object[] arguments;
   private final boolean undoable;

   /**
    * @param name The name of the action.
    * @param id The id of the action within its type.
    * @param owner The type that owns the action.
    * @param result The type of the result.
    * @param arguments The arguments of the action.
    * @param undoable Whether calling the action is a step the user can undo.
    */
   public ActionParameter( final String name, final int id, final Object owner, final ResultType result,
      final Object[] arguments, final boolean undoable ) {
      this.name = name;
      this.id = id;
      this.owner = owner;
      this.result = result;
      this.arguments = arguments.clone();
      this.undoable = undoable;
   }

   @Override
   public String getName() {
      return name;
   }

   public int getId() {
      return id;
   }

   public Object getOwner() {
      return owner;
   }

   public ResultType getResult() {
      return result;
   }

   public int getParameterCount() {
      return arguments.length;
   }

   public Object getArgument( final int index ) {
      return arguments[index];
   }

   public boolean isUndoable() {
      return undoable;
   }

   /**
    * Calls the action on the object with the arguments.
    *
    * @throws UnsupportedOperationException When the owning type does not carry out actions.
    */
   public Object evaluate( final DeviceContext object, final List parameters ) {
      if (!(owner instanceof Owner)) {
         throw new UnsupportedOperationException("Type " + owner + " does not carry out action " + name);
      }
      return ((Owner) owner).callAction(object, id, parameters);
   }

   @Override
   public String toString() {
      return name;
   }
}
