package unnamed;

/** A track of the session as listed in the browser, sorted by name. */
public class SessionItem implements ListItem {
    public String name;

    public SessionItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
