package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.routing.AudioSource;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** An input routing of a track, such as "AudioIn/External/S0" or "AudioIn/Track.12/PostFxOut". */
public class Routing extends XmlElement {

    private static final String TRACK_PREFIX = "AudioIn/Track.";

    public Routing(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("Target")) {
            target = getStringAttribute(attribs, "Value");
        }
    }

    /** Whether the routing names an input at all. */
    public boolean hasSource() {
        return !target.isEmpty() && !target.endsWith("/None");
    }

    /** The track the routing takes its audio from, or null for an external input. */
    public AudioSource resolveSource(AlsImporter importer) {
        if (!target.startsWith(TRACK_PREFIX)) {
            return null;
        }
        int end = target.indexOf('/', TRACK_PREFIX.length());
        String id = target.substring(TRACK_PREFIX.length(), end < 0 ? target.length() : end);
        try {
            return importer.findTrack(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String target = "";
}
