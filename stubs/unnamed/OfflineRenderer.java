package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Stands in for the audio engine process's offline rendering (its {@link AudioRenderingSubTask}), which is not part of
 * this tree. It renders a track over a range of beats into the sub task's output file as a stereo 32-bit float WAV at
 * 48 kHz: the samples of the track's audio clips, each event playing its file from its start (unwarped) at the
 * clip's gain, a looped clip repeating its loop, through the track's fader (volume, pan, mute) unless taken before
 * it. A folder's master track renders the mix of the folder's tracks. Instruments, effects and sends are the
 * engine's and render nothing here. An error writing the file goes to the sub task's {@code error_writing_audio_file}
 * action.
 */
public final class OfflineRenderer {
    public static final int SAMPLE_RATE = 48000;

    private OfflineRenderer() {
    }

    /** Renders the track from {@code start} to {@code end} (beats) at the tempo (BPM) into the task's output file. */
    public static void render(RenderingSubTask task, NoteTrack track, double start, double end, double tempo,
        boolean preFader, boolean normalize) {
        final double secondsPerBeat = 60.0 / tempo;
        final int frames = (int) Math.max(0, Math.round((end - start) * secondsPerBeat * SAMPLE_RATE));
        final float[][] mix = new float[2][frames];
        try {
            renderTrack(track, mix, start, secondsPerBeat, preFader);
            if (normalize) {
                normalize(mix);
            }
            writeWav(new File(task.getOutputFile()), mix);
        } catch (IOException | UnsupportedAudioFileException e) {
            AudioRenderingSubTask.INSTANCE.invokeAction(task, 9700, List.of(String.valueOf(e.getMessage())));
        }
    }

    private static void renderTrack(NoteTrack track, float[][] out, double start, double secondsPerBeat,
        boolean preFader) throws IOException, UnsupportedAudioFileException {
        final float[][] own = new float[2][out[0].length];
        if (track.isMaster() && track.parentNode() instanceof FolderTrackSource) {
            final FolderTrackSource folder = (FolderTrackSource) track.parentNode();
            for (final TimelineNode child : folder.childTracks()) {
                renderTrack(child.getNoteTrack(), own, start, secondsPerBeat, false);
            }
            for (final NoteTrack effect : folder.noteTracks()) {
                renderTrack(effect, own, start, secondsPerBeat, false);
            }
        }
        for (final Clip2 clip : track.clipLanes().items()) {
            if (clip instanceof AudioClipSource) {
                renderClip((AudioClipSource) clip, own, start, secondsPerBeat);
            }
        }
        final MixerChannelSource mixer = track.mixer();
        final double volume = preFader ? 1.0 : mixer.mute().value() ? 0.0 : Math.pow(10.0, mixer.volume().value() / 20.0);
        final double pan = preFader ? 0.0 : mixer.pan().value();
        final double left = volume * Math.min(1.0, 1.0 - pan);
        final double right = volume * Math.min(1.0, 1.0 + pan);
        for (int i = 0; i < own[0].length; i++) {
            out[0][i] += (float) (own[0][i] * left);
            out[1][i] += (float) (own[1][i] * right);
        }
    }

    private static void renderClip(AudioClipSource clip, float[][] out, double start, double secondsPerBeat)
        throws IOException, UnsupportedAudioFileException {
        final AudioEventList events = clip.audioEvents().eventList();
        if (events == null) {
            return;
        }
        final float[][][] samples = new float[events.events().size()][][];
        final int from = (int) Math.max(0, Math.round((clip.time() - start) * secondsPerBeat * SAMPLE_RATE));
        final int to = (int) Math.min(out[0].length,
            Math.round((clip.time() + clip.duration() - start) * secondsPerBeat * SAMPLE_RATE));
        for (int i = from; i < to; i++) {
            // the beat of the clip's content that plays at this frame, wrapped into the clip's loop
            double content = clip.playStart() + start + i / (secondsPerBeat * SAMPLE_RATE) - clip.time();
            if (clip.hasLoop() && content >= clip.loop().end() && clip.loop().end() > clip.loop().time()) {
                final double length = clip.loop().end() - clip.loop().time();
                content = clip.loop().time() + (content - clip.loop().time()) % length;
            }
            for (int e = 0; e < samples.length; e++) {
                // each event plays its file from its start, unwarped
                final AudioEventSource event = events.events().get(e);
                if (content < event.time() || content >= event.time() + event.duration()) {
                    continue;
                }
                if (samples[e] == null) {
                    samples[e] = read(event.file().localFile());
                }
                final double position = (content - event.time()) * secondsPerBeat * event.file().sampleRate();
                final int index = (int) position;
                if (index >= samples[e][0].length) {
                    continue;
                }
                final double fraction = position - index;
                for (int c = 0; c < 2; c++) {
                    final float[] channel = samples[e][Math.min(c, samples[e].length - 1)];
                    final float next = index + 1 < channel.length ? channel[index + 1] : channel[index];
                    out[c][i] += (float) (clip.gain() * (channel[index] + fraction * (next - channel[index])));
                }
            }
        }
    }

    /** The samples of each channel of the file, as floats. */
    private static float[][] read(File file) throws IOException, UnsupportedAudioFileException {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            final javax.sound.sampled.AudioFormat source = in.getFormat();
            final javax.sound.sampled.AudioFormat target = new javax.sound.sampled.AudioFormat(
                javax.sound.sampled.AudioFormat.Encoding.PCM_FLOAT, source.getSampleRate(), 32, source.getChannels(),
                4 * source.getChannels(), source.getSampleRate(), false);
            try (InputStream floats = AudioSystem.getAudioInputStream(target, in)) {
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                floats.transferTo(bytes);
                final ByteBuffer buffer = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
                final int channels = source.getChannels();
                final int frames = buffer.remaining() / (4 * channels);
                final float[][] samples = new float[channels][frames];
                for (int i = 0; i < frames; i++) {
                    for (int c = 0; c < channels; c++) {
                        samples[c][i] = buffer.getFloat();
                    }
                }
                return samples;
            }
        }
    }

    private static void normalize(float[][] mix) {
        float peak = 0;
        for (final float[] channel : mix) {
            for (final float sample : channel) {
                peak = Math.max(peak, Math.abs(sample));
            }
        }
        if (peak > 0) {
            for (final float[] channel : mix) {
                for (int i = 0; i < channel.length; i++) {
                    channel[i] /= peak;
                }
            }
        }
    }

    private static void writeWav(File file, float[][] mix) throws IOException {
        final int frames = mix[0].length;
        final ByteBuffer buffer = ByteBuffer.allocate(44 + frames * 8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes()).putInt(36 + frames * 8).put("WAVE".getBytes());
        buffer.put("fmt ".getBytes()).putInt(16).putShort((short) 3).putShort((short) 2).putInt(SAMPLE_RATE)
            .putInt(SAMPLE_RATE * 8).putShort((short) 8).putShort((short) 32);
        buffer.put("data".getBytes()).putInt(frames * 8);
        for (int i = 0; i < frames; i++) {
            buffer.putFloat(mix[0][i]).putFloat(mix[1][i]);
        }
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(buffer.array());
        }
    }
}
