package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.component.Mixer;
import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/**
 * The mixer of a track or branch: volume (a gain factor), pan and the speaker switch (the inverse of mute); the
 * main track's mixer also holds the tempo and time signature of the set.
 */
public class MixerDevice extends XmlElement {

    public MixerDevice(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        super.handleElement(tag, attribs);
        if (tag.equals("Volume")) {
            volume = new FloatParameter(getImporter(), tag, null, Unit.LINEAR);
            getImporter().pushElement(volume);
        }
        else if (tag.equals("Pan") || tag.equals("Panorama")) {
            pan = new FloatParameter(getImporter(), tag, null, Unit.NONE);
            getImporter().pushElement(pan);
        }
        else if (tag.equals("Speaker")) {
            speaker = new BoolParameter(getImporter(), tag, null, true);
            getImporter().pushElement(speaker);
        }
        else if (tag.equals("Tempo")) {
            tempo = new FloatParameter(getImporter(), tag, getImporter().getTransport().getTempo(), Unit.BPM);
            getImporter().pushElement(tempo);
        }
        else if (tag.equals("TimeSignature")) {
            getImporter().pushElement(new TimeSignatureParameter(getImporter()));
        }
    }

    /** Binds the parameters read to the mixer's; their values are set in a later stage. */
    public void applyTo(Mixer mixer) {
        if (volume != null) {
            volume.setParameter(mixer.getVolume());
        }
        if (pan != null) {
            pan.setParameter(mixer.getPan());
        }
        if (speaker != null) {
            speaker.setParameter(mixer.getMute());
        }
    }

    private FloatParameter volume;
    private FloatParameter pan;
    private BoolParameter speaker;
    private FloatParameter tempo;
}
