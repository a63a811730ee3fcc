package unnamed;

import com.drarovan.base.io.InputReader;
import com.drarovan.base.io.OutputWriter;
import com.drarovan.base.io.Source;

import java.io.IOException;

/** Writes and reads the keys of a {@link FileCache}. */
public interface FileCodec<K> {
    boolean exists(K key);

    K read(InputReader in) throws IOException;

    void write(K key, OutputWriter out) throws IOException;

    /** Where the key's value comes from; a changed source makes the cached value stale. */
    Source getSource(K key);

    String toText(K key);
}
