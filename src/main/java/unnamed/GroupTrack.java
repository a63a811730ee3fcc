package unnamed;

/** A group track of the session; group tracks are listed before the other tracks, folded groups first. */
public class GroupTrack extends SessionItem {
    private final State state = new State();

    public GroupTrack(String name) {
        super(name);
    }

    public State trackState() {
        return state;
    }

    public static class State {
        private boolean folded;

        public boolean isFolded() {
            return folded;
        }

        public void setFolded(boolean folded) {
            this.folded = folded;
        }
    }
}
