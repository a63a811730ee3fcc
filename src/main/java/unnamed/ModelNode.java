package unnamed;

/**
 * A node of the model's description: a property, signal or action that model objects hold.
 */
public interface ModelNode {
   /** The name of this node within its owning type. */
   String getName();

   /** Returns the implementation of this node; nodes that have one override this. */
   default Object requireImplementation() {
      throw new IllegalStateException();
   }
}
