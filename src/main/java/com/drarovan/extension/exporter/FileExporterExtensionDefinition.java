package com.drarovan.extension.exporter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Describes an extension that writes projects to files of some types. The program registers the
 * exporters it offers here and picks one by the extension of the file the user chooses.
 */
public abstract class FileExporterExtensionDefinition {
    private static final List<FileExporterExtensionDefinition> sRegistered = new ArrayList<>();

    public abstract UUID getId();

    public abstract String getName();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** The file extensions (without dot) this exporter writes. */
    public abstract String[] getSupportedFileExtensions();

    public abstract int getRequiredAPIVersion();

    public static synchronized void register(FileExporterExtensionDefinition definition) {
        for (final FileExporterExtensionDefinition registered : sRegistered) {
            if (registered.getId().equals(definition.getId())) {
                return;
            }
        }
        sRegistered.add(definition);
    }

    public static synchronized List<FileExporterExtensionDefinition> registered() {
        return new ArrayList<>(sRegistered);
    }

    /** The registered exporter that writes files with the extension, or null. */
    public static synchronized FileExporterExtensionDefinition forFileExtension(String extension) {
        for (final FileExporterExtensionDefinition definition : sRegistered) {
            for (final String supported : definition.getSupportedFileExtensions()) {
                if (supported.equalsIgnoreCase(extension)) {
                    return definition;
                }
            }
        }
        return null;
    }
}
