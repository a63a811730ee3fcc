package unnamed;

/** The kind of column a browser shows its session in, known by name; a kind may refine a wider one. */
public final class ColumnType {
    private final String name;
    private final ColumnType parent;

    public ColumnType(String name, ColumnType parent) {
        assert Assertions.check(name != null);
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public ColumnType getParent() {
        return parent;
    }

    @Override
    public String toString() {
        return name;
    }
}
