/*
 * Turns a rendered WAV file into one export format by running ffmpeg as a child process. encode
 * reads the WAV duration, builds the command with commandFor, then reads ffmpeg's merged output
 * line by line: progress lines become a 0..1 fraction and other text is kept for the error
 * message. A failed, cancelled or interrupted run deletes the output unless it is to be kept.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Encodes a rendered WAV file to one {@link AudioFormat} with ffmpeg, reporting progress as ffmpeg goes.
 */
public final class AudioEncoder {
    private AudioEncoder() {
    }

    /**
     * Encodes a file.
     *
     * @param inputFile  the rendered WAV file
     * @param outputFile the file to write
     * @param format     the format to write
     * @param keepOutput whether to keep what was written when encoding fails or is cancelled
     * @param quality    encoder effort (ffmpeg compression level), -1 for the encoder's default
     * @param settings   sample rate of the output
     * @param progress   receives the progress, 0..1
     * @param cancelled  polled while encoding; when it answers true the encoder stops
     * @throws IOException if ffmpeg cannot run or fails, or the encoding was cancelled
     */
    public static void encode(File inputFile, File outputFile, AudioFormat format, boolean keepOutput, int quality,
                              EncodeSettings settings, Consumer<Double> progress, BooleanSupplier cancelled)
            throws IOException {
        // The length in seconds is the denominator of every progress fraction; the WAV is closed
        // again before ffmpeg starts.
        final double duration;
        try (WavFile wav = WavFile.open(inputFile)) {
            duration = wav.getDuration();
        }

        final List<String> command = commandFor(inputFile, outputFile, format, quality, settings);
        // Standard error is merged into standard output so one reader drains both and ffmpeg
        // cannot stall on a full error pipe.
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        boolean ok = false;
        final StringBuilder log = new StringBuilder();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = out.readLine()) != null; ) {
                // The flag is checked only when ffmpeg writes a line, so a cancel takes effect at
                // its next progress or log output.
                if (cancelled.getAsBoolean()) {
                    process.destroy();
                    throw new IOException("Encoding to " + format + " cancelled");
                }
                // Skipped when the duration is 0 or less so no fraction is divided by zero; 12 is
                // the length of the out_time_us= prefix.
                if (line.startsWith("out_time_us=") && duration > 0) {
                    try {
                        // Microseconds become seconds and the fraction is clamped:
                        // out_time_us=1500000 on a 3 s file gives 1.5 s and progress 0.5.
                        final double seconds = Long.parseLong(line.substring(12).trim()) / 1e6;
                        progress.accept(MathUtil.clamp(seconds / duration, 0.0, 1.0));
                    } catch (NumberFormatException e) {
                        // "N/A" before the first frame
                    }
                } else if (!line.contains("=")) {
                    // Lines containing '=' are key=value progress fields and are dropped; the rest
                    // is ffmpeg's error text, kept for the exception.
                    log.append(line).append('\n');
                }
            }
            // The output has ended, so waiting here only collects the exit status; a non-zero
            // status throws with the collected text.
            final int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new IOException("ffmpeg could not encode " + format + " (exit code " + exitCode + "):\n" + log);
            }
            // Set only after a zero exit, so every throw above leaves it false and the finally
            // block may delete the output.
            ok = true;
            progress.accept(1.0);
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            throw new IOException("Encoding to " + format + " interrupted", e);
        } finally {
            if (!ok && !keepOutput) {
                outputFile.delete();
            }
        }
    }

    /**
     * Builds the argument list: global options and the input, an optional aresample filter, the
     * codec and container for the format, an optional compression level, and the output path last.
     */
    private static List<String> commandFor(File inputFile, File outputFile, AudioFormat format, int quality,
                                           EncodeSettings settings) {
        final List<String> args = new ArrayList<>();
        args.add(FfmpegLocator.getCommand());
        // ffmpeg must not read standard input, -y overwrites an existing output, only errors are
        // logged, and -progress pipe:1 writes the key=value progress that encode parses.
        args.add("-nostdin");
        args.add("-y");
        args.add("-loglevel");
        args.add("error");
        args.add("-progress");
        args.add("pipe:1");
        args.add("-i");
        args.add(inputFile.getAbsolutePath());
        args.add("-vn");

        // Without settings the requested rate is 0; the format clamps the request, and only a
        // positive result adds an osr option.
        final int sampleRate = format.clampSampleRate(settings != null ? settings.getSampleRate() : 0);
        // Dither applies when there are no settings or they enable it; a dither type with no
        // ffmpeg name yields null and no option.
        final String dither = settings == null || settings.isDither() ? ditherMethod(format.getDither()) : null;
        final List<String> filters = new ArrayList<>();
        if (dither != null) filters.add("dither_method=" + dither);
        if (sampleRate > 0) filters.add("osr=" + sampleRate);
        // Options are joined with ':' into one filter, e.g.
        // aresample=dither_method=triangular:osr=48000; with neither option, no -af is passed.
        if (!filters.isEmpty()) {
            args.add("-af");
            args.add("aresample=" + String.join(":", filters));
        }

        switch (format) {
            case Wav16:
                add(args, "-c:a", "pcm_s16le", "-f", "wav");
                break;
            case Wav24:
                add(args, "-c:a", "pcm_s24le", "-f", "wav");
                break;
            case WavF32:
                add(args, "-c:a", "pcm_f32le", "-f", "wav");
                break;
            case Flac16:
                add(args, "-c:a", "flac", "-sample_fmt", "s16", "-f", "flac");
                break;
            case Flac24:
                add(args, "-c:a", "flac", "-sample_fmt", "s32", "-bits_per_raw_sample", "24", "-f", "flac");
                break;
            case Mp3Max:
                add(args, "-c:a", "libmp3lame", "-b:a", "320k", "-f", "mp3");
                break;
            case Mp3High:
                add(args, "-c:a", "libmp3lame", "-q:a", "0", "-f", "mp3");
                break;
            case Mp3Medium:
                add(args, "-c:a", "libmp3lame", "-q:a", "2", "-f", "mp3");
                break;
            case Mp3Low:
                add(args, "-c:a", "libmp3lame", "-q:a", "5", "-f", "mp3");
                break;
            case VorbisMax:
                add(args, "-c:a", "libvorbis", "-q:a", "10", "-f", "ogg");
                break;
            case VorbisHigh:
                add(args, "-c:a", "libvorbis", "-q:a", "7", "-f", "ogg");
                break;
            case VorbisMedium:
                add(args, "-c:a", "libvorbis", "-q:a", "5", "-f", "ogg");
                break;
            case VorbisLow:
                add(args, "-c:a", "libvorbis", "-q:a", "3", "-f", "ogg");
                break;
            case OpusMax:
                add(args, "-c:a", "libopus", "-b:a", "256k", "-f", "opus");
                break;
            case OpusHigh:
                add(args, "-c:a", "libopus", "-b:a", "160k", "-f", "opus");
                break;
            case OpusMedium:
                add(args, "-c:a", "libopus", "-b:a", "128k", "-f", "opus");
                break;
            case OpusLow:
                add(args, "-c:a", "libopus", "-b:a", "64k", "-f", "opus");
                break;
        }
        // The compression level is passed only for a non-negative quality and a format whose
        // extension is neither wav nor ogg; -1 keeps the encoder's default.
        if (quality >= 0 && !format.getExtension().equals("wav") && !format.getExtension().equals("ogg")) {
            add(args, "-compression_level", Integer.toString(quality));
        }
        args.add(outputFile.getAbsolutePath());
        return args;
    }

    /**
     * Maps the format's dither type to its ffmpeg dither_method name; any other type returns null,
     * meaning no dither.
     */
    private static String ditherMethod(DitherType dither) {
        switch (dither) {
            case Triangular:
                return "triangular";
            case Rectangular:
                return "rectangular";
            case Lipshitz:
                return "lipshitz";
            case Shibata:
                return "shibata";
            default:
                return null;
        }
    }

    private static void add(List<String> args, String... more) {
        for (String arg : more) args.add(arg);
    }
}
