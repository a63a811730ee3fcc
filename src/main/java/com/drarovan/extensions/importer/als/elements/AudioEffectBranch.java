/*
 * Collects one audio effect branch from the project XML. Matching child tags get a new element
 * object, which is pushed onto the importer so the nested content is parsed into it. connectTo
 * then copies the collected mixer and devices into a Chain.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.component.Chain;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

public class AudioEffectBranch extends XmlElement {

    public AudioEffectBranch(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        // The superclass sees every tag first; the branches below only add children for the three
        // paths named here.
        super.handleElement(tag, attribs);
        if(tag.equals("Name")) {
            name = new Name(getImporter());
            getImporter().pushElement(name);
        }
        else if(tag.equals("DeviceChain/AudioToAudioDeviceChain/Devices")) {
            devices = new Devices(getImporter());
            getImporter().pushElement(devices);
        }
        else if(tag.equals("MixerDevice")) {
            mixer = new MixerDevice(getImporter());
            getImporter().pushElement(mixer);
        }
    }
    
    /**
     * Expects both the MixerDevice and the Devices tags to have been parsed; until then the mixer
     * and devices fields are null.
     */
    public void connectTo(Chain chain) {
        mixer.applyTo(chain.getMixer());
        // forEachOrdered adds the devices to the chain in their stream order.
        getDevices().getDeviceStream().forEachOrdered(chain.getDeviceChain()::addDevice);
    }

    public Devices getDevices() {
        return devices;
    }

    private Name name;
    private Devices devices;
    private MixerDevice mixer;
}
