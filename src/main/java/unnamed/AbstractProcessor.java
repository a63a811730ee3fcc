package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A processing block of a Nitro program that is an input or an output; it has one port for each type of its
 * {@link #getSignature() signature}.
 */
public abstract class AbstractProcessor {
    private final List<String> portTypes = new ArrayList<>();
    private boolean input;
    private boolean initialized;

    protected AbstractProcessor() {
    }

    public abstract String getSignature();

    protected abstract String describe();

    public boolean isInput() {
        return input;
    }

    protected void setInput(final boolean input) {
        this.input = input;
    }

    /** Makes the ports that the signature names. */
    protected void createPorts() {
        portTypes.clear();
        for (final String type : getSignature().trim().split("\\s+")) {
            if (!type.isEmpty()) {
                portTypes.add(type);
            }
        }
    }

    /** The IR types of the block's ports in order. */
    public List<String> getPortTypes() {
        return Collections.unmodifiableList(portTypes);
    }

    protected final void finishInit() {
        initialized = true;
    }

    public boolean isValidState() {
        return initialized && !portTypes.isEmpty();
    }

    @Override
    public String toString() {
        return describe();
    }
}
