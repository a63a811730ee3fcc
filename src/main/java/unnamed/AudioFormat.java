package unnamed;

public enum AudioFormat
{
    Wav16("wav", DitherType.Shibata),
    Wav24("wav", DitherType.Triangular),
    WavF32("wav", DitherType.None),
    Flac16("flac", DitherType.Shibata),
    Flac24("flac", DitherType.Triangular),
    Mp3Max("mp3", DitherType.None),
    Mp3High("mp3", DitherType.None),
    Mp3Medium("mp3", DitherType.None),
    Mp3Low("mp3", DitherType.None),
    VorbisMax("ogg", DitherType.None),
    VorbisHigh("ogg", DitherType.None),
    VorbisMedium("ogg", DitherType.None),
    VorbisLow("ogg", DitherType.None),
    OpusMax("opus", DitherType.None),
    OpusHigh("opus", DitherType.None),
    OpusMedium("opus", DitherType.None),
    OpusLow("opus", DitherType.None);

    /**
     * the standard extension (without dot) for the format
     */
    private final String extension;

    private final DitherType dither;

    AudioFormat(String ext, DitherType ditherType)
    {
        extension = ext;
        dither = ditherType;
    }

    /**
     * the standard extension (without dot) for the format
     */
    public String getExtension()
    {
        return extension;
    }

    boolean isOpus()
    {
        switch (this)
        {
            case OpusHigh:
            case OpusMax:
            case OpusMedium:
            case OpusLow:
                return true;

            default:
        }

        return false;
    }

    /**
     * ensure that the sample rate is valid for the given audio format
     *
     * @param sampleRate the requested sample rate
     * @return if the format is opus and the sample rate is not 0,
     *         then it will be fixed to be 48kHz. other cases return the argument.
     */
    public int clampSampleRate(int sampleRate)
    {
        if (!isOpus()) return sampleRate;
        return (sampleRate == 0) ? sampleRate : 48000;
    }

    /**
     * the dithering format to be used for final conversion.
     *
     * @return the type to apply before the final encoding
     */
    public DitherType getDither()
    {
        return dither;
    }
}
