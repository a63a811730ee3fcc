/*
 * Identifies a preset by file, name and format so the three can serve together as one map or cache
 * key. equals and hashCode use all three fields and accept a null name or file, and toString joins
 * the fields with slashes.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.File;

import unnamed.Architecture;

class PresetFileKey {

    final File file;

    final String name;

    final Architecture format;

    public PresetFileKey(File file, String name, Architecture format) {
        this.file = file;
        this.name = name;
        this.format = format;
    }

    @Override
    public int hashCode() {
        // This uses the usual 31-multiplier scheme, mixing name, file and format in order, with a
        // null field counting as 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((file == null) ? 0 : file.hashCode());
        result = prime * result + ((format == null) ? 0 : format.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PresetFileKey other = (PresetFileKey) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (file == null) {
            if (other.file != null)
                return false;
        } else if (!file.equals(other.file))
            return false;
        // The format is compared by reference, so two keys match only when they hold the same
        // Architecture object.
        if (format != other.format)
            return false;
        return true;
    }

    @Override
    public String toString() {
        // For example, file /presets/lib and name Lead give "/presets/lib/Lead/" followed by the
        // format's text; a null file throws here.
        return file.getPath() + "/" + name + "/" + format;
    }
}
