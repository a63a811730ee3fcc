/*
 * Builds command lines that start the plugin host executable for one target architecture, either
 * for metadata runs or for DPI checks. Each call locates the executable again through HostLocator.
 * On an ARM Mac the path is prefixed with /usr/bin/arch to pick the slice to launch. Each command
 * is logged, and its ProcessBuilder is returned unstarted.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.File;

import org.apache.commons.lang.ArrayUtils;

import unnamed.Architecture;
import unnamed.ArchUtils;
import unnamed.CommandLineFormatter;
import unnamed.Diagnostics;
import unnamed.HostLocator;
import unnamed.HostSettings;
import unnamed.InstallLayout;
import unnamed.Architecture;
import unnamed.PlatformDetector;

public class PluginHostCommandBuilder {
    private Architecture arch;

    public PluginHostCommandBuilder(Architecture arch) {
        this.arch = arch;
    }

    private File getPluginHostFile() {
        final Architecture targetArch;
        // X86, X64 and ARM64 map to themselves; any other value falls back to
        // Architecture.defaultArch().
        switch (arch) {
            case X86:
                targetArch = Architecture.X86;
                break;
            case X64:
                targetArch = Architecture.X64;
                break;
            case ARM64:
                targetArch = Architecture.ARM64;
                break;
            default:
                targetArch = Architecture.defaultArch();
        }

        return HostLocator.instance().locate(InstallLayout.current(), targetArch,
                targetArch.getName(), HostSettings.current());
    }

    private String[] getPluginHostCommand() {
        return getArchCommand(getPluginHostFile());
    }

    private String[] getArchCommand(File executablePath) {
        final Architecture currentArchitecture = PlatformDetector.currentArch();

        String archCommand = executablePath.getAbsolutePath();
        // Applies only on a Mac running on ARM: an arch for which ArchUtils.isX64 is true runs
        // under -x86_64, and every other arch runs under -arm64. Elsewhere the command is just the
        // absolute path.
        if (PlatformDetector.isMac() && currentArchitecture.isArm()) {
            if (ArchUtils.isX64(this.arch)) {
                return new String[]{"/usr/bin/arch", "-x86_64", archCommand};
            } else {
                return new String[]{"/usr/bin/arch", "-arm64", archCommand};
            }
        }

        return new String[]{archCommand};
    }

    public ProcessBuilder createProcess(int tracker, int pluginSlot, int deviceSlot) {
        // The plugin slot goes before the tracker, unlike the parameter order: createProcess(5, 2,
        // 7) yields the host command, "metadata", "2", "5", "7".
        String[] args = new String[]{"metadata", String.valueOf(pluginSlot), String.valueOf(tracker),
                String.valueOf(deviceSlot)};
        String[] command = (String[]) ArrayUtils.addAll(getPluginHostCommand(), args);

        String commandString = CommandLineFormatter.format(command);
        Diagnostics.logger.log("Starting plugin host process with command: " + commandString);
        return new ProcessBuilder(command);
    }

    public String getPluginHostPath() {
        File pluginHostFile = getPluginHostFile();
        return pluginHostFile.getAbsolutePath();
    }

    public ProcessBuilder createDpiCheckProcess(String heapFilename, File binaryFile) {
        File executablePath = getPluginHostFile();
        String[] args = new String[]{"check-dpi-aware", heapFilename, binaryFile.getAbsolutePath()};
        String[] command = (String[]) ArrayUtils.addAll(getArchCommand(executablePath), args);

        String commandString = CommandLineFormatter.format(command);
        Diagnostics.logger.log("Starting plugin host process with command: " + commandString);

        ProcessBuilder builder = new ProcessBuilder(command);
        // The DPI check runs with the host's own directory as its working directory, while
        // createProcess keeps the current process's directory.
        builder.directory(executablePath.getParentFile());

        return builder;
    }
}
