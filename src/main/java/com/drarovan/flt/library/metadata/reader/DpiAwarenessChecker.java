/*
 * Answers whether a plugin binary is DPI aware for a device id and architecture, and stores each
 * answer in a FileCache under the given directory. The cache is built from a PresetFileCodec over
 * the supplied discoverer, a shared PresetFileChecker and a BooleanCodec. checkDpiAwareProcess
 * runs the plugin host's DPI check as a separate process and reads the answer from its exit code.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.ProcessException;
import com.drarovan.base.io.ProcessOptions;
import com.drarovan.base.io.ProcessResult;
import com.drarovan.base.io.ProcessRunner;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import unnamed.Diagnostics;
import unnamed.FileCache;
import unnamed.FileValidator;
import unnamed.PresetDiscoverer;
import unnamed.Architecture;
import unnamed.ObjectSerializer;
import unnamed.PlatformDetector;

class DpiAwarenessChecker {
    static final byte[] ON = new byte[]{1};
    static final byte[] OFF = new byte[]{0};
    private static final ObjectSerializer booleanCodec = new BooleanCodec();
    private static final FileValidator checker = new PresetFileChecker();
    private final FileValidator cache;

    public DpiAwarenessChecker(File dir, PresetDiscoverer invoker) {
        cache = new FileCache(1, dir,
                new PresetFileCodec(invoker), checker, booleanCodec);
    }

    public boolean isDpiAware(File file, String deviceId, Architecture machineCode) {
        try {
            return ((Boolean) cache.get(new PresetFileKey(file, deviceId, machineCode))).booleanValue();
        } catch (IOException e) {
            // A failed lookup is logged and reported as not DPI aware, so callers never see the
            // IOException.
            Diagnostics.logger.log("Error checking if plugin is DPI aware for " + file + " and device id " + deviceId, e);
            return false;
        }
    }

    static boolean checkDpiAwareProcess(File file, String deviceId, Architecture bitness) throws IOException {
        ProcessBuilder pb = PluginHosts.forArch(bitness).createDpiCheckProcess(deviceId, file);
        String libraryPath = System.getenv("DRAROVAN_PLUGIN_HOST_LIBRARY_PATH");
        // When this process has DRAROVAN_PLUGIN_HOST_LIBRARY_PATH set, the child does not inherit
        // it. On Linux its value becomes the child's LD_LIBRARY_PATH; on other platforms it is
        // just dropped.
        if (libraryPath != null) {
            final Map env = pb.environment();
            env.remove("DRAROVAN_PLUGIN_HOST_LIBRARY_PATH");
            if (PlatformDetector.isLinux()) {
                env.put("LD_LIBRARY_PATH", libraryPath);
            }
        }
        final ProcessOptions options = new ProcessOptions();
        // The host process gets a 20000 ms timeout, and each of its output and error buffers is
        // set to 2048.
        options.setTimeout(20000L);
        options.setOutputBufferSize(2048);
        options.setErrorBufferSize(2048);
        final ProcessResult result;
        try {
            result = ProcessRunner.run(pb, options);
        } catch (ProcessException e) {
            throw new IOException(e);
        }
        final int exitCode = result.getExitCode();
        // Exit code 0 means not aware and 1 means aware. Any other code, for example 2, raises
        // IOException, and so does a ProcessException from the run.
        if (exitCode == 0) {
            return false;
        } else if (exitCode == 1) {
            return true;
        } else {
            throw new IOException("Unexpected exit code returned: " + exitCode);
        }
    }

}
