package com.drarovan.base.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/**
 * Runs external processes with a time limit, reading their output so that they never block on it.
 */
public final class ProcessRunner
{
    /** A process that was started. */
    public static final class Handle
    {
        private Handle(final Process process, final long timeout, final int outputSize, final int errorSize)
        {
            this.process = process;
            this.timeout = timeout;
            this.output  = pump(process.getInputStream(), outputSize);
            this.error   = pump(process.getErrorStream(), errorSize);
        }

        /**
         * Waits for the process to end.
         *
         * @return Its exit code.
         * @throws ProcessException When it does not end within the time limit; it is then killed.
         */
        public int waitForExitCode() throws ProcessException
        {
            try
            {
                if (timeout > 0)
                {
                    if (!process.waitFor(timeout, TimeUnit.MILLISECONDS))
                    {
                        process.destroyForcibly();
                        throw new ProcessException("Process did not end within " + timeout + " ms");
                    }
                }
                else
                {
                    process.waitFor();
                }
                output.join();
                error.join();
                return process.exitValue();
            }
            catch (InterruptedException e)
            {
                process.destroyForcibly();
                Thread.currentThread().interrupt();
                throw new ProcessException("Interrupted while waiting for the process", e);
            }
        }

        public Process getProcess()
        {
            return process;
        }

        private final Process process;
        private final long    timeout;
        private final Pump    output;
        private final Pump    error;
    }

    private ProcessRunner()
    {
    }

    /** Starts the process; it is killed when it runs longer than the timeout in milliseconds (0: no limit). */
    public static Handle start(final ProcessBuilder builder, final long timeout) throws ProcessException
    {
        return new Handle(launch(builder), timeout, 0, 0);
    }

    /** Runs the process to its end and returns its exit code and the last part of its output. */
    public static ProcessResult run(final ProcessBuilder builder, final ProcessOptions options) throws ProcessException
    {
        final Handle handle = new Handle(launch(builder), options.getTimeout(), options.getOutputBufferSize(),
            options.getErrorBufferSize());
        final int exitCode = handle.waitForExitCode();
        return new ProcessResult(exitCode, handle.output.text(), handle.error.text());
    }

    private static Process launch(final ProcessBuilder builder) throws ProcessException
    {
        try
        {
            return builder.start();
        }
        catch (IOException e)
        {
            throw new ProcessException("Cannot start " + builder.command(), e);
        }
    }

    private static Pump pump(final InputStream in, final int keep)
    {
        final Pump pump = new Pump(in, keep);
        pump.setDaemon(true);
        pump.start();
        return pump;
    }

    /** Reads a stream to its end, keeping its last characters. */
    private static final class Pump extends Thread
    {
        Pump(final InputStream in, final int keep)
        {
            super("process output");
            this.in   = in;
            this.keep = keep;
        }

        @Override
        public void run()
        {
            try (Reader reader = new InputStreamReader(in, Charset.defaultCharset()))
            {
                final char[] buf = new char[1024];
                for (int n; (n = reader.read(buf)) >= 0; )
                {
                    synchronized (this)
                    {
                        text.append(buf, 0, n);
                        if (text.length() > keep)
                        {
                            text.delete(0, text.length() - keep);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                // the process ended
            }
        }

        synchronized String text()
        {
            return text.toString();
        }

        private final InputStream   in;
        private final int           keep;
        private final StringBuilder text = new StringBuilder();
    }
}
