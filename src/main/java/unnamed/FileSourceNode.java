package unnamed;

/** A file that a search visits: the root folder it was found under and its path. */
public interface FileSourceNode extends SourceNode {
   String getRoot();

   String getPath();
}
