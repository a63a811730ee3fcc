/*
 * Reads a track's device chain element. It pushes a reader for each child it knows and keeps the
 * mixer, sequencer and devices readers for the owning ConcreteTrack to query later. The input
 * routing reader is stored straight into that track's sourceRouting field instead.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** The device chain of a track: its input routing, mixer, arrangement (main sequencer) and devices. */
public class DeviceChain extends XmlElement {

    public DeviceChain(AlsImporter importer, ConcreteTrack track) {
        super(importer);
        this.track = track;
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("AudioInputRouting")) {
            track.sourceRouting = new Routing(getImporter());
            getImporter().pushElement(track.sourceRouting);
        }
        else if (tag.equals("Mixer")) {
            mixer = new MixerDevice(getImporter());
            getImporter().pushElement(mixer);
        }
        else if (tag.equals("MainSequencer")) {
            sequencer = new MainSequencer(getImporter(), track);
            getImporter().pushElement(sequencer);
        }
        else if (tag.equals("DeviceChain/Devices")) {
            devices = new Devices(getImporter());
            getImporter().pushElement(devices);
        }
    }

    /** Live's monitoring: 0 in, 1 auto, 2 off. */
    public int getMonitoringMode() {
        // Without a MainSequencer element the mode is 1 (auto), the same default MainSequencer
        // itself starts with.
        return sequencer != null ? sequencer.getMonitoringMode() : 1;
    }

    public MixerDevice getMixer() {
        return mixer;
    }

    public Devices getDevices() {
        return devices;
    }

    private final ConcreteTrack track;
    private MixerDevice mixer;
    private MainSequencer sequencer;
    private Devices devices;
}
