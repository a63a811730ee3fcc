/*
 * Immutable set of engine settings: channel count, block size, sample rate, FFT size and order,
 * plus five boolean switches. The constructor checks lower bounds only when Java assertions are
 * enabled. Equality and hashing cover all ten fields, so two configs with the same settings are
 * equal and hash alike.
 */
package unnamed;

import java.util.Objects;

public final class EngineConfig
{
	private final int channels;
	private final int blockSize;
	private final int sampleRate;
	private final int fftSize;
	private final int fftOrder;
	private final boolean assertEnabled;
	private final boolean debug;
	private final boolean absPath;
	private final boolean polyphonic;
	private final boolean zeroInit;

	public EngineConfig(int channels, int blockSize, int sampleRate, int fftSize, int fftOrder, boolean assertEnabled,
		boolean debug, boolean absPath, boolean polyphonic, boolean zeroInit)
	{
		// These run only with -ea; otherwise out-of-range values such as a zero channel count are
		// stored as given.
		assert (AssertionUtil.check(channels >= 1));
		assert (AssertionUtil.check(blockSize >= 1));
		// 44100 is the lowest accepted rate, which is also the builder's default.
		assert (AssertionUtil.check(sampleRate >= 44100));
		assert (AssertionUtil.check(fftSize >= 256));
		assert (AssertionUtil.check(fftOrder >= 8));
		this.channels = channels;
		this.blockSize = blockSize;
		this.sampleRate = sampleRate;
		this.fftSize = fftSize;
		this.fftOrder = fftOrder;
		this.assertEnabled = assertEnabled;
		this.debug = debug;
		this.absPath = absPath;
		this.polyphonic = polyphonic;
		this.zeroInit = zeroInit;
	}

	public int getChannels()
	{
		return channels;
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	public int getSampleRate()
	{
		return sampleRate;
	}

	public int getFftSize()
	{
		return fftSize;
	}

	public int getFftOrder()
	{
		return fftOrder;
	}

	public boolean isAssertEnabled()
	{
		return assertEnabled;
	}

	public boolean isDebug()
	{
		return debug;
	}

	public boolean isPolyphonic()
	{
		return polyphonic;
	}

	public boolean isZeroInit()
	{
		return zeroInit;
	}

	/** The number of sample frames of a block, in the fixed point time of events (8 bits of fraction). */
	public int registryOf()
	{
		return blockSize;
	}

	/** The width of a vector that holds one sample of every channel. */
	public int getDefaultWidth()
	{
		return channels;
	}

	/**
	 * Same as getChannels() and getDefaultWidth(); all three return the channel count.
	 */
	public int count()
	{
		return channels;
	}

	public boolean isMonoEnabled()
	{
		// True only for exactly one channel; a count of 2 gives false.
		return channels == 1;
	}

	public boolean isAbsPath()
	{
		return absPath;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		EngineConfig other = (EngineConfig) o;
		// Every one of the ten fields must match for equality.
		return channels == other.channels && blockSize == other.blockSize && sampleRate == other.sampleRate && fftSize == other.fftSize
			&& fftOrder == other.fftOrder && assertEnabled == other.assertEnabled && debug == other.debug && absPath == other.absPath
			&& polyphonic == other.polyphonic && zeroInit == other.zeroInit;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same ten fields that equals compares, so equal configs hash alike.
		return Objects.hash(channels, blockSize, sampleRate, fftSize, fftOrder, assertEnabled, debug, absPath, polyphonic,
			zeroInit);
	}

	@Override
	public String toString()
	{
		// Prints comma-separated key=value pairs, e.g. starting "sr=44100,bs=256,cs=2,fft=12" for
		// the builder defaults.
		return "sr=" + getSampleRate() + "," +
			"bs=" + getBlockSize() + "," +
			"cs=" + getChannels() + "," +
			"fft=" + getFftOrder() + "," +
			"assert=" + isAssertEnabled() + "," +
			"debug=" + isDebug() + "," +
			"absPath=" + absPath + "," +
			"ispoly=" + isPolyphonic() + "," +
			"zeroInit=" + isZeroInit();
	}

}
