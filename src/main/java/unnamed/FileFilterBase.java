package unnamed;

/**
 * A filter of a file search: the pattern it looks for in the files of a source, and how far the files of a directory
 * match it.
 */
abstract class FileFilterBase {
   private final FilterContext context;
   private final String pattern;
   private final SourceNode source;
   private final EntryFactory factory;

   protected FileFilterBase(final FilterContext context, final String pattern, final SourceNode source,
         final EntryFactory factory) {
      this.context = context;
      this.pattern = pattern;
      this.source = source;
      this.factory = factory;
   }

   public FilterContext getContext() {
      return context;
   }

   public String getPattern() {
      return pattern;
   }

   public SourceNode getSource() {
      return source;
   }

   /** Whether the file the filter stands at matches. */
   public abstract boolean matches();

   protected abstract FileMatchMode adjustMode(FileMatchMode mode);

   /** How far the files of the current directory match, given how far its parent's files match. */
   public FileMatchMode getMatchMode(final FileMatchMode parentMode) {
      return adjustMode(parentMode);
   }
}
