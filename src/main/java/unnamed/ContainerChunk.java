package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A chunk that holds other chunks after a four-character form type (RIFF, LIST). Its children are listed,
 * not read: each child is a {@link ChildChunk} whose data can be read later.
 */
class ContainerChunk extends Chunk {
    private final String formType;
    private final List children = new ArrayList();

    protected ContainerChunk(ChunkSource s, String t, long size, long fpos) throws IOException {
        super(s, t, size, fpos);
        check(size >= 4);
        formType = s.readId();

        final long end = Math.min(fpos + size, s.size());
        while (s.position() + 8 <= end) {
            final String id = s.readId();
            final long childPos = s.position() + 4;
            // a chunk of a file that was cut short (or is still being written) ends with the file
            final long childSize = Math.min(s.readUnsignedInt(), end - childPos);
            children.add(new ChildChunk(this, s, id, childSize, childPos));
            // chunks are padded to an even size
            if ((childSize & 1) != 0 && s.position() < end) {
                s.skip(1);
            }
        }
    }

    public String getFormType() {
        return formType;
    }

    public List getChildren() {
        return children;
    }

    /** The first child with the given id, or null. */
    public Chunk find(String id) {
        for (Iterator iter = children.iterator(); iter.hasNext(); ) {
            final Chunk chunk = (Chunk) iter.next();
            if (chunk.getType().equals(id)) return chunk;
        }
        return null;
    }
}
