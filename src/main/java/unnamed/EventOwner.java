package unnamed;

/** Owns the adapters and forwarders that pass events on to it. */
public interface EventOwner {
}
