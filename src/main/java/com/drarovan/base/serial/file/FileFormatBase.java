package com.drarovan.base.serial.file;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A file format of documents: the version of the interface it belongs to, and the converters that
 * bring documents of older format versions up to the current one. The current format version is
 * one more than the number of converters.
 */
public class FileFormatBase
{
    protected FileFormatBase(final int interfaceVersion)
    {
        this.interfaceVersion = interfaceVersion;
    }

    public int getInterfaceVersion()
    {
        return interfaceVersion;
    }

    /** The version documents are written in. */
    public int getFormatVersion()
    {
        return 1 + converters.size();
    }

    /** Adds the converter from the current format version to the next. */
    protected void addConverter(final Object converter)
    {
        converters.add(converter);
    }

    public List<Object> getConverters()
    {
        return Collections.unmodifiableList(converters);
    }

    private final int          interfaceVersion;
    private final List<Object> converters = new ArrayList<>();
}
