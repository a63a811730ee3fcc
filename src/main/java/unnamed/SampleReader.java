package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads samples from a file in native format.
 */
public abstract class SampleReader {

	protected final SampleFormat format;
	protected final long start;
	protected final long sampleCount;

	/** The number of frames in the file */
	private final long blockCount;

	private final int channels;
	private final int frameSize;

	protected SampleReader(long start, long sampleCount, int channels,
			SampleFormat format) {
		assert (Check.verify(start >= 0));
		assert (Check.verify(sampleCount >= 0));
		assert (Check.verify(channels > 0));
		assert (Check.verify(format != null));
		this.start = start;
		this.sampleCount = sampleCount;
		this.channels = channels;
		this.format = format;
		this.frameSize = format.getSampleSize();
		assert (Check.verify(frameSize > 0));
		this.blockCount = sampleCount / (channels * frameSize);
	}

	/**
	 * Closes this reader and releases associated resources.
	 *
	 * @throws IOException
	 *             if an IO error occurs
	 */
	public abstract void close() throws IOException;

	/**
	 * Returns signed shorts of this file at a specific position, containing one
	 * or multiple frames (depending on the frame count.) If the requested
	 * position is outside of the sample area, zeros will returned.
	 *
	 * @param position
	 *            the frame position in the sample file (may be negative)
	 * @param frameCount
	 *            the number of frames to read
	 * @param allocator
	 *            the allocator from which to obtain a buffer
	 * @return the returned shorts
	 * @throws IOException
	 *             if an IO error occurs
	 */
	public short[] readShorts(long position, int frameCount, BufferAllocator allocator)
			throws IOException {
		assert (Check.verify(frameCount > 0));
		final short[] result = allocator
				.allocateShorts(frameCount * channels);
		readInto(position, frameCount, result, allocator);
		return result;
	}

	/**
	 * Returns the shorts of a range of frames, as {@link #readShorts}.
	 */
	public short[] readRange(long position, int frameCount, BufferAllocator allocator)
			throws IOException {
		return readShorts(position, frameCount, allocator);
	}

	/**
	 * Reads shorts from the file at a specific position into a given buffer,
	 * containing one or multiple frames (depending on the frame count.) If the
	 * requested position is outside of the sample area, zeros will be returned.
	 *
	 * @param position
	 *            the frame position in the sample file (may be negative)
	 * @param frameCount
	 *            the number of frames to read
	 * @param shorts
	 *            the buffer into which the shorts are read
	 * @param allocator
	 *            the allocator used when reading from file
	 * @throws IOException
	 *             if an IO error occurs
	 */
	private void readInto(long position, int frameCount, short[] shorts,
			BufferAllocator allocator) throws IOException {
		assert (Check.verify(position + frameCount > 0));
		assert (Check.verify(frameCount > 1));
		assert (Check
				.expect(shorts.length >= frameCount * channels));

		// The number of leading frames before the start of the file, which
		// are filled with zeros.
		final int skipFrames = (int) Math.max(0, -position);

		// Either the start frame or zero
		final long actualPosition = Math.max(0, position);

		if (blockCount <= 0) {
			final long filePosition = actualPosition * channels * frameSize;
			final int wantedFileSize = (frameCount - skipFrames) * channels
					* frameSize;
			final FileBufferView block = readBlock(filePosition
					+ start, wantedFileSize, allocator);
			final int frameSize = block.getLength();
			assert (Check.verify(frameSize <= wantedFileSize));
			final int receivedFrames = frameSize / this.frameSize;
			final long offset = block.getAddress();
			if (offset != 0) {
				format.decodeNative(offset, shorts, skipFrames
						* channels, receivedFrames);
			} else {
				format.decode(block.getData(), block.getOffset(),
						shorts, skipFrames * channels, receivedFrames);
			}

			zeroFill(shorts, 0, skipFrames * channels);
			zeroFill(shorts, receivedFrames + skipFrames * channels, frameCount
					* channels);

		} else if (position < blockCount) {
			// Either as many frames as we want to receive, or all shorts
			// remaining
			// in the file

			final int numFrames = (int) Math.min(blockCount - actualPosition,
					frameCount - skipFrames);
			final long filePosition = actualPosition * channels * frameSize;

			final int fileLength = numFrames * channels * frameSize;
			final FileBufferView block = readBlock(
					filePosition + start, fileLength, allocator);

			final int blockSize = block.getLength();
			assert (Check.verify(blockSize <= fileLength));
			final int receivedFrames = blockSize / frameSize;

			final long offset = block.getAddress();
			if (offset != 0) {
				format.decodeNative(offset, shorts, skipFrames * channels, receivedFrames);
			} else {
				format.decode(block.getData(), block.getOffset(), shorts,
						skipFrames * channels, receivedFrames);
			}

			zeroFill(shorts, 0, skipFrames * channels);
			zeroFill(shorts, receivedFrames + skipFrames * channels, frameCount * channels);
		}

		else {
			// Just zero-fill entire data array
			zeroFill(shorts, 0, frameCount * channels);
		}
	}

