package unnamed;

/** A named look of a theme that styled panels take (for example "Default"). */
public class Look {
    private final String name;

    public Look(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
