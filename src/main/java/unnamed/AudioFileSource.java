/*
 * Wraps a file used by the project and reads its audio format header lazily, once, for sample
 * rate, channel count and length.
 */
package unnamed;

import com.drarovan.base.io.FileLocation;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/** A file used by the project (an audio file, or the state of a plug-in), and what its header tells. */
public class AudioFileSource {
    private final File mFile;
    private boolean mFormatRead;
    private int mSampleRate;
    private int mChannels;
    private double mDuration;

    protected AudioFileSource(File file) {
        mFile = file;
    }

    public static AudioFileSource create(FileLocation location) {
        return new AudioFileSource(location.file());
    }

    public static AudioFileSource forFile(File file) {
        return new AudioFileSource(file);
    }

    public File localFile() {
        return mFile;
    }

    public FilePathSource fileLocation() {
        return FilePathSource.of(mFile);
    }

    public int sampleRate() {
        readFormat();
        return mSampleRate;
    }

    public int channels() {
        readFormat();
        return mChannels;
    }

    /** Length in seconds, 0 when the file's format is not known. */
    public double duration() {
        readFormat();
        return mDuration;
    }

    private void readFormat() {
        if (mFormatRead) {
            return;
        }
        // Marked as read before the attempt, so a file that cannot be parsed is tried only once
        // and then reports zeros.
        mFormatRead = true;
        try {
            final AudioFileFormat format = AudioSystem.getAudioFileFormat(mFile);
            // The header's float rate is rounded to whole hertz.
            mSampleRate = Math.round(format.getFormat().getSampleRate());
            mChannels = format.getFormat().getChannels();
            // A frame length of 0 or less (unknown) leaves the duration at 0; otherwise 441000
            // frames at 44100 Hz give 10.0 s.
            if (format.getFrameLength() > 0 && mSampleRate > 0) {
                mDuration = format.getFrameLength() / (double) mSampleRate;
            }
        } catch (final UnsupportedAudioFileException | IOException e) {
            // An unsupported or unreadable file resets all three values to 0.
            mSampleRate = 0;
            mChannels = 0;
            mDuration = 0;
        }
    }
}
