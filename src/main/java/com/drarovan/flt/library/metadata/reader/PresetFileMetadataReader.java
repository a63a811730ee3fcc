/*
 * A shared reader for preset files: canRead accepts non-folder files typed as u-he presets or a
 * VST3 preset format. read sends VST3 presets to a plug-in host of the native architecture in
 * metadata-only discovery; every other accepted file is parsed locally into a file holding one
 * preset.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.DeviceInfo;
import com.drarovan.flt.library.metadata.master.PresetFileMetadata;
import com.drarovan.flt.library.metadata.master.PresetMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import unnamed.Architecture;
import unnamed.DeviceType;
import unnamed.FileTypes;
import unnamed.ItemMetadata;
import unnamed.Vst3PresetFormat;

/**
 * Reads the presets of plug-in preset files: a u-he text preset from its metadata block, a .vstpreset through the
 * preset discovery of the plug-in host.
 */
public class PresetFileMetadataReader extends MetadataReader {
    private static final PresetFileMetadataReader INSTANCE = new PresetFileMetadataReader();

    public static PresetFileMetadataReader getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean canRead(FileHandle src) {
        return !src.isDirectory()
                && (src.getFileType() == FileTypes.uhePreset() || src.getFileType() instanceof Vst3PresetFormat);
    }

    @Override
    public ItemMetadata read(FileHandle src) throws CouldNotReadMetadataException {
        File file = src.getFile();
        if (src.getFileType() instanceof Vst3PresetFormat) {
            try {
                // Discovery works in the preset's own folder with no default device and reads
                // metadata only, not contained presets.
                return PluginHostConnection.openConnection(Architecture.getNative()).readDiscoveryFile(file,
                        new PresetDiscoveryRequest(DiscoveryMode.METADATA, file.getParentFile(), null), false, null);
            } catch (PluginHostException e) {
                throw new CouldNotReadMetadataException(e);
            }
        }
        unnamed.PresetMetadata preset;
        try {
            preset = unnamed.PresetMetadata.load(file);
        } catch (IOException e) {
            throw new CouldNotReadMetadataException(e);
        }
        // The preset name is the file name before its last dot, e.g. "Bass_01.h2p" gives
        // "Bass_01".
        String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
        PresetFileMetadata metadata = PresetFileMetadata.create(file);
        // The preset's tags are joined with ", ", and its device info gets the preset's device
        // name, the fixed text "u-he" and an empty list.
        metadata.addPreset(PresetMetadata.create(metadata, name, "", DeviceType.SAME_AS_DEVICE, name,
                String.join(", ", preset.getTags()), preset.getAuthor(), preset.getFallbackName(),
                DeviceInfo.create(preset.getDeviceName(), "u-he", DeviceType.SAME_AS_DEVICE, Collections.emptyList())));
        return metadata;
    }
}
