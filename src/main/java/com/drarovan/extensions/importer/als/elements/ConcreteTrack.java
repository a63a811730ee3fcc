/*
 * Reads a track element of a set. handleElement keeps the Name and DeviceChain readers it pushes,
 * and pushes an AutomationEnvelope reader for each envelope. finish adds the track to its group at
 * once but defers name, mixer and devices to the APPLY_TRACK_SETTINGS stage. Subclasses must
 * assign track before finish runs, since both steps use it, and DeviceChain fills sourceRouting.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;
import unnamed.ImportStage;

/**
 * A track of a set. Subclasses make the project's track; it joins its group when its element ends, and its
 * settings (name, mixer, devices, input) are applied once all tracks are known.
 */
public class ConcreteTrack extends XmlElement {

    public ConcreteTrack(AlsImporter importer, TrackGroup groupTrack, String id) {
        super(importer);
        this.groupTrack = groupTrack;
        this.id = id;
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("Name")) {
            name = new Name(getImporter());
            getImporter().pushElement(name);
        }
        else if (tag.equals("DeviceChain")) {
            deviceChain = new DeviceChain(getImporter(), this);
            getImporter().pushElement(deviceChain);
        }
        else if (tag.equals("AutomationEnvelopes/Envelopes/AutomationEnvelope")) {
            getImporter().pushElement(new AutomationEnvelope(getImporter()));
        }
    }

    @Override
    public void finish() throws IOException {
        addToGroup();
        // The settings run only when that stage is reached, by which time the track already sits
        // in its group.
        runInStage(this::applyTrackSettings, ImportStage.APPLY_TRACK_SETTINGS);
    }

    protected void addToGroup() {
        groupTrack.addTrack(track);
    }

    protected void applyTrackSettings() {
        // Name or DeviceChain stays null when its tag was absent, and the settings it would carry
        // are then skipped.
        if (name != null) {
            track.setName(name.getName());
        }
        if (deviceChain != null) {
            if (deviceChain.getMixer() != null) {
                deviceChain.getMixer().applyTo(track.getMixer());
            }
            if (deviceChain.getDevices() != null) {
                // forEachOrdered keeps the chain's device order on the project track.
                deviceChain.getDevices().getDeviceStream().forEachOrdered(track.getDeviceChain()::addDevice);
            }
        }
    }

    public Track getTrack() {
        return track;
    }

    public DeviceChain getDeviceChain() {
        return deviceChain;
    }

    public String getId() {
        return id;
    }

    protected Track track;
    protected Routing sourceRouting;
    private final TrackGroup groupTrack;
    private final String id;
    private Name name;
    private DeviceChain deviceChain;
}
