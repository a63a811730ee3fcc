package unnamed;

import com.drarovan.base.io.ResourceLocation;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/** An audio resource to stream into a clip: its format and length, and the rate and mode it plays at. */
public class ClipStream {
    private final File mFile;
    private final ClipStreamInfo mInfo;
    private double mSampleRate;
    private boolean mRaw;

    public ClipStream(ResourceLocation resource) throws IOException {
        mFile = resource.getFile();
        final ClipFormat format = resource.getFormat() instanceof ClipFormat
            ? (ClipFormat) resource.getFormat() : ClipFormat.of(mFile);
        try {
            final AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(mFile);
            mInfo = new ClipStreamInfo(format, fileFormat.getFormat().getSampleRate(), fileFormat.getFrameLength());
        } catch (UnsupportedAudioFileException e) {
            throw new IOException(mFile.getName() + " is not an audio file", e);
        }
        mSampleRate = mInfo.getSampleRate();
    }

    public File getFile() {
        return mFile;
    }

    public ClipStreamInfo getInfo() {
        return mInfo;
    }

    /** Sets the rate the stream is played at and whether it plays unwarped. */
    public void configure(double sampleRate, boolean raw) {
        mSampleRate = sampleRate;
        mRaw = raw;
    }

    public double getSampleRate() {
        return mSampleRate;
    }

    public boolean isRaw() {
        return mRaw;
    }
}
