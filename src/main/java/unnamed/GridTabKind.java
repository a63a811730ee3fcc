package unnamed;

/** The grid tab: the library's grid patches (none of the library's collections holds them yet). */
class GridTabKind extends LibraryItemTabKind {

    /** An item of the library that the grid tab shows. */
    interface GridContent extends ControlTarget {
    }

    @Override
    public String getName() {
        return "grid";
    }

    @Override
    public Class getDataClass() {
        return GridContent.class;
    }
}
