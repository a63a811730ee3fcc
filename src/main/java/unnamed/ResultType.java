package unnamed;

/**
 * The type of the result of an action: a value type of its own, one instance.
 */
public final class ResultType extends ValueType {
   private static final ResultType INSTANCE = new ResultType();

   private ResultType() {
   }

   public static ResultType getInstance() {
      return INSTANCE;
   }
}
