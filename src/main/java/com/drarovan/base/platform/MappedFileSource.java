/*
 * Reads one file either through a read-only memory mapping or through a stream reader borrowed
 * from sourcePool, and keeps at most one of the two open. A read-only request drops the stream
 * reader, and an rw request drops the mapping. Each read-only read stamps lastAccessTime.
 * closeIfIdle uses that stamp to unmap after idleTimeout milliseconds without such a read.
 * releaseResources drops only the mapping, while close also returns the reader to the pool.
 */
package com.drarovan.base.platform;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

import unnamed.ByteArrayAllocator;
import unnamed.DataBlock;
import unnamed.DataSource;
import unnamed.Debug;
import unnamed.FileReaderPool;
import unnamed.StreamDataReader;

class MappedFileSource extends DataSource {
    private final File file;
    private final long idleTimeout;
    private final FileReaderPool sourcePool;

    private MemoryMappedFile mappedFile;
    private StreamDataReader streamReader;
    /**
     * Set only by read-only reads, so rw reads never keep the mapping counted as active.
     */
    private long lastAccessTime;

    MappedFileSource(File file, long idleTimeout, FileReaderPool sourcePool) {
        this.file = file;
        this.idleTimeout = idleTimeout;
        this.sourcePool = sourcePool;
    }

    @Override
    protected void releaseResources() {
        assert isOpen();
        if (mappedFile != null) {
            mappedFile.close();
            mappedFile = null;
        }
    }

    @Override
    protected void close() {
        assert isOpen();
        if (mappedFile != null) {
            mappedFile.close();
            mappedFile = null;
        }
        if (streamReader != null) {
            streamReader.close();
            streamReader = null;
            // Released only when a reader was actually held, which keeps this call paired with the
            // acquire in read.
            sourcePool.release(file);
        }
    }

    @Override
    public DataBlock read(long offset, int size, boolean rw, ByteArrayAllocator bufferPool) throws IOException {
        assert isOpen();
        // The rw path closes any mapping first, so the file is never mapped and streamed at the
        // same time.
        if (rw) {
            if (mappedFile != null) {
                mappedFile.close();
                mappedFile = null;
            }
            assert Debug.check(mappedFile == null);
            if (streamReader == null) {
                streamReader = sourcePool.acquire(file);
            }
            return streamReader.read(offset, size, rw, bufferPool);
        } else {
            assert Debug.check(!rw);
            if (streamReader != null) {
                streamReader.close();
                streamReader = null;
                sourcePool.release(file);
            }
            if (mappedFile == null) {
                mappedFile = new MemoryMappedFile(file, AccessMode.READ_ONLY);
            }
            lastAccessTime = System.currentTimeMillis();
            long total = mappedFile.getLength();
            // An offset at or past the end is rejected. For a 100-byte file, offset 100 throws
            // EOFException.
            if (offset >= total)
                throw new EOFException();
            // Clamps the request to the bytes left. With a length of 100, offset 90 and size 32,
            // the block is 10 bytes. The result is never above size, so the int cast keeps the
            // value.
            int blockLen = (int) Math.min(size, total - offset);
            NativeMemoryBlock block = mappedFile.getMemoryBlock();
            return new NativeBlockBuffer(block, offset, blockLen, bufferPool);
        }
    }

    @Override
    public void closeIfIdle(long currentTime) {
        assert isOpen();
        // With idleTimeout 5000 and a last access at 1000, a call with currentTime 6000 unmaps the
        // file. The next read-only read maps it again.
        if (mappedFile != null && currentTime - lastAccessTime >= idleTimeout) {
            mappedFile.close();
            mappedFile = null;
        }
    }
}
