/*
 * Singleton provider whose readers are default pools from ReaderPools, so a ReaderPool must also
 * be a MetadataReader.
 */
package com.drarovan.flt.library.metadata.reader;

public class DefaultPoolProvider extends MetadataReaderProvider {
    private static final DefaultPoolProvider INSTANCE = new DefaultPoolProvider();

    public ReaderPool createDefaultPool() {
        return ReaderPools.createDefault();
    }

    /**
     * Private so the eagerly built INSTANCE stays the only one.
     */
    private DefaultPoolProvider() {

    }

    @Override
    public MetadataReader createReader() {
        return this.createDefaultPool();
    }

    public static DefaultPoolProvider getInstance() {
        return INSTANCE;
    }
}
