package unnamed;

/** The folders of a path, from the outermost to the innermost, as a breadcrumb shows them. */
public interface BreadcrumbModel {
    int size();

    FolderModel get(int index);
}
