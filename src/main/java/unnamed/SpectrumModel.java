package unnamed;

/**
 * A spectrum analysed from audio: the magnitudes of the bins of its last FFT, from 0 Hz up to half the sample rate,
 * and the frequency range it is shown over. It tells its listeners (with a {@link ModelEvent}) of each new spectrum,
 * and analyses only while it has users.
 */
public interface SpectrumModel
{
    /** The size of the FFT, a power of two. */
    interface FftSize
    {
        int getExponent();
    }

    interface SampleRate
    {
        /** The sample rate in Hz. */
        float getValue();
    }

    /** Counts the views that use the model; it analyses while the count is above zero. */
    interface Users
    {
        void acquire();

        void release();
    }

    double getFrequencyMin();

    double getFrequencyMax();

    FftSize getFftSize();

    SampleRate getSampleRate();

    Users getUsers();

    /** The magnitudes of the bins of the last spectrum, half the FFT size of them. */
    float[] getSpectrumData();

    void addListener(Listener2 listener);

    void removeListener(Listener2 listener);
}
