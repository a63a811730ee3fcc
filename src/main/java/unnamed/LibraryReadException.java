package unnamed;

import com.drarovan.flt.library.metadata.reader.PluginHostException;

/** A preset discovery library could be loaded but holds no usable library. */
public class LibraryReadException extends PluginHostException {
    public LibraryReadException(String message) {
        super(message);
    }
}
