/*
 * Manages the analysis data for one audio file, stored in its own directory. The file is either an
 * existing file found by content hash or a recording kept in a temporary directory until it is
 * saved. open reads a small binary "info" record from that directory, or rebuilds it from the
 * file's metadata. The constructor resolves a playback source for wav sources and submits an
 * AnalysisTask. startAnalysis can convert a non-wav source to wav with ffmpeg and builds the
 * min/max overview files. On the host thread, getWaveform draws columns from raw samples or from
 * those min/max files, and progress and position are only changed there through
 * host.getExecutor().asyncExec. Background threads run onset detection through an external aubio
 * command and derive a tempo from it. Recording instances hold fileLock and recordLock until
 * moveRecordingTo copies the data into the directory for the recorded file's hash.
 */
package unnamed;

import com.drarovan.base.io.DataReader;
import com.drarovan.base.io.DataWriter;
import com.drarovan.base.io.FileDigest;
import com.drarovan.base.io.FileHandle;
import com.drarovan.base.io.ProcessException;
import com.drarovan.base.io.ProcessRunner;
import com.drarovan.base.io.SampleFile;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.sound.BpmUtil;
import com.drarovan.flt.library.metadata.master.AudioMetadata;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.reader.MetadataReader;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AnalysedAudio {

    /**
     * Reads the info record in exactly the order writeInfoFile writes it: version int (read and
     * ignored), modified time, duration, points per second, channels, wav flag and bpm. A missing,
     * short or out-of-range record surfaces as an IOException, which open takes as "not analysed
     * yet". The returned object is fully built, so its constructor also resolves playback and
     * starts background analysis.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static AnalysedAudio readInfo(FileAnalyzer host, File dir, SampleFile audioFile, byte[] contentHash) throws IOException {
        assert Debug.check(dir != null);
        assert Debug.check(contentHash != null);
        assert Debug.verify(contentHash.length == 16);
        assert Debug.check(!host.isHostThread());

        final File infoFile = new File(dir, "info");

        final DataReader in = DataReader.open(new BufferedInputStream(new FileInputStream(infoFile), 100));
        try {
            /* Format version */
            in.readInt();

            final long modTime = in.readLong();
            final double duration = in.readDouble();
            final int pps = in.readInt();
            final int channels = in.readInt();
            final boolean wav = in.readBoolean();
            final double bpm = in.readDouble();

            // Same limits the constructor asserts: zero duration and zero channels pass, but
            // points per second must be positive. bpm is not checked here.
            if (duration < 0 || pps <= 0 || channels < 0) {
                throw new IOException("Invalid info for analyzed audio file");
            }
            return new AnalysedAudio(host, dir, audioFile, contentHash, modTime, duration, pps, channels, wav, bpm);
        } finally {
            in.close();
        }
    }

    /** Open analyzed audio file for an existing audio file. */
    static AnalysedAudio open(FileAnalyzer host, File dir, byte[] contentHash, long modifiedTime, SampleFile audioFile) throws IOException {
        assert Debug.check(dir != null);
        assert Debug.check(audioFile != null);
        assert Debug.check(contentHash != null);
        assert Debug.check(contentHash.length == 16);
        assert Debug.check(!host.isHostThread());

        // Only WavFileType sources are played directly; every other type gets a converted
        // playback.wav in the analysis directory.
        final boolean wav = audioFile.getFileType() instanceof WavFileType;

        AnalysedAudio audio;
        try {
            audio = readInfo(host, dir, audioFile, contentHash);
        } catch (IOException e) {
            /* We don't have analyzed info, so extract metadata and analyze now. */
            final FileMetadata metadata;
            try {
                metadata = (FileMetadata) MetadataReader.getInstance().read(audioFile);
            } catch (CouldNotReadMetadataException e1) {
                throw new IOException(e1);
            }
            if (!(metadata instanceof AudioMetadata)) {
                throw new IOException(audioFile.getFile().getPath() + " is not an audio file");
            }
            final AudioMetadata audioMetadata = (AudioMetadata) metadata;
            final int pps = audioMetadata.getSampleRate();
            final int channels = audioMetadata.getChannels();
            final double duration = audioMetadata.getLengthInSeconds();
            // Sample rate becomes points per second, so one analysis point is one sample frame.
            // bpm 0 makes hasBpm false until computeOnsets estimates one.
            audio = new AnalysedAudio(host, dir, audioFile, contentHash, modifiedTime, duration, pps, channels, wav, 0.0);
            // The record is written after the constructor has already submitted background
            // analysis, so the directory may also be filled by that task.
            audio.writeInfoFile();
        }
        assert Debug.check(audio != null);
        assert Debug.check(!wav || audio.getPlaybackSource().getValue() != null);
        return audio;
    }

    /** Create new analyzed audio file for an audio file that is going to be recorded. */
    static AnalysedAudio create(FileAnalyzer host, File dir, int pps, int channels) {
        assert Debug.check(pps > 0);
        assert Debug.check(channels >= 0);
        return new AnalysedAudio(host, dir, pps, channels);
    }

    /**
     * Assigns every field before resolving playback and starting analysis, because both read them.
     * Playback is resolved on the calling thread, which resolvePlayback asserts is not the host
     * thread. A failure there is only logged and leaves playbackSource null.
     */
    private AnalysedAudio(FileAnalyzer host, File dir, SampleFile audioFile, byte[] contentHash, long modifiedTime, double duration, int pps, int channels, boolean wav, double bpm) {
        assert Debug.check(host != null);
        assert Debug.check(dir != null);
        assert Debug.check(contentHash != null);
        assert Debug.check(contentHash.length == 16);
        assert Debug.check(modifiedTime >= 0);
        assert Debug.check(duration >= 0.0);
        assert Debug.check(pps > 0);
        assert Debug.check(channels >= 0);
        assert Debug.check(bpm >= 0.0);

        this.host = host;
        analysisDir = dir;
        this.contentHash = contentHash;
        this.modifiedTime = modifiedTime;
        this.duration = duration;
        pointsPerSecond = pps;
        this.channels = channels;
        sourceIsWav = wav;
        this.bpm = bpm;
        if (wav) {
            try {
                resolvePlayback(audioFile);
            } catch (IOException e) {
                Debug.LOG.warn("Could not update wav playback location", e);
            }
        }
        // Must stay last: the submitted task gets this object and depends on the fields and
        // summary set above.
        startBackgroundAnalysis(audioFile);
    }

    /**
     * Recording instances start with no content hash, time or duration; these are filled in by
     * completeRecording and moveRecordingTo.
     */
    private AnalysedAudio(FileAnalyzer host, File dir, int pps, int channels) {
        assert Debug.check(host != null);
        assert Debug.check(dir != null);
        assert Debug.check(pps > 0);
        assert Debug.check(channels >= 0);

        recording = true;
        this.host = host;

        /* Create a temporary analysis directory that we will move when recording is done. */
        contentHash = null;
        modifiedTime = 0;
        duration = 0.0;
        pointsPerSecond = pps;
        this.channels = channels;
        // Recordings count as wav, so waitForAnalysis returns at once and onset detection reads
        // the recorded file itself rather than a playback.wav.
        sourceIsWav = true;
        // A random name keeps concurrent recordings apart; moveRecordingTo later copies this
        // directory to the one for the content hash and deletes it.
        analysisDir = new File(this.host.getTempDir(), UUID.randomUUID().toString());
        // Only recording instances have these locks. While they are null, getWaveform and
        // analyseOnsetsCached skip locking, and moveRecordingTo sets them back to null when it is
        // done.
        fileLock = new ReentrantLock();
        recordLock = new ReentrantLock();
        // Uses the same 64 and 5 arguments that startAnalysis passes to MinMaxGenerator for
        // existing files.
        recorder = new RecordingAnalyzer(this, dir, 64, 5, analysisDir);
        RecordingAnalyzerRegistry.instance().add(recorder);
    }

    /**
     * Only allowed while recording, on the host thread, and for a listener not already added. The
     * list is created on first use with room for two.
     */
    public void addListener(RecordingListener listener) {
        assert Debug.check(listener != null);
        assert Debug.check(isOnHostThread());
        assert Debug.check(listeners == null || !listeners.contains(listener));
        assert Debug.check(recording);

        if (listeners == null) {
            listeners = new ArrayList(2);
        }
        listeners.add(listener);
    }

    /**
     * The listener must have been added before, because listeners stays null until the first
     * addListener.
     */
    public void removeListener(RecordingListener listener) {
        assert Debug.check(listener != null);
        assert Debug.check(isOnHostThread());
        assert Debug.check(listeners.contains(listener));

        listeners.remove(listener);
    }

    /**
     * Runs on the host thread from completeRecording, after the recording flag has been cleared
     * and the final duration stored.
     */
    private void notifyFinished(long modifiedTime, double duration) {
        assert Debug.check(isOnHostThread());

        if (listeners != null && !listeners.isEmpty()) {
            /* Call a copy of the list to avoid concurrent modification exceptions. */
            final RecordingListener[] listenerCopy = (RecordingListener[]) listeners.toArray(new RecordingListener[listeners.size()]);
            for (final RecordingListener listener : listenerCopy) {
                listener.finishedRecording(this, modifiedTime, duration);
            }
        }
    }

    /**
     * Chooses how the file will be played and, if not yet known, its sample format. An embedded
     * sample is played from its byte offset in the container when possible, otherwise from an
     * extracted copy. A plain file plays from its start. It may run only once, while
     * playbackSource is still null.
     */
    private void resolvePlayback(SampleFile audioFile) throws IOException {
        assert Debug.check(!isOnHostThread());
        assert Debug.check(playbackSource.getValue() == null);

        final File file = audioFile.getFile();
        if (audioFile.isEmbedded()) {
            final String location = audioFile.getLocation();
            final FileLoader loader = audioFile.getLoader();
            /* If the loader can determine the byte offset of the sample in the file, play from
             * that offset. Otherwise, if the loader can extract the sample, play the extracted file. */
            if (loader instanceof OffsetFileLoader) {
                try {
                    final long offset = ((OffsetFileLoader) loader).getByteOffset(file, location);
                    playbackSource.setValue(new OffsetPlaybackSource(offset));
                } catch (IOException e) {
                    Debug.LOG.warn("Could not determine byte offset of sample in file " + file, e);
                }
            }
            // Also reached when the offset lookup above threw and left the source null.
            if (playbackSource.getValue() == null && loader instanceof ExtractingFileLoader) {
                final File source = SampleExtractor.get().extract(file, location);
                playbackSource.setValue(new FilePlaybackSource(source));
                if (summary == null) {
                    summary = AudioFormatInfo.read(FileHandle.of(source));
                }
            }
            // When neither loader type applies, playbackSource stays null and only the format
            // comes from the sample's own audio info.
            if (summary == null) {
                summary = AudioFormatInfo.from(audioFile.getAudioInfo());
            }
        } else {
            playbackSource.setValue(OffsetPlaybackSource.START);
            if (summary == null) {
                summary = AudioFormatInfo.read(FileHandle.of(file));
            }
        }
    }

    /**
     * Persists the fields that readInfo needs, as format version 1. It is called again whenever
     * bpm or the recorded duration changes, so the record always reflects the latest values.
     */
    private void writeInfoFile() {
        /* If the info file was created successfully, we return normally. If not,
         * we make sure we don't leave an incomplete info file behind. */
        boolean deleteInfoFile = true;
        // The mkdirs result is ignored; if the directory is still missing, the FileOutputStream
        // below throws and the error is logged.
        analysisDir.mkdirs();
        final File infoFile = new File(analysisDir, "info");
        DataWriter out = null;
        try {
            out = DataWriter.wrap(new BufferedOutputStream(new FileOutputStream(infoFile), 100));
            out.writeInt(1);
            out.writeLong(modifiedTime);
            out.writeDouble(duration);
            out.writeInt(pointsPerSecond);
            out.writeInt(channels);
            out.writeBoolean(sourceIsWav);
            out.writeDouble(bpm);
            // Closing inside the try means a failed flush still counts as a failed write and
            // leaves deleteInfoFile true.
            out.close();

            deleteInfoFile = false;
        } catch (IOException e) {
            Debug.LOG.warn("Error writing analyzed audio file info file", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Removes a partial record, so the next open falls back to metadata instead of reading bad
        // values.
        if (deleteInfoFile) {
            infoFile.delete();
        }
    }

    /**
     * Generates min/max stereo pair information for the waveform in the current visible range.
     * Tries to be as accurate as is desired for the specified number of columns, taking source and
     * analysis data into consideration.
     *
     * @param displayColumns The number of columns that should be displayed in the waveform.
     * @param convertBuffer  Temporary buffer.
     */
    public float[] getWaveform(File audioFile, long sampleOffset, int displayColumns, ColumnTimeMapping timeConverter, int channel, double startTime, double endTime, ConvertBuffer convertBuffer) {
        assert Debug.verify(isOnHostThread());

        assert Debug.verify(sampleOffset >= 0);
        assert Debug.verify(channel == -1 || channel >= 0);
        assert Debug.verify(startTime >= 0);
        assert Debug.verify(endTime >= 0);
        assert Debug.verify(displayColumns > 0);

        final float[] waveform = convertBuffer.floats(displayColumns * 2);

        short[] sampleData = null;
        // The visible end is cut to the position analysed or recorded so far, so nothing is read
        // beyond available data.
        final double thisLen = position.getDoubleValue();
        final double visibleEnd = Math.min(Math.max(startTime, endTime), thisLen);
        /* Start and end point in terms of analysis points */
        final int pps = pointsPerSecond;
        // Margins of 2 points before and 3 after the range. For example, 1.0 to 2.0 s at 44100
        // points per second with position 10 gives startPoint 44098 and endPoint 88203.
        final int startPoint = (int) Math.floor(Math.min(startTime, endTime) * pps) - 2;
        final int endPoint = (int) Math.ceil(visibleEnd * pps) + 3;

        // Happens when the view begins after the current position. For example, 5 to 6 s with
        // position 3 clamps visibleEnd to 3, so startPoint is well past endPoint and the buffer is
        // returned as it is.
        if (startPoint >= endPoint) {
            return waveform;
        }
        assert Debug.verify(startPoint < endPoint);

        // One second over 1000 columns at 44100 points per second is 44.1 points per pixel, so raw
        // samples are read. Ten seconds gives 441, which uses the min/max files. The threshold 64
        // is the smallest min/max block size.
        final double ptsPerPixel = Math.abs(endTime - startTime) * pointsPerSecond / displayColumns;
        final boolean readSamples = ptsPerPixel < 64;
        if (readSamples) {
            sampleData = readSamples(audioFile, sampleOffset, startPoint, endPoint, convertBuffer);
        }

        // With no analysis directory the buffer is returned without being filled, even if samples
        // were read.
        if (analysisDir == null) {
            return waveform;
        }

        // If reading samples failed and returned null, the min/max file is used even when zoomed
        // in.
        if (readSamples && sampleData != null) {
            /* Get sample data from audio file */
            fillFromSamples(channel, startTime, timeConverter, sampleData, startPoint, endPoint - startPoint, getChannels(), getPointsPerSecond(), waveform);
        } else {
            /* Get data from the min/max analysis file, holding the record lock while recording. */
            final Lock recordLock = this.recordLock;
            if (recordLock != null) {
                recordLock.lock();
                try {
                    fillFromMinMaxFile(channel, startTime, waveform, startPoint, endPoint, ptsPerPixel, timeConverter, convertBuffer);
                } finally {
                    recordLock.unlock();
                }
            } else {
                fillFromMinMaxFile(channel, startTime, waveform, startPoint, endPoint, ptsPerPixel, timeConverter, convertBuffer);
            }
        }
        return waveform;
    }

    /**
     * Looks for the upward zero crossing (negative to non-negative, first channel only) nearest to
     * centerTime within ±1/20 s. At 44100 points per second that is ±2205 points. Returns
     * centerTime if no crossing is found or no samples could be read.
     */
    public double findZeroCrossing(File audioFile, long sampleOffset, double centerTime, ConvertBuffer convertBuffer) {
        final int centerPoint = (int) (centerTime * pointsPerSecond);
        final int rangePoints = pointsPerSecond / 20;
        int startPoint = Math.max(0, centerPoint - rangePoints);
        // The window is cut at both ends of the file, so near the edges it is asymmetric.
        final int endPoint = Math.min(centerPoint + rangePoints, (int) (duration * pointsPerSecond));

        final short[] samples = readSamples(audioFile, sampleOffset, startPoint, endPoint, convertBuffer);

        if (samples != null) {
            double bestTime = centerTime;
            int bestDelta = Integer.MAX_VALUE;
            short lastSample = 0;
            // The limit is the smaller of the frames actually returned and the requested point
            // count.
            for (int i = 0, limit = Math.min(samples.length / channels, endPoint - startPoint); i < limit; i++) {
                short current = samples[i * channels];
                // lastSample starts at 0, so the first sample in the window can never count as a
                // crossing.
                if (current >= 0 && lastSample < 0) {
                    // startPoint is used as the running point index; it advances by one per frame
                    // below.
                    final int delta = Math.abs(startPoint - centerPoint);
                    if (delta < bestDelta) {
                        bestDelta = delta;
                        bestTime = (float) startPoint / pointsPerSecond;
                    }
                }
                startPoint++;
                lastSample = current;
            }
            return bestTime;
        } else {
            return centerTime;
        }
    }

    /**
     * Estimates a value from the periodicity of the file's contents within a specified range of time.
     *
     * @param audioFile    The file to analyse.
     * @param sampleOffset The sample offset of the file.
     * @param startTime    The start time to use.
     * @param endTime      The end time to use.
     * @param convertBuffer    Convert buffer to use while decoding audio data.
     * @return The estimate, or -1 if it could not be determined.
     */
    public double estimateTempo(File audioFile, long sampleOffset, double startTime, double endTime, ConvertBuffer convertBuffer) {
        // Analyses at most one second of points from startTime, further cut to endTime and to the
        // file's duration.
        final int startPoint = Math.max(0, (int) (startTime * pointsPerSecond));
        final int endPoint = Math.min(Math.min((int) (endTime * pointsPerSecond), (int) (duration * pointsPerSecond)), startPoint + pointsPerSecond);

        final short[] rawSamples = readSamples(audioFile, sampleOffset, startPoint, endPoint, convertBuffer);
        if (rawSamples != null) {
            /* Average the channels of each frame */
            final double[] samples = new double[Math.min(rawSamples.length / channels, (endPoint - startPoint) * channels)];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = rawSamples[i * channels];
                for (int ch = 0; ch < channels; ch++) {
                    samples[i] += rawSamples[i * channels + ch];
                }
                samples[i] *= 1.0 / channels;
            }

            /* Squared difference for each lag */
            final int halfWindowPoints = 1024;
            // The lag window is 1024 points, so at least 1224 frames are needed. One second at
            // 44100 points per second gives corrPoints 8192; 1200 frames would give 176 and return
            // -1.
            final int corrPoints = Math.min(8192, samples.length - halfWindowPoints);
            if (corrPoints < 200) {
                return -1.0;
            }
            // Mean squared difference between the signal and itself shifted by each lag from 1 to
            // 1023; a periodic signal gives small values at its period.
            final double ac[] = new double[halfWindowPoints];
            ac[0] = 0.0;
            for (int lag = 1; lag < halfWindowPoints; lag++) {
                double v = 0.0;
                for (int i = 0; i < corrPoints; i++) {
                    final double t = samples[i] - samples[i + lag];
                    v += t * t;
                }
                ac[lag] = v / corrPoints;
            }
            final double acf[] = new double[halfWindowPoints];
            acf[0] = 1.0;
            for (int lag = 1; lag < halfWindowPoints; lag++) {
                double sum = 0.0;
                for (int i = 1; i <= lag; i++) {
                    sum += ac[i];
                }
                // Each value is divided by the mean of the values for lags 1..lag, so the curve
                // starts near 1 and dips toward 0 at repeating lags. The inner sum is recomputed
                // for every lag.
                acf[lag] = ac[lag] / ((1.0 / lag) * sum);
            }

            // Takes the first lag that is a local minimum and is also below 0.2, not the overall
            // minimum.
            final double acfThreshold = 0.2;
            for (int lag = 1; lag < halfWindowPoints - 1; lag++) {
                final boolean stopHere = acf[lag] < acfThreshold;
                final boolean isDip = acf[lag] <= acf[lag + 1] && acf[lag] < acf[lag - 1];
                if (stopHere && isDip) {
                    /* We found the best lag. Calculate its sub-sample position */
                    final double subLag = lag + interpolatePeak(acf[lag - 1], acf[lag], acf[lag + 1]);
                    // Converts the period in points to a frequency; for example, lag 441 at 44100
                    // points per second is 100 Hz, which BpmUtil.fromFrequency turns into bpm.
                    final double bpm = BpmUtil.fromFrequency(pointsPerSecond / subLag);
                    // Results below 1 or above 126 are treated as not found.
                    return bpm < 1.0 || bpm > 126.0 ? -1.0 : bpm;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the offset of the vertex of the parabola through three equally spaced points. For
     * example, before 0.5, peak 0.1 and after 0.3 give 0.1667. Offsets outside (-1, 1) fall back
     * to 0; this also covers a flat triple, where dividing by zero yields infinity or NaN.
     */
    private double interpolatePeak(double before, double peak, double after) {
        final double slopeAtPeak = (before + after) / 2.0 - peak;
        final double interpolatedLag = -(after - peak - slopeAtPeak) / (2.0 * slopeAtPeak);
        return interpolatedLag > -1.0 && interpolatedLag < 1.0 ? interpolatedLag : 0.0;
    }

    /**
     * Return sample data from audio file.
     *
     * @param startPoint   Start point in analysis points
     * @param endPoint     End point in analysis points
     * @param sampleOffset The number of samples to skip in the file for the file to start playing
     * @param audioFile    The file to read from.
     * @param convertBuffer    Convert buffer to use.
     */
    private short[] readSamples(File audioFile, long sampleOffset, int startPoint, int endPoint, ConvertBuffer convertBuffer) {
        assert Debug.check(isOnHostThread());

        /* Get sample data from audio file */
        if (summary != null && audioFile != null && endPoint > 0) {
            final CacheRepository mediaRep = host.getSampleRepository();
            SampleReader summaryReader = null;
            try {
                final SampleFileCache cache = mediaRep.getCache(audioFile);
                // The read starts at the caller's sampleOffset plus the data offset from the
                // format summary. The recording flag is passed through, so a file that is still
                // growing can be read.
                summaryReader = new SummarySampleReader(cache, sampleOffset + summary.getDataOffset(), summary.getSampleFormat(), summary.getChannelCount(), summary.getByteOrder(), recording);
                return summaryReader.readRange(startPoint, Math.max(2, endPoint - startPoint), convertBuffer);
            } catch (IOException e) {
                Debug.LOG.error("Error reading waveform sample data", e);
            } finally {
                if (summaryReader != null) {
                    try {
                        summaryReader.close();
                    } catch (IOException ignored) {
                    }
                    summaryReader = null;
                }
            }
        }
        return null;
    }

    /**
     * Fill waveform data from min/max analysis file.
     */
    private void fillFromMinMaxFile(int channel, double startTime, float[] outData, int startPoint, int endPoint, double ptsPerPixel, ColumnTimeMapping timeConverter, ConvertBuffer convertBuffer) {
        assert Debug.check(isOnHostThread());
        assert Debug.check(recordLock != null ? recordLock.isHeldByCurrentThread() : true);

        /* Check if there is a suitable block size to use */
        int shiftBlocks = 0;
        // Chooses the largest shift from 1 to 4 for which ptsPerPixel exceeds 64<<shift, giving
        // blocks of 64 to 1024 points. For example, 441 points per pixel passes 128 and 256 but
        // not 512, so shift is 2 and the block size is 256.
        for (int shift = 1; shift < 5; shift++) {
            if (ptsPerPixel > (64 << shift)) {
                shiftBlocks = shift;
            }
        }
        // Channel -1 reads the mono overview file; a single channel is read from the file holding
        // all channels, interleaved.
        final int channels = channel == -1 ? 1 : getChannels();
        final int blockSize = 1 << (6 + shiftBlocks);

        /* Convert parameters from analysis points to blocks */
        startPoint = startPoint >> (6 + shiftBlocks);
        endPoint = endPoint >> (6 + shiftBlocks);
        final int startOffset = 2 * channels * startPoint;
        final int length = 2 * channels * (endPoint - startPoint + 1);

        final File minMaxFile = getMinMaxFile(blockSize, channels);
        final SampleFileCache cache = getHost().getMinMaxRepository().getCache(minMaxFile);
        try {
            // startOffset is negative only when the 2-point margin starts before time 0. The read
            // then begins at 0 with a shorter length, and the output is shifted by a value derived
            // from -startOffset.
            if (startOffset >= 0) {
                DataBlock block = cache.read(startOffset, length, analysisPending, convertBuffer);
                assert Debug.verify(block != null);
                fillFromOverviewBlock(channel, startTime, timeConverter, startOffset, block, 6 + shiftBlocks, channels, getPointsPerSecond(), outData, 0);
            } else if (startOffset + length >= 0) {
                final DataBlock block = cache.read(0L, length + startOffset, analysisPending, convertBuffer);
                fillFromOverviewBlock(channel, startTime, timeConverter, 0, block, 6 + shiftBlocks, channels, getPointsPerSecond(), outData, (-startOffset >> (6 + shiftBlocks)));
            }
        } catch (IOException e) {
            Debug.LOG.error("Error reading waveform overview data", e);
        } finally {
            // Releases the cache in every case, including after a read error.
            cache.release();
        }
    }

    /**
     * For each output column, finds the column's time as a point index with 8 fractional bits and
     * the span of points since the previous column. A span of at most one point is linearly
     * interpolated between two adjacent frames and stored as a min at or below 0 or a max at or
     * above 0. A longer span takes its true minimum and maximum. Values are scaled by 1/32768.
     */
    public static void fillFromSamples(int channel, double startTime, ColumnTimeMapping timeConverter, short[] sampleData, int startPoint, int length, int channels, double pointsPerSecond, float[] outData) {
        final int elements = outData.length / 2;
        final float channelNorm = 1f / channels;
        final float normalizationFactor = 1f / 32768;
        // Frame indices are clamped to [0, length - channels], so columns outside the read range
        // repeat the edge frames.
        final int max = length - channels;
        double startPlusEnd = startTime;
        for (int i = 0; i < elements; i++) {
            /* Time in fixed point arithmetic with 8 fractional bits */
            final double thisSec = startTime + timeConverter.applyAsDouble(i);
            // For example, at 48000 points per second, 0.0000104 s is 0.4992 points, which is 127
            // after scaling by 256. The index is then 0, with blend weights 127 for the next frame
            // and 129 for this one.
            final long timeFixed8 = (long) (thisSec * pointsPerSecond * 256);
            final int indexMin = (int) (timeFixed8 >> 8);
            // For the first column, the span is measured from startTime.
            final int delta = (int) ((thisSec - startPlusEnd) * pointsPerSecond);
            final int iStart = MathUtil.clamp(indexMin - startPoint, 0, max);
            final int iEnd = MathUtil.clamp(indexMin - startPoint + delta, 0, max);
            final int averageIndex = Math.min(iStart, iEnd);
            final int length2 = Math.max(iStart, iEnd);
            if (channel == -1) {
                if (length2 - averageIndex <= 1) {
                    /* Use blended min/max */
                    final int blend1 = (int) (timeFixed8 & 0xff);
                    final int blend2 = 256 - blend1;
                    int avgSample1 = 0;
                    int avgSample2 = 0;
                    for (int c = 0; c < channels; c++) {
                        avgSample1 += (averageIndex < max ? sampleData[averageIndex * channels + c] : 0f);
                        avgSample2 += (averageIndex + 1 < max ? sampleData[(averageIndex + 1) * channels + c] : 0f);
                    }
                    // channelNorm averages the channels, and 1/256 undoes the fixed-point blend
                    // weights, which add up to 256.
                    float avgSample = channelNorm * (1f / 256) * (avgSample1 * blend2 + avgSample2 * blend1);
                    outData[i * 2] = Math.min(0f, avgSample * normalizationFactor);
                    outData[i * 2 + 1] = Math.max(0f, avgSample * normalizationFactor);
                } else {
                    /* Use min/max over the range */
                    int min = 0;
                    int max2 = 0;
                    // Only mono and stereo are scanned here; other channel counts leave the column
                    // at 0.
                    if (channels == 2) {
                        for (int ix = averageIndex; ix <= length2; ix++) {
                            final int ps = ix * channels;
                            final short sample1 = sampleData[ps];
                            final short sample2 = sampleData[ps + 1];
                            min = Math.min(min, Math.min(sample1, sample2));
                            max2 = Math.max(max2, Math.max(sample1, sample2));
                        }
                    } else if (channels == 1) {
                        for (int ix = averageIndex; ix <= length2; ix++) {
                            final short sample = sampleData[ix];
                            min = Math.min(min, sample);
                            max2 = Math.max(max2, sample);
                        }
                    }
                    outData[i * 2] = min * normalizationFactor;
                    outData[i * 2 + 1] = max2 * normalizationFactor;
                }
            } else {
                if (length2 - averageIndex <= 1) {
                    /* Use blended min/max */
                    final int blend1 = (int) (timeFixed8 & 0xff);
                    final int blend2 = 256 - blend1;
                    // 0.00390625 is 1/256 and undoes the blend weights for a single channel.
                    float avgSample = 0.00390625f * ((averageIndex < max ? sampleData[averageIndex * channels + channel] : 0f) * blend2
                            + (averageIndex + 1 < max ? sampleData[(averageIndex + 1) * channels + channel] : 0f) * blend1);
                    outData[i * 2] = Math.min(0f, avgSample * normalizationFactor);
                    outData[i * 2 + 1] = Math.max(0f, avgSample * normalizationFactor);
                } else {
                    /* Use min/max over the range */
                    int min = 0;
                    int max2 = 0;
                    for (int ix = averageIndex; ix <= length2; ix++) {
                        final short sample = sampleData[ix * channels + channel];
                        min = Math.min(min, sample);
                        max2 = Math.max(max2, sample);
                    }
                    outData[i * 2] = min * normalizationFactor;
                    outData[i * 2 + 1] = max2 * normalizationFactor;
                }
            }
            startPlusEnd = thisSec;
        }
    }

    /**
     * Each block stores two bytes per channel. For every column this takes the largest of each
     * byte over the blocks the column covers, then stores the first as a negative value and the
     * second as a positive one. shiftBlocks here is the full shift, 6 plus the block shift.
     */
    private void fillFromOverviewBlock(int channel, double startTime, ColumnTimeMapping timeConverter, int startOffset, DataBlock block, int shiftBlocks, int channels, double pointsPerSecond, float[] data, int offset) {
        assert Debug.check(block != null);
        assert Debug.check(data != null);
        assert Debug.check(recordLock != null ? recordLock.isHeldByCurrentThread() : true);

        final int blockStart = block.getOffset();
        final int blockEnd = blockStart + block.getLength();
        final byte[] blockData = block.getData();

        final int elements = data.length / 2 - offset;

        /* Fix start and end points if they are close to or beyond data edges */
        double startPlusEnd = startTime;
        for (int i = 0; i < elements; i++) {
            final double thisSec = startTime + timeConverter.applyAsDouble(i);
            final long timeFixed8 = (long) (thisSec * pointsPerSecond * 256);
            final int index = (int) (timeFixed8 >> 8);
            // Always spans at least one block, so a column narrower than a block still reads one.
            final int delta = Math.max(1, (int) ((thisSec - startPlusEnd) * pointsPerSecond) >> shiftBlocks);
            int averageBlockIndex = index >> shiftBlocks;
            int startIndex = averageBlockIndex;
            int endIndex = startIndex + delta;
            int ch = channel == -1 ? 0 : channel;
            int maxAll1 = 0;
            int maxAll2 = 0;
            final int lowLimit = Math.max(0, blockStart);
            final int highLimit = Math.max(0, blockEnd - 1);
            // Turns an absolute block index into a byte position within the data that was read,
            // clamped to its bounds. With mono, shift 8 and point 44200, the block is 172 and the
            // position is 344 - 344 + blockStart.
            final int startPix = MathUtil.clamp((startIndex * channels + ch) * 2 - startOffset + blockStart, lowLimit, highLimit);
            final int endPix = MathUtil.clamp((endIndex * channels + ch) * 2 - startOffset + blockStart, lowLimit, highLimit);
            for (int p = startPix; p < endPix; p += 2 * channels) {
                int v = blockData[p] & 0xff;
                maxAll1 = Math.max(maxAll1, v);
                v = blockData[p + 1] & 0xff;
                maxAll2 = Math.max(maxAll2, v);
            }

            /* Scale values to [0..1] and square them, negating the minimum */
            data[(offset + i) * 2] = maxAll1 * (1f / 255);
            data[(offset + i) * 2 + 1] = maxAll2 * (1f / 255);
            data[(offset + i) * 2] *= -data[(offset + i) * 2];
            data[(offset + i) * 2 + 1] *= data[(offset + i) * 2 + 1];
            startPlusEnd = thisSec;
        }
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    /**
     * Returns the duration of the audio file in seconds.
     */
    public double getDuration() {
        return duration;
    }

    public boolean hasBpm() {
        return bpm > 0.0;
    }

    /**
     * Rounds duration × bpm / 60 to a whole number when it is within 0.4 of one. For example, 7.5
     * s at 128 bpm is exactly 16, while 10 s at 98.7 bpm gives 16.45, which is left as it is.
     */
    public double getBeatCount() {
        assert Debug.check(hasBpm());
        return roundIfNear(duration * bpm / 60, 0.4);
    }

    /**
     * Returns the resolution of waveform data in points per second.
     */
    public int getPointsPerSecond() {
        return pointsPerSecond;
    }

    /**
     * Returns the number of channels this audio file has.
     */
    public int getChannels() {
        assert Debug.check(channels >= 0);
        return channels;
    }

    /**
     * Returns true if the audio file is currently being recorded.
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * Audio file analysis host.
     */
    public FileAnalyzer getHost() {
        return host;
    }

    /**
     * Position in seconds up to which the file has been analysed or recorded.
     */
    public SettableDoubleValue getPosition() {
        return position;
    }

    /**
     * Returns a source that can be used for playback of this audio file. It may or may not be the
     * actual audio file specified.
     */
    public LightValue getPlaybackSource() {
        // Its value is null until a source is resolved and otherwise holds an OffsetPlaybackSource
        // or FilePlaybackSource.
        return playbackSource;
    }

    private File getPlaybackFile() {
        return new File(analysisDir, "playback.wav");
    }

    /**
     * Names follow "minmax-<block size>-<channels>"; startAnalysis checks "minmax-64-1" to see
     * whether overview data already exists.
     */
    private File getMinMaxFile(int s, int c) {
        assert Debug.verify(analysisDir != null);
        return new File(analysisDir, "minmax-" + s + "-" + c);
    }

    /**
     * Onsets that were previously analyzed, may be null.
     */
    public Onsets getOnsets() {
        return onsets;
    }

    /**
     * Analyze onsets asynchronously.
     */
    public void loadOnsetsAsync(File audioFile, File aubioCmd, ResultCallback callback) {
        assert Debug.check(isOnHostThread());
        assert Debug.check(!recording);

        if (onsets == null || !aubioCmd.equals(host.getDefaultAubioCommand())) {
            new OnsetLoadTask(this, audioFile, aubioCmd, callback).start();
        } else {
            callback.onResult(onsets);
        }
    }

    /**
     * Analyses the onsets for this file with the default aubio command.
     *
     * @param audioFile The audio file to analyse.
     * @throws OnsetAnalysisException If an error occurred while performing the analysis.
     */
    public Onsets analyseOnsets(File audioFile) throws OnsetAnalysisException {
        return analyseOnsetsCached(audioFile, getHost().getDefaultAubioCommand());
    }

    /**
     * Analyses the onsets for this file.
     *
     * @param audioFile The audio file to analyse.
     * @param aubioCmd  Command to run aubio with.
     * @throws OnsetAnalysisException If an error occurred while performing the analysis.
     */
    public Onsets analyseOnsetsCached(File audioFile, File aubioCmd) throws OnsetAnalysisException {
        assert Debug.check(audioFile != null);
        assert Debug.check(aubioCmd != null);
        assert Debug.check(!isOnHostThread());
        assert Debug.check(!recording);

        final boolean defaultAubio = aubioCmd.equals(host.getDefaultAubioCommand());

        if (defaultAubio && onsets != null) {
            return onsets;
        }

        // The field is copied to a local because moveRecordingTo sets it to null; the same object
        // is then both locked and unlocked.
        final Lock fileLock = this.fileLock;
        if (fileLock != null) {
            fileLock.lock();
        }
        try {
            final File onsetsFile;
            try {
                /* Keeps the checked IOException catch below reachable. */
                if (false) {
                    throw (IOException) null;
                }
                onsetsFile = getOnsetsFile(aubioCmd);
            } catch (IOException e) {
                throw new OnsetAnalysisException(e.getLocalizedMessage());
            }

            /* Delay execution if another analyseOnsets() call is already running for the same onsets file. */
            final Onsets[] result = new Onsets[1];
            try {
                // Calls for the same onsets file run one after another; a second caller then finds
                // the file or the cached field from the first.
                analysisQueue.runExclusive(onsetsFile, () -> result[0] = computeOnsets(audioFile, aubioCmd, defaultAubio, onsetsFile));

                assert Debug.check(result[0] != null);
                return result[0];
            } catch (Exception e) {
                assert Debug.check(e instanceof OnsetAnalysisException);
                if (e instanceof OnsetAnalysisException) {
                    throw (OnsetAnalysisException) e;
                } else {
                    throw new IllegalStateException(e);
                }
            }
        } finally {
            if (fileLock != null) {
                fileLock.unlock();
            }
        }
    }

    /**
     * Reuses an onsets file that loads. A file that fails to load is deleted and rebuilt by
     * running aubio.
     */
    private Onsets computeOnsets(File audioFile, File aubioCmd, boolean defaultAubio, File onsetsFile) throws OnsetAnalysisException {
        assert Debug.check(audioFile != null);
        assert Debug.check(aubioCmd != null);
        assert Debug.check(onsetsFile != null);
        assert Debug.check(!isOnHostThread());
        assert Debug.check(!recording);
        assert Debug.check(fileLock != null ? fileLock.isHeldByCurrentThread() : true);

        /* Check again after waiting for the other analysis to finish. */
        if (defaultAubio && onsets != null) {
            return onsets;
        }

        Onsets result = null;
        if (onsetsFile.isFile()) {
            try {
                result = OnsetsFile.load(onsetsFile);
            } catch (IOException e) {
                onsetsFile.delete();
            }
        }

        if (result == null) {
            // Non-wav sources must wait for playback.wav, which the detector reads.
            waitForAnalysis();

            result = new OnsetDetector(aubioCmd, onsetsFile).detect(sourceIsWav ? audioFile : getPlaybackFile());

            /* Check that we actually created a file that we can load */
            assert Debug.check(onsetsFile.isFile());
            assert Debug.check(isOnsetFileValid(onsetsFile));
        }
        assert Debug.check(result != null);

        // Only the default command's result is cached and used for tempo, since a cached value is
        // also returned to default-command callers.
        if (defaultAubio) {
            assert Debug.check(onsets == null);
            onsets = result;

            /* Estimate the tempo from the onsets */
            if (bpm == 0.0 && result.getCount() >= 4) {
                final double[] res = TempoEstimator.estimate(result, duration);
                if (res != null && res.length > 0) {
                    bpm = Math.max(0.0, res[0]);
                    writeInfoFile();
                }
            }
        }
        return result;
    }

    /**
     * Always returns true so it can sit inside an assert; a load failure is reported through
     * Debug.fail instead.
     */
    private static boolean isOnsetFileValid(File onsetsFile) {
        try {
            final Onsets onsets = OnsetsFile.load(onsetsFile);
            assert Debug.check(onsets != null);
        } catch (IOException e) {
            assert Debug.fail("Could not load generated onsets file");
        }
        return true;
    }

    /**
     * Values of 1 or less are never rounded.
     */
    private static double roundIfNear(double bpm, double diff) {
        if (bpm > 1.0) {
            final long roundBpm = Math.round(bpm);
            if (Math.abs(bpm - roundBpm) < diff) {
                return roundBpm;
            }
        }
        return bpm;
    }

    /**
     * Returns the name of the file that would be used to store onsets data for a specified aubio command.
     */
    public File getOnsetsFile(File aubioCmd) {
        // The first 12 hex characters of the command's digest are used, so each aubio command gets
        // its own onsets file in the same directory.
        final String hashString = HexUtil.toHex(FileDigest.digest(aubioCmd)).substring(0, 12);
        return new File(analysisDir, "onsets-" + hashString);
    }

    /**
     * Blocks at most once, until convertAndSummarize sets analysisDone. An interrupt also ends the
     * wait. Because the flag is set in a finally block, waiters are woken even when conversion
     * fails.
     */
    private void waitForAnalysis() {
        if (sourceIsWav) {
            return;
        }

        assert Debug.check(!recording);
        /* Wait for the conversion to finish. */
        synchronized (monitor) {
            if (!analysisDone) {
                try {
                    monitor.wait();
                } catch (InterruptedException e) {
                    // Ignore and continue
                }
            }
        }
    }

    /**
     * Start analysis for an audio file.
     */
    void startAnalysis(SampleFile fileName, ProgressMonitor progress) {
        assert Debug.check(fileName != null);
        assert Debug.check(sourceIsWav || progress != null);
        assert Debug.check(analysisPending);
        assert Debug.check(!isOnHostThread());

        Platform.enterBackgroundMode();
        try {
            final SampleFile playbackSource;
            if (!sourceIsWav) {
                progress.setMessage("Preparing for playback");
                playbackSource = new SampleFile(getPlaybackFile());
                convertAndSummarize(fileName.getFile(), playbackSource.getFile(), progress);

                host.getExecutor().asyncExec(() -> {
                    assert Debug.check(this.playbackSource.getValue() == null);
                    this.playbackSource.setValue(new FilePlaybackSource(playbackSource.getFile()));
                });
            } else {
                playbackSource = fileName;
            }

            final File minMaxFile = getMinMaxFile(64, 1);
            if (!minMaxFile.isFile()) {
                // The new GeneratorContext is created here for this one generate call.
                new MinMaxGenerator(this, playbackSource.getAudioSource(), 64, 5, false, analysisDir, progress).generate(new GeneratorContext());
            }

            // progress and position are only changed on the host thread, so the final values are
            // posted there.
            host.getExecutor().asyncExec(() -> {
                this.progress.setDoubleValue(1.0);
                position.setDoubleValue(duration);
            });
            assert Debug.check(playbackSource != null);
        } catch (IOException e) {
            Debug.LOG.warn("Error generating missing audio file analysis data", e);
        } finally {
            // Cleared even after an error; min/max reads pass this flag to the cache.
            analysisPending = false;
        }
    }

    /**
     * Return analysis directory for this file.
     */
    File getAnalysisDir() {
        return analysisDir;
    }

    /**
     * Sets the summary to use for file information.
     */
    void setSummary(AudioFormatInfo summary) {
        assert Debug.check(summary != null);
        assert Debug.check(this.summary == null);
        assert Debug.check(isSummaryCompatible(summary));
        assert Debug.check(!isOnHostThread());

        this.summary = summary;
    }

    /**
     * Always returns true so it can be used inside an assert; mismatches fail through the inner
     * checks.
     */
    private boolean isSummaryCompatible(AudioFormatInfo summary) {
        try {
            assert Debug.check(summary.getChannelCount() == channels);
            assert Debug.check(summary.getFrameRate() == pointsPerSecond);
        } catch (AudioFormatException e) {
            assert Debug.check(false);
        }
        return true;
    }

    /**
     * Called when we're done saving a file we recorded.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    void finishRecording(File recordedFile) {
        assert Debug.check(recordedFile != null);
        assert Debug.check(recorder != null);
        assert Debug.check(!recording);
        assert Debug.check(summary != null);
        assert Debug.check(!isOnHostThread());

        moveRecordingTo(recordedFile);
        recorder = null;
    }

    /**
     * Writes the final info record into the temporary directory, hashes the saved file, copies the
     * directory to the one for that hash and then deletes the temporary one. analysisDir is
     * swapped under recordLock so waveform reads never see half a change. The finally block sets
     * both locks to null, so later calls take no lock.
     */
    private void moveRecordingTo(File recordedFile) {
        assert Debug.check(recordedFile != null);
        assert Debug.check(recorder != null);
        assert Debug.check(fileLock != null);
        assert Debug.check(recordLock != null);
        assert Debug.check(!recording);
        assert Debug.check(summary != null);
        assert Debug.check(!isOnHostThread());

        // Runs before the copy, so the duration and time set by completeRecording reach the target
        // directory.
        writeInfoFile();
        fileLock.lock();
        try {
            contentHash = host.getHasher().hash(recordedFile);
            final String hashString = HexUtil.toHex(contentHash);
            final File targetDir = host.getAnalysisDirForHash(hashString);

            /* Copy the analysis data to the directory for the recorded file's content hash. */
            final FileHandle summaryFile = FileHandle.forPath(analysisDir);
            summaryFile.copyTo(targetDir);

            recordLock.lock();
            analysisDir = targetDir;
            recordLock.unlock();

            try {
                summaryFile.delete();
            } catch (IOException e) {
                Debug.LOG.warn("Could not delete analysis directory for file that was recorded", e);
            }
            host.addRecorded(this, recordedFile);

            assert Debug.check(loadRecordedCopy(recordedFile));
        } catch (IOException e) {
            Debug.LOG.warn("Error copying analysis directory for file that was recorded", e);
        } finally {
            // Runs even if the copy failed, so later min/max reads are no longer treated as
            // pending.
            analysisPending = false;
            fileLock.unlock();
            fileLock = null;
            recordLock = null;
        }
    }

    /**
     * Checks that the copied info record can be read in its new directory; it always returns true
     * for use inside an assert.
     */
    private boolean loadRecordedCopy(File wavFile) {
        try {
            readInfo(host, analysisDir, new SampleFile(wavFile), contentHash);
        } catch (IOException e) {
            assert Debug.check(false);
        }
        return true;
    }

    /**
     * Produce converted audio file, as well as its summary file.
     */
    private void convertAndSummarize(File fileName, File output, ProgressMonitor progress) throws IOException {
        assert Debug.check(!isOnHostThread());
        assert Debug.check(!sourceIsWav);
        try {
            convertToWav(fileName, output, progress);
            summary = AudioFormatInfo.read(FileHandle.forPath(output));
        } finally {
            synchronized (monitor) {
                assert Debug.check(!analysisDone);
                analysisDone = true;
                monitor.notifyAll();
            }
        }
    }

    /**
     * Converts an audio file to WAV.
     */
    private void convertToWav(File fileName, File output, ProgressMonitor progress) throws IOException {
        assert Debug.check(!isOnHostThread());
        assert Debug.check(!sourceIsWav);
        assert Debug.check(!analysisDone);

        if (!output.isFile()) {
            assert Debug.check(playbackSource.getValue() == null);
            // converting is a host-thread value, so it is set through the executor; the finally
            // block below clears it the same way.
            host.getExecutor().asyncExec(() -> converting.setBoolValue(true));
            analysisDir.mkdirs();
            final File tempOutput = getPlaybackTempFile();
            final String command = FfmpegLocator.getCommand();
            final String[] args = new String[]{command, "-i", fileName.getAbsolutePath(), "-f", "wav", tempOutput.getAbsolutePath()};
            final ProcessBuilder builder = new ProcessBuilder(args);
            // On Linux, the child gets LD_LIBRARY_PATH from DRAROVAN_EXTERNAL_APP_LIBRARY_PATH
            // when that is set, otherwise LD_LIBRARY_PATH is removed.
            if (OsInfo.isLinux()) {
                final Map env = builder.environment();
                final String libraryPath = System.getenv("DRAROVAN_EXTERNAL_APP_LIBRARY_PATH");
                if (libraryPath != null) {
                    env.put("LD_LIBRARY_PATH", libraryPath);
                    env.remove("DRAROVAN_EXTERNAL_APP_LIBRARY_PATH");
                } else {
                    env.remove("LD_LIBRARY_PATH");
                }
            }
            try {
                final int processingSpeedFactor = 36;
                // The timeout is the larger of 60000 and 36 per second of audio; a 600 s file
                // gives 60000 and a 3600 s file gives 129600.
                final int timeout = Math.max(60000, (int) (duration) * processingSpeedFactor);
                final int exitCode = ProcessRunner.start(builder, timeout).waitForExitCode();
                if (exitCode != 0) {
                    tempOutput.delete();
                    throw new IOException("Could not generate wav file: ffmpeg exited with exit code " + exitCode);
                }
                // Reports the full duration as the position reached, so progress shows complete
                // after conversion.
                reportProgress(duration, progress);

                if (!tempOutput.renameTo(output)) {
                    throw new IOException("Could not rename output wav file to final name");
                }
            } catch (IOException | ProcessException e) {
                throw new IOException("Could not generate wav file", e);
            } finally {
                host.getExecutor().asyncExec(() -> converting.setBoolValue(false));
            }
        }
    }

    /**
     * While recording, duration is still 0, so only position advances and the progress fraction is
     * left as it is. Otherwise the fraction is clamped to 0..1 and also given to the monitor.
     */
    private void updateProgress(double position, ProgressMonitor progress) {
        assert Debug.check(isOnHostThread());
        if (!recording) {
            final double nPos = MathUtil.clampDouble(position / duration, 0.0, 1.0);
            this.progress.setValue(nPos);
            if (progress != null) {
                progress.setProgress(nPos);
            }
        }
        this.position.setValue(position);
    }

    /**
     * Can be called from any thread; the update itself runs on the host thread.
     */
    void reportProgress(double position, ProgressMonitor progress) {
        host.getExecutor().asyncExec(() -> updateProgress(position, progress));
    }

    private File getPlaybackTempFile() {
        return new File(analysisDir, "playback-temp.wav");
    }

    /**
     * Runs on the host's analysis pool; the task gets the host executor and a descriptive name.
     */
    private void startBackgroundAnalysis(SampleFile audioFile) {
        new AnalysisTask(this, host.getExecutor(), "Analysing audio file " + audioFile.getName(), host.analysisPool, audioFile).submit();
    }

    /**
     * Called when recording is done.
     */
    public void completeRecording(long modifiedTime, double duration, Runnable callAfter) {
        assert Debug.check(isOnHostThread());
        assert Debug.check(recording);
        assert Debug.check(recorder != null);
        assert Debug.check(playbackSource.getValue() == null);

        this.modifiedTime = modifiedTime;
        this.duration = duration;
        position.setDoubleValue(duration);
        progress.setDoubleValue(1.0);
        recording = false;
        playbackSource.setValue(OffsetPlaybackSource.START);
        recorder.finish(callAfter);
        notifyFinished(modifiedTime, duration);
    }

    /**
     * True if running on the analysis host thread.
     */
    public boolean isOnHostThread() {
        return host.isHostThread();
    }

    /**
     * Hash of the audio file's content.
     */
    private byte[] contentHash;

    /**
     * Timestamp for when the file was last written to before analysis.
     */
    private long modifiedTime;
    /**
     * Audio file length in seconds as double.
     */
    private double duration;
    /**
     * The directory where analysis data for the file is stored.
     */
    private File analysisDir;
    /**
     * True while the audio file is being recorded.
     */
    private boolean recording;
    /**
     * Analysis points per second; for opened files this is the sample rate, and setSummary checks
     * it against the frame rate.
     */
    private final int pointsPerSecond;
    private final int channels;
    /**
     * 0 means unknown; the value comes from the info record or from the tempo estimate in
     * computeOnsets.
     */
    private double bpm;
    /**
     * When false, playback and onset detection use the converted playback.wav.
     */
    private final boolean sourceIsWav;
    private final FileAnalyzer host;
    private final LightValue playbackSource = new LightValue(null);
    /**
     * True while ffmpeg runs; only changed on the host thread.
     */
    private final BooleanValue2 converting = new BooleanHolder(false);
    /**
     * Fraction from 0 to 1 of analysis done; changed on the host thread.
     */
    private final SettableDoubleValue progress = new DoubleHolder(0.0);
    /**
     * Seconds analysed or recorded so far; getWaveform clamps its range to this value.
     */
    private final SettableDoubleValue position = new DoubleHolder(0.0);
    /**
     * Guards analysisDone between convertAndSummarize and waitForAnalysis.
     */
    private final Object monitor = new Object();
    private boolean analysisDone;
    /**
     * Holds only the result for the default aubio command.
     */
    private Onsets onsets;
    /**
     * True until startAnalysis or moveRecordingTo finishes; passed to min/max cache reads.
     */
    private boolean analysisPending = true;
    /**
     * Set from create until finishRecording.
     */
    private RecordingAnalyzer recorder;
    /**
     * Sample format used by readSamples; null until resolved, read after conversion or set through
     * setSummary.
     */
    private AudioFormatInfo summary;
    /**
     * Holds RecordingListener instances; it is created on first addListener and only used on the
     * host thread.
     */
    private List listeners;
    /**
     * Makes sure that only a single onsets analysis runs per onsets file at once.
     */
    private static final FileTaskQueue analysisQueue = new FileTaskQueue(10);
    /**
     * Lock held while onsets are analysed or the analysis directory of a recording is moved; null when not recording.
     */
    private ReentrantLock fileLock;
    /**
     * Lock held while reading min/max data or replacing the analysis directory of a recording; null when not recording.
     */
    private ReentrantLock recordLock;
}
