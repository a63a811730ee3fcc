/*
 * A name filter that first accepts any source whose name contains the filter text, and falls back
 * to NameFilter's own test when it does not.
 */
package unnamed;

class LookupFilter extends NameFilter {
   private final NamedSource sourceHash;
   private final SearchResult hashMatcher;

   public LookupFilter(String name, NamedSource source, MatcherFactory f) {
      super(name, source, f);
      this.sourceHash = source;
      this.hashMatcher = f.create(MatchMode.CONTAINS, name);
   }

   @Override
   protected boolean accepts() {
      if(this.hashMatcher.matches(this.sourceHash.getName())) {
         return true;
      } else {
         return super.accepts();
      }
   }
}
