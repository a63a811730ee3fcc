package unnamed;

/** The scales tab: the library's scales (none of the library's collections holds them yet). */
class ScalesTabKind extends LibraryItemTabKind {

    /** An item of the library that the scales tab shows. */
    interface ScaleContent extends ControlTarget {
    }

    @Override
    public String getName() {
        return "scales";
    }

    @Override
    public Class getDataClass() {
        return ScaleContent.class;
    }
}
