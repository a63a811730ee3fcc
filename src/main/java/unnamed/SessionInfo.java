package unnamed;

/** A session that the activation server granted to this computer. */
public final class SessionInfo {
    private final String sessionId;

    public SessionInfo(final String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return this.sessionId;
    }
}
