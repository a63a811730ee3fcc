package unnamed;

/** The settings of the activation service: the address of its licence server. */
public final class ActivationProperties {
    private final String serverUrl;

    public ActivationProperties(final String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }
}
