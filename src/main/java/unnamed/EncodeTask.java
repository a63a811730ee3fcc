package unnamed;

import com.drarovan.base.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public class EncodeTask extends Task
{
    private final File inputFile;
    private final File outputDirectory;
    private final EncodeSettings settings;
    private final List formats;
    private final HashMap progressByFormat = new HashMap();
    private final int quality;
    private final boolean keepOutput;
    private boolean failed = false;
    private final String baseName;

    /**
     * Encode a wave file to multiple formats.
     *
     * @param taskHost          the host that runs the task
     * @param waveFile          the audio file to encode
     * @param baseName          the base name (no extension) of the encoded files
     * @param outputDirectory   the target directory where the new files will be placed. Must not be the directory of waveFile
     * @param formats           multiple formats to encode the file to
     * @param keepOutput_       passed on to the encoder
     * @param quality_          encoding quality var for encoder
     * @param encodeSettings_ encoding settings
     */
    public EncodeTask(TaskHost taskHost, File waveFile, String baseName, File outputDirectory, List formats,
                      boolean keepOutput_, int quality_, EncodeSettings encodeSettings_)
    {
        super(taskHost, "Encoding " + baseName + " to " + joinFormatNames(formats));

        assert Checks.check(formats != null && !formats.isEmpty());
        assert Checks.check(waveFile.canRead());
        assert Checks.check(!outputDirectory.equals(waveFile.getParentFile()));

        inputFile = waveFile.getAbsoluteFile();
        this.baseName = baseName;
        this.outputDirectory = outputDirectory.getAbsoluteFile();

        this.formats = formats;
        settings = encodeSettings_;
        keepOutput = keepOutput_;
        quality = quality_;
        schedule(true);
    }

    private static String joinFormatNames(List formats)
    {
        String result = "";

        for (Iterator iter = formats.iterator(); iter.hasNext(); )
        {
            final AudioFormat format = (AudioFormat) iter.next();
            if (!result.isEmpty()) result += ", ";

            result += format.name();
        }

        return result;
    }

    @Override
    public boolean isCancellable()
    {
        return true;
    }

    @Override
    public void run()
    {
        final HashSet failedFormats = new HashSet();
        try
        {
            if (!inputFile.canRead())
                throw new IOException(inputFile.getAbsolutePath() + " is not readable");

            formats.parallelStream().forEach(fi -> {
                assert Checks.check(inputFile.canRead());

                final AudioFormat format = (AudioFormat) fi;
                File outputFile = outputFileFor(format);
                assert Checks.check(!inputFile.equals(outputFile));

                try
                {
                    AudioEncoder.encode(inputFile, outputFile, format, keepOutput,
                            quality, settings,
                            (Consumer<Double>) progress -> reportProgress(format, progress),
                            this::hasFailures);
                }
                catch (Throwable e)
                {
                    Checks.log.error(e);
                    failed = true;
                    synchronized (failedFormats)
                    {
                        failedFormats.add(fi);
                    }
                    reportProgress(format, 1.0);
                }
            });
        }
        catch (Exception e_)
        {
            Checks.log.error(e_);
            failed = true;
        }

        if (hasFailures())
        {
            for (Iterator iter = formats.iterator(); iter.hasNext(); )
            {
                final AudioFormat format = (AudioFormat) iter.next();

                File outputFile = outputFileFor(format);
                if (isCancelled() || failedFormats.contains(format))
                {
                    // delete the target file of a failed format, or all of them on cancel
                    outputFile.delete();
                }
            }
        }

        setProgress(1.0);
    }

    private File outputFileFor(AudioFormat format)
    {
        return FileUtils.withExtension(new File(outputDirectory, baseName), format.getExtension());
    }

    private void reportProgress(AudioFormat format, Double progress)
    {
        synchronized (this)
        {
            progressByFormat.put(format, progress);
            double total = 0;

            for (Iterator iter = progressByFormat.values().iterator(); iter.hasNext(); )
            {
                final Double pval = (Double) iter.next();
                total += pval.doubleValue();
            }

            setProgress(total / formats.size());
        }
    }

    public boolean hasFailures()
    {
        return failed || isCancelled();
    }
}
