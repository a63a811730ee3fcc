package unnamed;

/** A source of the media library's template content. */
public interface TemplateSource {
}
