package unnamed;

/** A view that devices are chosen from (the command bar view). */
public interface DeviceSource {
}
