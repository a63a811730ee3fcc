package com.drarovan.flt.library.metadata.reader;

/** Device info sent on its own (not as an object of a preset database). */
class DeviceInfoReference extends PresetMetadataDeserializer {
}
