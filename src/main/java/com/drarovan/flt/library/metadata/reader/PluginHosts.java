package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.library.metadata.master.PluginFileInfo;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;

import java.io.File;

import unnamed.Architecture;
import unnamed.ArchitectureSupport;
import unnamed.LibraryReadException;

/** Starts plug-in host processes per architecture and reads plug-in files through them. */
public class PluginHosts {
    public static PluginHostCommandBuilder forArch(Architecture architecture) {
        return new PluginHostCommandBuilder(architecture);
    }

    /**
     * Reads the plug-ins of the file with the host of this machine's architecture, or with the host of another
     * architecture the system runs when the file is built for that one.
     */
    public static PluginFileMetadata readPlugins(PluginFormat format, File file) throws PluginHostException {
        Architecture nativeArchitecture = Architecture.getNative();
        try {
            return readPlugins(format, file, nativeArchitecture);
        } catch (UnsupportedArchitectureException e) {
            for (Architecture other : new Architecture[]{Architecture.X64, Architecture.X86, Architecture.ARM64}) {
                if (other != nativeArchitecture && ArchitectureSupport.isSupported(other)) {
                    try {
                        return readPlugins(format, file, other);
                    } catch (UnsupportedArchitectureException ignored) {
                        // try the next one
                    }
                }
            }
            throw e;
        }
    }

    static PluginFileMetadata readPlugins(PluginFormat format, File file, Architecture architecture)
            throws PluginHostException {
        PluginHostConnection connection = PluginHostConnection.openConnection(architecture);
        return connection.readPlugins(format, file, true, null);
    }

    /** Reads a preset discovery library (.pdlib) with its preset locations. */
    public static PluginFileInfo readFileInfo(File file, Architecture architecture) throws PluginHostException {
        PluginFileMetadata metadata = readPlugins(PluginFormat.PDLIB, file, architecture);
        if (!(metadata instanceof PluginFileInfo) || ((PluginFileInfo)metadata).getPluginDescriptors().isEmpty()) {
            throw new LibraryReadException("No preset discovery provider in " + file);
        }
        return (PluginFileInfo)metadata;
    }

    /** Ends the plug-in host processes of the calling thread. */
    public static void closeAll() {
        PluginHostConnection.closeAllConnections();
    }
}
