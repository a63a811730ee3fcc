/*
 * Represents a chunk nested inside a container chunk; the constructor records its parent and then
 * skips the chunk's size.
 */
package unnamed;

import java.io.IOException;

class ChildChunk extends Chunk {
  final ContainerChunk parent;

  protected ChildChunk(ContainerChunk parent, ChunkSource s, String t, long size, long fpos) throws IOException {
    super(s, t, size, fpos);

    this.parent = parent;

    skip(size);
  }

}
