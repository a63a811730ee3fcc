package unnamed;

/** The content type of a clip file holding group content. */
public final class GroupContentType {
    private GroupContentType() {
    }

    public static ContentType getInstance() {
        return ContentType.GROUP_CLIP;
    }
}
