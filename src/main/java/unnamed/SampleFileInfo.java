package unnamed;

/**
 * Where the samples of an audio file lie and how they are stored.
 */
public interface SampleFileInfo {
    /** Byte offset of the first sample in the file. */
    long getDataOffset() throws SampleFileException;

    /** Length of the sample data in bytes. */
    long getDataLength() throws SampleFileException;

    int getChannelCount() throws SampleFileException;

    SampleFormat getFormat() throws SampleFileException;
}
