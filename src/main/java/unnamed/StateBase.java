package unnamed;

/** What is saved of a control of a hardware surface for the program's view of it: which control it is. */
public class StateBase {
    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }
}
