/*
 * Mutable holder of engine settings that build() turns into an EngineConfig; the defaults pass
 * every constructor bound, e.g. 4096 ≥ 256 and 12 ≥ 8.
 */
package unnamed;

public final class EngineConfigBuilder
{
	public EngineConfig build()
	{
		return new EngineConfig(channels, blockSize, sampleRate, fftSize, fftOrder, assertEnabled, debug, absPath,
			polyphonic, zeroInit);
	}

	public int channels = 2;
	public int blockSize = 256;
	public int sampleRate = 44100;
	public int fftSize = 4096;
	public int fftOrder = 12;
	public boolean assertEnabled = false;
	public boolean debug = false;
	public boolean polyphonic = true;
	public boolean zeroInit = true;
	public boolean absPath = true;
}
