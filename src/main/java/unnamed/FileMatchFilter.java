/*
 * Decides whether a file source matches a pattern by testing the source's path against a matcher.
 * The matcher is built once, in the constructor, from the source root and the pattern.
 */
package unnamed;

class FileMatchFilter extends FileFilterBase {
   private final FileSourceNode source;
   private final SearchResult matcher;
   static final boolean assertionsDisabled = !FileMatchFilter.class.desiredAssertionStatus();

   public FileMatchFilter(String pattern, FileSourceNode source, EntryFactory factory) {
      super(FilterContext.current(), pattern, (SourceNode)source, factory);
      this.source = source;
      this.matcher = factory.createMatcher(source.getRoot(), pattern);
   }

   @Override
   public boolean matches() {
      return this.matcher.accepts(this.source.getPath());
   }

   @Override
   protected FileMatchMode adjustMode(FileMatchMode mode) {
      // With assertions on, a MATCHES_NO_FILES_IN_DIRECTORY input fails; any other mode is
      // replaced by MATCHES_SOME_FILES_IN_DIRECTORY.
      if (!assertionsDisabled && !FileAssert.check(mode != FileMatchMode.MATCHES_NO_FILES_IN_DIRECTORY)) {
         throw new AssertionError();
      } else {
         return FileMatchMode.MATCHES_SOME_FILES_IN_DIRECTORY;
      }
   }
}
