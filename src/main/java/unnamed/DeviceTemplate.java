package unnamed;

import java.util.List;

/**
 * A query of the library's search index: it makes the visitor that finds its entries, writes itself out,
 * tells which other queries it can be answered with and takes the entries found.
 */
public abstract class DeviceTemplate {
    protected DeviceTemplate() {
    }

    public abstract FileVisitorBase createVisitor(FileTreeReader reader, EntryInfo entry);

    public abstract void write(com.drarovan.base.io.IrOutputStream output);

    protected abstract boolean isCompatible(DeviceTemplate other);

    public abstract int getKind();

    public abstract void consume(List entries);
}