	private static void zeroFill(short[] shorts, int from, int to) {
		if (to > from) {
			Arrays.fill(shorts, from, to, (short) 0);
		}
	}

	/**
	 * Reads a block of data from a file.
	 *
	 * @param position
	 *            the byte position of the block in the file
	 * @param fileSize
	 *            the block size in bytes
	 * @param allocator
	 *            the allocator from which to obtain buffers
	 * @return a FileBufferView holding the requested data with read position
	 *         set to 0
	 * @throws IOException
	 *             if an IO error occurs
	 */
	protected abstract FileBufferView readBlock(long position, int fileSize,
			BufferAllocator allocator) throws IOException;

	/**
	 * Reads peak values from the file as 8-bit unsigned integers in a byte
	 * buffer. For each peak, a pair of low and high values is stored per
	 * channel.
	 *
	 * If the requested peak block contains samples outside the actual file, the
	 * missing data will be interpreted as 0 values.
	 *
	 * @param position
	 *            the sample position, a multiple of the channel count
	 * @param frameCount
	 *            the number of samples, a multiple of the channel count
	 * @param pixelResolution
	 *            the number of frames per peak
	 * @param allocator
	 *            the allocator from which to obtain a buffer
	 * @return the 8-bit unsigned low/high peak pairs
	 * @throws IOException
	 *             if an IO error occurs
	 */
	public FileBufferView readPeaks(long position, int frameCount,
			int pixelResolution, BufferAllocator allocator) throws IOException {

		// Left in for sanity checking
		assert (Check.verify(position >= 0));
		assert (Check.verify(position % channels == 0));
		assert (Check.verify(frameCount > 0));
		assert (Check.verify(frameCount % channels == 0));
		assert (Check.verify(allocator != null));

		final int numPeaks = frameCount / (pixelResolution * channels);
		assert (Check.expect(position >= 0));
		assert (Check.expect(frameCount > 1));
		final int resultSize = 2 * channels * numPeaks;
		final byte[] result = allocator.allocateBytes(resultSize);

		final short[] sampleData = readShorts(position / channels, frameCount
				/ channels, allocator);

		for (int i = 0; i < numPeaks; i++) {
			for (int chan = 0; chan < channels; chan++) {
				final int index = i * pixelResolution
						* channels + chan;
				int floatVal = decodeSample(sampleData[index]);
				int minimum = floatVal;
				int maximum = floatVal;
				for (int s = 1; s < pixelResolution; s++) {
					floatVal = decodeSample(sampleData[index + (s * channels)]);
					minimum = Math.min(minimum, floatVal);
					maximum = Math.max(maximum, floatVal);
				}
				// scale to 0 .. 255
				result[i * 2 * channels + chan * 2] = (byte) LogicMath.clamp(
						-minimum >> 7, 0, 255);
				result[i * 2 * channels
						+ chan * 2 + 1] = (byte) LogicMath.clamp(
						maximum >> 7, 0, 255);
			}
		}
		return new ByteArrayView(result, 0, resultSize);
	}

	/**
	 * Applies square-root compression to a 16-bit sample, keeping its sign and
	 * its 16-bit range.
	 *
	 * @param native16BitSample
	 *            the native sample value
	 * @return the compressed value
	 */
	public static int decodeSample(int native16BitSample) {
		final double normalized = (native16BitSample) * (100.0 / 3276800);
		return (int) (32768 * Math.copySign(Math.sqrt(Math
				.abs(normalized)), normalized));
	}
}
