package unnamed;

/** The arrangements tab: the projects folder of the library, whose projects hold the arrangements. */
class ArrangementsTabKind extends LibraryItemTabKind {

    @Override
    public String getName() {
        return "arrangements";
    }

    @Override
    public Class getDataClass() {
        return ProjectCollection.class;
    }
}
