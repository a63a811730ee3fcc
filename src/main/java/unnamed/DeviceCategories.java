package unnamed;

/** Names of the device categories presets are filed under. */
public class DeviceCategories {
    public static final String[] NAMES = {"Bass", "Bell", "Chip", "Choir", "Delay", "Distortion", "Drone", "Drums",
            "Dynamics", "EQ", "FX", "Filter", "Guitar", "Keyboards", "Lead", "Mallet", "Modulation", "Organ", "Pad",
            "Percussion", "Piano", "Pipe", "Plucks", "Reverb", "Strings", "Synth", "Winds"};
}
