package unnamed;

import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The activation state at one moment: the server's licence state with its time stamp, and the
 * versions of the active licences. Its signature is what the activation service checks.
 */
public class StateSnapshot {
    private LicenseState state;
    private int timestamp;
    private boolean changed;
    private final SortedSet<Integer> versions = new TreeSet<>();

    public void setState(final LicenseState state, final int timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }

    public LicenseState getState() {
        return this.state;
    }

    /** Set when licences were dropped because they did not match the product. */
    public void setChanged(final boolean changed) {
        this.changed = changed;
    }

    public void addVersion(final int version) {
        this.versions.add(version);
    }

    /** The versions of the active licences, comma-separated in ascending order. */
    public String getSignature() {
        final StringBuilder signature = new StringBuilder();
        for (final Integer version : this.versions) {
            if (signature.length() > 0) {
                signature.append(',');
            }
            signature.append(version);
        }
        return signature.toString();
    }

    public boolean needsSync() {
        return this.changed;
    }

    public boolean differsFrom(final StateSnapshot other) {
        return this.state != other.state || !this.versions.equals(other.versions);
    }

    /** Whether the state is known: the media library counts its content as complete only then. */
    public boolean isComplete() {
        return this.state != null;
    }

    public boolean isExpired() {
        return this.state == LicenseState.ENDED;
    }

    /** @return the text of the state file, or null if there is no state to keep. */
    public String serialize() {
        if (this.state == null && this.versions.isEmpty()) {
            return null;
        }
        return "state=" + Objects.toString(this.state, "") + "\ntimestamp=" + this.timestamp + "\nversions="
                + getSignature() + "\n";
    }
}
