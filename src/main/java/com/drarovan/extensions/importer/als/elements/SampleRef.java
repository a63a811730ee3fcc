package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.file.SampleReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** The audio file of a clip: its absolute and set-relative path, and its length in samples. */
public class SampleRef extends XmlElement {

    public SampleRef(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("FileRef/Path")) {
            path = getStringAttribute(attribs, "Value");
        }
        else if (tag.equals("FileRef/RelativePath")) {
            relativePath = getStringAttribute(attribs, "Value");
        }
        else if (tag.equals("DefaultDuration")) {
            defaultDuration = getDoubleAttribute(attribs, "Value");
        }
        else if (tag.equals("DefaultSampleRate")) {
            defaultSampleRate = getDoubleAttribute(attribs, "Value");
        }
        else if (tag.endsWith("UserOnsets/UserOnset")) {
            onsets.add(getDoubleAttribute(attribs, "Time"));
        }
    }

    /** The file, found by its absolute path or else relative to the set; null when it is not there. */
    public SampleReference getSampleReference() {
        if (!path.isEmpty() && new File(path).isFile()) {
            return getFactory().createSampleReference(new File(path));
        }
        if (!relativePath.isEmpty()) {
            return getFactory().createSampleReference(new File(getImporter().getBaseDirectory(), relativePath));
        }
        return null;
    }

    public boolean hasDuration() {
        return defaultDuration > 0 && defaultSampleRate > 0;
    }

    /** Length of the file in seconds. */
    public double getDuration() {
        return defaultDuration / defaultSampleRate;
    }

    /** Onsets the user set in the file (seconds), or null when there are none. */
    public double[] getOnsets() {
        if (onsets.isEmpty()) {
            return null;
        }
        double[] result = new double[onsets.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = onsets.get(i);
        }
        return result;
    }

    private String path = "";
    private String relativePath = "";
    private double defaultDuration;
    private double defaultSampleRate;
    private final List<Double> onsets = new ArrayList<>();
}
