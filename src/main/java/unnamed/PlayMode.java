/*
 * Two play modes, each holding an int value from its constructor and a lowercase hyphenated name
 * returned by describe.
 */
package unnamed;

public enum PlayMode {
    ALWAYS_PLAY(0),
    ROUND_ROBIN(1);

    private final int value;

    PlayMode(int value) {
        this.value = value;
    }

    public String describe() {
        switch (this) {
            case ALWAYS_PLAY:
                return "always-play";
            case ROUND_ROBIN:
                return "round-robin";
            default:
                throw new IllegalStateException();
        }
    }
}
