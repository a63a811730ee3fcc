package unnamed;

/** The model type of the named documents (a kind of document with its name, label, category and extension). */
public final class DocumentKind extends ObjectType {
    public static final DocumentKind INSTANCE = new DocumentKind();

    private DocumentKind() {
        super("named_document", 0);
        setSuperType(ObjectType.ROOT);
    }

    @Override
    public Class getObjectClass() {
        return NamedDocument.class;
    }
}
