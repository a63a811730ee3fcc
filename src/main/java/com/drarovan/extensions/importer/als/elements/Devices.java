package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.component.Device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/**
 * The devices of a chain. Live's own devices have no counterpart in the program, so their names are kept
 * (for reporting) and no device is made for them.
 */
public class Devices extends XmlElement {

    public Devices(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.indexOf('/') < 0) {
            deviceNames.add(tag);
        }
    }

    public Stream<Device> getDeviceStream() {
        return devices.stream();
    }

    /** The element names of the devices in the chain, in order. */
    public List<String> getDeviceNames() {
        return deviceNames;
    }

    private final List<Device> devices = new ArrayList<>();
    private final List<String> deviceNames = new ArrayList<>();
}
