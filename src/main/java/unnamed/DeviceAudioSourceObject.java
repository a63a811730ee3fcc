package unnamed;

/** The audio source of a device (a side chain input) as a preset of a document holds it. */
public class DeviceAudioSourceObject extends ModelObject {
    public DeviceAudioSourceObject() {
    }
}
