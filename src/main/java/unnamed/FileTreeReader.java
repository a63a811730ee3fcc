/*
 * Walks a binary index held in a native memory block as a stream of one-byte commands. In
 * processCommands, 0 opens a directory, 1 is a file, 2 is followed by a byte count to skip, 3
 * closes a directory, 4 opens a container and 5 closes it, with each step reported to an
 * IndexVisitor. processTree instead matches entries against a PathTreeNode and overwrites some of
 * them in place with skip commands. Both share the depth counter, the per-depth lists of reused
 * IndexEntry and EntryState slots, and the cached path, which is cleared whenever depth changes.
 * Entry data is left to empty hook methods that subclasses override.
 */
package unnamed;

import com.drarovan.base.io.PathTreeNode;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.base.platform.NativeMemoryInputStream;
import com.drarovan.base.platform.NativeMemoryView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class FileTreeReader
{
  public FileTreeReader(IndexContext context, NativeMemoryBlock block)
  {
    assert Assertions3.isTrue(context != null);
    assert Assertions3.isTrue(block != null);
    
    this.context = context;
    this.block = block;
    this.reader = block.fullInputStream();
    this.fileTree = context.getIndexFormat();
    this.baseEntry = new IndexEntry(this);
    this.fileTypeCount = context.getIndexFormat().getFileTypeCount();
    this.allowsContainers = fileTree.supportsMetadata();
    // The current file uses this single base state with the file layout, while the depth slots use
    // the directory layout.
    this.baseState = new EntryState(this, 50, context.getFileStateLayout());
    
    // A sealed block gets no writer, so only an unsealed block can be rewritten by processTree.
    if (block.isSealed())
    {
      this.writer = null;
    }
    else
    {
      this.writer = block.fullView();
    }
    // Holds one ReaderThreadState per thread; the first reader built on a thread creates it, and
    // later readers on that thread share it.
    ReaderThreadState state = (ReaderThreadState)threadStateHolder.get();
    if (state == null)
    {
      state = new ReaderThreadState();
      threadStateHolder.set(state);
    }
    this.threadState = state;
  }

  public final IndexContext getContext()
  {
    return context;
  }

  public final int getDepth()
  {
    return depth;
  }

  public final IndexEntry getCurrentEntry()
  {
    return (IndexEntry)entries.get(depth);
  }

  public final EntryState getCurrentState()
  {
    return (EntryState)states.get(depth);
  }

  public final IndexEntry getEntry(int index)
  {
    // Only ancestors of the current level may be asked for.
    assert Assertions3.isTrue(index < depth);
    return (IndexEntry)entries.get(index);
  }

  public final String getPath()
  {
    // Built lazily from the entry names joined by '/' and cleared on every depth change; entries
    // "a" and "b" at depth 2 give "a/b".
    if (cachedPath == null)
    {
      cachedPath = getPathTo(depth);
    }
    assert Assertions3.isTrue(cachedPath != null);
    assert Assertions3.isTrue(cachedPath.equals(getPathTo(depth)));
    return cachedPath;
  }

  public final String getPathTo(int end)
  {
    return buildPath(0, end);
  }

  private String buildPath(int start, int end)
  {
    assert Assertions3.isTrue(start >= 0);
    assert Assertions3.isTrue(start <= depth);
    assert Assertions3.isTrue(end >= 0);
    assert Assertions3.isTrue(end <= depth);
    assert Assertions3.isTrue(start <= end);
    // Depth 0 or an empty range gives an empty string rather than a separator.
    if (end == 0 || start == end)
    {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (int i = start; i < end; i++)
    {
      if (i > 0)
      {
        builder.append('/');
      }
      IndexEntry entry = (IndexEntry)entries.get(i);
      builder.append(entry.getName());
    }
    return builder.toString();
  }

  public final String getContainerPath()
  {
    assert Assertions3.isTrue(containerIndex >= 0);
    // containerIndex is the slot of the container's own entry, so adding one includes its name;
    // containerIndex 1 yields the names in slots 0 and 1.
    return getPathTo(containerIndex + 1);
  }

  public final IndexEntry getBaseEntry()
  {
    return baseEntry;
  }
  
  public EntryState getBaseState()
  {
    return baseState;
  }

  /**
   * Joins the ancestor names with the platform separator and ends with the current file's name:
   * "a", "b" and "f" give "a/b/f" on Unix, and depth 0 gives the name alone.
   */
  public final String getFullPath()
  {
    if (depth == 0)
    {
      return baseEntry.getName();
    }
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < depth; i++)
    {
      if (i > 0)
      {
        builder.append(File.separator);
      }
      IndexEntry entry = 
        (IndexEntry)entries.get(i);
      builder.append(entry.getName());
    }
    builder.append(File.separator);
    builder.append(baseEntry.getName());
    return builder.toString();
  }

  public FileLoader getFileTreeNode()
  {
    // Uses the type index left by the last file or container read.
    return fileTree.getField(fileTypeIndex);
  }

  public int getFileTypeIndex()
  {
    return fileTypeIndex;
  }

  public boolean matchesName(String name)
  {
    if (fileTree.startsWithStopWord(name))
    {
      return true;
    }
    return false;
  }

  /**
   * Returns false only when the visitor asked to terminate; a null from begin means there is
   * nothing to visit, and that counts as proceeding.
   */
  protected boolean processCommands(IndexVisitor visitor)
    throws IndexFormatException
  {
    assert Assertions3.isTrue(visitor != null);
    
    IndexVisitor activeVisitor = visitor.begin(this);
    if (activeVisitor == null)
    {
      return true;
    }
    // Each pass starts at the root, whatever depth an earlier pass left behind.
    resetDepth();
    boolean proceed = true;
    try
    {
      assert Assertions3.isTrue(activeVisitor != null);
      while ((proceed) && (this.reader.hasRemaining()))
      {
        byte command = this.reader.readByte();
        switch (command)
        {
        case 0:
          proceed = enterDirectory(activeVisitor);
          break;
        case 1:
          proceed = readFile(activeVisitor);
          break;
        case 2:
          int skipCount = readInt();
          if (skipCount < 0) {
            throw new IndexFormatException("Bytes to skip is negative");
          }
          skipBytes(skipCount);
          break;
        case 3:
          exitDirectory(activeVisitor);
          break;
        case 4:
          // Containers are accepted only when the format supports metadata.
          if (!allowsContainers) {
            throw new IndexFormatException(fileTree.getClass().getName() + " cannot contain container files");
          }
          proceed = enterContainer(activeVisitor);
          break;
        case 5:
          exitContainer(activeVisitor);
          break;
        default:
          throw new IndexFormatException("Unknown command " + command);
        }
      }
    }
    catch (IOException e)
    {
       // I/O failures surface as format errors, and the finally block still runs onFinish and ends
       // the visitor.
       throw new IndexFormatException(e);
    } finally {
      onFinish();
      activeVisitor.end();
    }
    return proceed;
  }
  
  protected void onFinish() {
    
  }
  
  private final boolean enterContainer(IndexVisitor visitor) throws IOException, IndexFormatException
  {
    // Containers cannot nest, because containerIndex must still be -1 when one opens.
    assert Assertions3.isTrue(containerIndex == -1);
    
    IndexEntry entry;
    EntryState state;
    
    // A slot is added only when depth reaches a level never reached before; otherwise the existing
    // entry and state are reset and reused, so held references stay valid but their contents
    // change.
    if (entries.size() <= depth) {
      entry = new IndexEntry(this);
      entries.add(entry);
      state = new EntryState(this, 50, getContext().getDirectoryStateLayout());
      states.add(state);
    }
    else {
      entry = (IndexEntry)entries.get(depth);
      state = (EntryState)states.get(depth);
    }

    entry.reset();
    state.reset();
    // The type byte follows the command directly, and any further entry data is left to
    // onEnterFile.
    fileTypeIndex = this.reader.readByte();
    // Recorded before depth grows, so it points at the container's own slot.
    containerIndex = depth;
    onEnterFile();
    
    VisitResult result = visitor.enterContainer();

    // Depth grows before SKIP_DIRECTORY is handled because skipDirectory ends by decrementing it.
    depth += 1;
    cachedPath = null;
    if (result == VisitResult.SKIP_DIRECTORY)
    {
      skipDirectory();
      containerIndex = -1;
      assert Assertions3.isTrue(!isInContainer());
      return true;
    }
    return result != VisitResult.TERMINATE;
  }

  protected void onEnterFile()
    throws IOException
  {
  }

  protected void exitContainer(IndexVisitor visitor)
    throws IndexFormatException
  {
    // Checked at run time, so a close without a matching open throws instead of corrupting depth.
    if ((depth <= 0) || (containerIndex < 0)) {
      throw new IndexFormatException("exit container file without enter container file");
    }
    assert Assertions3.isTrue(depth > 0);
    depth -= 1;
    cachedPath = null;
    containerIndex = -1;
    visitor.exitContainer();
  }

  public final boolean isInContainer()
  {
    return containerIndex >= 0;
  }

  protected boolean enterDirectory(IndexVisitor visitor) throws IOException,  IndexFormatException
  {
    IndexEntry entry;
    EntryState state;
    
    if (entries.size() <= depth) {
      entry = new IndexEntry(this);
      entries.add(entry);
      state = new EntryState(this, 50, getContext().getDirectoryStateLayout());
      states.add(state);
    }
    else {
      entry = (IndexEntry)entries.get(depth);
      state = (EntryState)states.get(depth);
    }
    
    entry.reset();
    state.reset();
    onStartEntry();
    // Nothing beyond the command byte is read here; any payload is left to onStartEntry.
    VisitResult result = visitor.enterDirectory();
    assert Assertions3.isTrue(depth >= 0);
    depth += 1;
    cachedPath = null;
    if (result == VisitResult.SKIP_DIRECTORY)
    {
      skipDirectory();
      return true;
    }
    return result != VisitResult.TERMINATE;
  }

  protected void onStartEntry()
  {
  }

  private void skipDirectory() throws IOException, IndexFormatException
	{
		// Starts at 1 for the directory or container already entered, and each open raises the
		// level while each close lowers it: 0, 1, 3, 3 goes 2, 2, 1, 0 and stops after the last
		// close.
		int level = 1;
		while (level > 0 && this.reader.hasRemaining()) {
			byte command = this.reader.readByte();
			switch (command) {
			case 0:
				assert Assertions3.isTrue(level > 0);
				++level;
				this.skipDirectoryEntry();
				break;
			case 1:
				assert Assertions3.isTrue(level > 0);
				this.skipFileEntry();
				break;
			case 2:
				assert Assertions3.isTrue(level > 0);
				int skipCount = this.readInt();
				if (skipCount < 0) {
					throw new IndexFormatException("Bytes to skip is negative");
				}

				this.skipBytes(skipCount);
				break;
			case 3:
				assert Assertions3.isTrue(level > 0);
				--level;
				break;
			case 4:
				if (!this.allowsContainers) {
					throw new IndexFormatException(this.fileTree.getClass().getName()
							+ " cannot contain container files");
				}

				assert Assertions3.isTrue(level > 0);
				++level;
				this.skipContainerEntry();
				break;
			case 5:
				assert Assertions3.isTrue(level > 0);
				--level;
				break;
			default:
				throw new IndexFormatException("Invalid index - unknown command " + command);
			}
		}

		// Undoes the depth increment the caller made before skipping.
		assert Assertions3.isTrue(this.depth > 0);

		--this.depth;
		this.cachedPath = null;
	}

  protected void onEntryComplete()
  {
  }

  private void skipDirectoryEntry()
    throws IOException, IndexFormatException
  {
    // A skipped directory entry's payload is a string followed by an int list.
    skipString();
    skipIntList();
    onEntryComplete();
  }

  private boolean readFile(IndexVisitor visitor) throws IOException, IndexFormatException
  {
    // Files use the single base slot and never change depth.
    baseEntry.reset();
    baseState.reset();
    fileTypeIndex = reader.readByte();
    if ((fileTypeIndex < 0) || (fileTypeIndex >= fileTypeCount)) {
      throw new IndexFormatException("Invalid file type index found " + fileTypeIndex);
    }
    onFileStart();
    VisitResult result = visitor.visitFile();
    // Visitors must not return SKIP_DIRECTORY for a file.
    assert Assertions3.isTrue(result != VisitResult.SKIP_DIRECTORY);
    return result != VisitResult.TERMINATE;
  }

  protected void exitDirectory(IndexVisitor visitor)
  {
    assert Assertions3.isTrue(depth > 0);
    depth -= 1;
    cachedPath = null;
    visitor.exitDirectory();
  }

  protected void onFileStart()
    throws IOException, IndexFormatException
  {
  }

  protected void onFile()
    throws IOException, IndexFormatException
  {
  }

  protected final byte readByte()
    throws IOException
  {
    return reader.readByte();
  }

  protected final boolean readBoolean()
    throws IOException
  {
    return reader.readBoolean();
  }

  protected final int readInt()
    throws IOException
  {
    return reader.readInt();
  }

  protected final double readDouble()
    throws IOException
  {
    return reader.readDouble();
  }

  protected final UUID readUuid()
    throws IOException
  {
    // The stream holds the least significant half first, while the UUID constructor takes the most
    // significant half first.
    long leastSignificant = reader.readLong();
    long mostSignificant = reader.readLong();
    return new UUID(mostSignificant, leastSignificant);
  }

  protected final void skipBytes(long count)
    throws IOException
  {
    assert Assertions3.isTrue(count >= 0L);
    reader.skip(count);
  }

  void seekTo(long pos)
    throws IOException
  {
    assert Assertions3.isTrue(pos >= 0L);
    this.reader.seek(pos);
  }

  protected void resetDepth()
  {
    depth = 0;
  }

  private void skipFileEntry() throws IOException, IndexFormatException
  {
    // A skipped file entry is a string, an int list, then one byte.
    skipString();
    skipIntList();
    skipByte();
    onFile();
  }

  protected void onEnterDirectory()
    throws IOException
  {
  }

  protected void skipContainerEntry()
    throws IOException, IndexFormatException
  {
    skipString();
    skipIntList();
    skipByte();
    onEnterDirectory();
  }

  protected final void skipString()
    throws IOException, IndexFormatException
  {
    // A leading int is read and discarded, then a short length from 0 to 1024; a length of 12
    // consumes 4 + 2 + 12 = 18 bytes.
    this.reader.readInt();
    short length = this.reader.readShort();
    if ((length < 0) || (length > 1024)) {
      throw new IndexFormatException("Invalid length for string " + length);
    }
    skipBytes(length);
  }

  protected final void skipIntList()
    throws IOException, IndexFormatException
  {
    int count = this.reader.readInt();
    // The cap of 1024 keeps count * 4 at no more than 4096; a count of 3 consumes 4 + 12 bytes.
    if ((count < 0) || (count > 1024)) {
      throw new IndexFormatException("Invalid length for int list " + count);
    }
    skipBytes(count * 4);
  }

  protected final void skipInt()
    throws IOException
  {
    skipBytes(4L);
  }

  protected final void skipLong()
    throws IOException
  {
    skipBytes(8L);
  }

  protected final void skipUuid()
    throws IOException
  {
    skipBytes(16L);
  }

  protected final void skipByte()
    throws IOException
  {
    skipBytes(1L);
  }

  protected final void skipFlag()
    throws IOException
  {
    skipBytes(1L);
  }

 final ReaderThreadState getThreadState()
  {
    return threadState;
  }

  void processTree(PathTreeNode callback) throws IndexFormatException
  {
    try {
      // Returns once a close drops depth below the level the call started at, or when the data
      // ends; recursive calls start one level deeper.
      int targetDepth = this.depth;
      while ((this.reader.hasRemaining()) && (this.depth >= targetDepth))
      {
        int len;
        byte command = this.reader.readByte();
        switch (command)
        {
        case 0:
          readDirectoryEntry(callback);
          break;
        case 1:
          // In this walk command 1 goes to readContainerEntry, which stays at the same depth, and
          // command 4 goes to readFileEntry, which opens a level.
          readContainerEntry(callback);
          break;
        case 2:
          len = readInt();
          if (len < 0) {
            throw new IndexFormatException("Bytes to skip is negative");
          }
          skipBytes(len);
          break;
        case 3:
          depth -= 1;
          cachedPath = null;
          break;
        case 4:
          readFileEntry(callback);
          break;
        case 5:
          depth -= 1;
          cachedPath = null;
          break;
        default:
          throw new IndexFormatException("Invalid index - unknown command " + command);
        }
      }
    }
    catch (IOException e)
    {
      throw new IndexFormatException(e);
    }
  }

  private void readContainerEntry(PathTreeNode callback)
    throws IOException, IndexFormatException
  {
    // Offset of the command byte just read.
    long position = this.reader.position() - 1L;
    this.baseEntry.reset();
    skipIntList();
    skipByte();
    onFile();
    PathTreeNode handler = 
      callback.getChild(this.baseEntry.getName());
    if (handler != null)
    {
      // Overwrite the entry's command with a skip over its content
      long size = this.reader.position() - position - 1L - 4L;
      assert Assertions3.isTrue(size >= 0L);
      // writer is null for a sealed block, so this path needs an unsealed one.
      this.writer.setPosition(position);
      this.writer.writeByte((byte)2);
      this.writer.writeInt((int)size);
    }
  }

  private void readDirectoryEntry(PathTreeNode callback)
    throws IOException, IndexFormatException
  {
    long position = this.reader.position() - 1L;
    assert Assertions3.isTrue(position >= 0L);
    
    IndexEntry entry;
    EntryState state;
    
    if (entries.size() <= depth) {
      entry = new IndexEntry(this);
      entries.add(entry);
      state = new EntryState(this, 50, getContext().getDirectoryStateLayout());
      states.add(state);
    }
    else {
      entry = (IndexEntry)entries.get(depth);
      state = (EntryState)states.get(depth);
    }
    
    entry.reset();
    state.reset();
    onEntryComplete();
    depth += 1;
    cachedPath = null;
    PathTreeNode handler = 
      callback.getChild(entry.getName());
    // With no matching node the subtree is only skipped for this pass; with a childless node it is
    // skipped and also rewritten so later passes jump over it; otherwise the walk descends into
    // it.
    if (handler == null)
    {
      skipDirectory();
    } else if (handler.getChildCount() == 0)
    {
      skipDirectory();
      // Overwrite the entry's command with a skip over its content
      long skipLength = this.reader.position() - position - 1L - 4L;
      assert Assertions3.isTrue(skipLength >= 0L);
      this.writer.setPosition(position);
      this.writer.writeByte((byte)2);
      this.writer.writeInt((int)skipLength);
    }
    else {
      // Depth has already been raised, so the nested call's target depth is one level deeper.
      processTree(handler);
    }
  }

  private void readFileEntry(PathTreeNode callback)
    throws IOException, IndexFormatException
  {
    long position = reader.position() - 1L;
    assert Assertions3.isTrue(position >= 0L);
    
    IndexEntry entry;
    EntryState state;
    
    if (entries.size() <= depth) {
      entry = new IndexEntry(this);
      entries.add(entry);
      state = new EntryState(this, 50, getContext().getDirectoryStateLayout());
      states.add(state);
    }
    else {
      entry = (IndexEntry)entries.get(depth);
      state = (EntryState)states.get(depth);
    }
    
    entry.reset();
    state.reset();
    // Skips one byte and leaves any further data to onEnterDirectory before opening a level.
    skipByte();
    onEnterDirectory();
    depth += 1;
    cachedPath = null;
    PathTreeNode handler = 
      callback.getChild(entry.getName());
    if (handler == null)
    {
      skipDirectory();
    } else if (handler.getChildCount() == 0)
    {
      skipDirectory();
      // Overwrite the entry's command with a skip over its content
      long skipLength = this.reader.position() - position - 1L - 4L;
      assert Assertions3.isTrue(skipLength >= 0L);
      this.writer.setPosition(position);
      this.writer.writeByte((byte)2);
      this.writer.writeInt((int)skipLength);
    }
    else {
      processTree(handler);
    }
  }

  public FileVisitorBase createEntry(String path, StopWordList stopWords)
  {
    return new PathEntryVisitor(path, this, stopWords);
  }

  /**
   * -1 outside a container; otherwise the depth of the container's own entry.
   */
  private int containerIndex = -1;
 
  private final IndexContext context;
  final NativeMemoryBlock block;
  final NativeMemoryInputStream reader;
  private final NativeMemoryView writer;
  protected final IndexEntry baseEntry;
  private final EntryState baseState;
  private final SearchIndexFormat fileTree;

  private int fileTypeIndex;
  private final int fileTypeCount;
  private final boolean allowsContainers;

  /**
   * Parallel lists indexed by depth, where slot i holds the entry and state at level i and is
   * reused across visits.
   */
  private final ArrayList entries = new ArrayList();
  private final ArrayList states = new ArrayList();

  private final ReaderThreadState threadState;
  private static final ThreadLocal threadStateHolder = new ThreadLocal();
  private int depth;
  private String cachedPath;

}
