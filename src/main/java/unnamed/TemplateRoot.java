package unnamed;

/** The collection of the library holding the project templates (normal, demo or tutorial ones) that a browser tab shows. */
public interface TemplateRoot extends DocumentSession {
}
