/*
 * Feeds SampleReader from a forward-only InputStream, counting consumed bytes so each requested
 * block is reached by skipping ahead. The open factories derive start offset, length, channels and
 * format from the sample info, and readBlock calls need non-decreasing positions.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class StreamSampleReader extends SampleReader {

	private final InputStream stream;
	/**
	 * Bytes consumed from the stream so far, compared with each requested position.
	 */
	private long position;

	public static StreamSampleReader open(FileEntry aFile, int aStart,
			long aDuration, int aSoFar, SampleFormat aFormat) {
		return new StreamSampleReader(aFile.openStream(), aStart, aDuration,
				aSoFar, aFormat);
	}

	public static StreamSampleReader open(FileEntry aFile, long aStart,
			SampleFileInfo aSample) throws SampleFileException {
		return open(aFile, (int) (aStart + aSample.getDataOffset()),
				aSample.getDataLength(), aSample.getChannelCount(), aSample.getFormat());
	}

	public static StreamSampleReader open(FileEntry aFile,
			SampleFileInfo aSample) throws SampleFileException {
		return open(aFile, 0L, aSample);
	}

	public StreamSampleReader(InputStream aStream, int aStart,
			long aDuration, int aChannels, SampleFormat aFormat) {
		super(aStart, aDuration, aChannels, aFormat);
		stream = aStream;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

	@Override
	protected FileBufferView readBlock(long fp, int fileSize,
			BufferAllocator allocator) throws IOException {
		final byte[] result = allocator.allocateBytes(format.getBufferSize(fileSize));

		// A request at byte 1000 with position 600 skips 400 bytes.
		final long pskip = fp - position;
		if (pskip > 0) {
			stream.skipNBytes(pskip);
			position += pskip;
		}
		if (pskip < 0) {
			// the stream can only move forward
			throw new IOException(
					"StreamedSampleFileReader tried to skip backwards.");
		}

		int i = 0;
		// Reads byte by byte; a short read returns only the bytes received, but end of stream
		// before the first byte throws EOFException.
		while (i < fileSize) {
			final int byt = stream.read();
			if (byt != -1) {
				result[i] = (byte) byt;
			} else {
				if (i == 0) {
					throw new EOFException();
				}
				break;
			}
			i++;
		}

		position += i;
		return new ByteArrayView(result, 0, i);

	}

}
