package unnamed;

/** The context of the filters a search makes on one thread; {@link #current()} gives the calling thread's. */
public final class FilterContext {
   private static final ThreadLocal<FilterContext> CURRENT = ThreadLocal.withInitial(FilterContext::new);

   private FilterContext() {
   }

   public static FilterContext current() {
      return CURRENT.get();
   }
}
