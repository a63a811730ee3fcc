/*
 * Builds a template source over one folder of templates: the title, folder and media library go to
 * the sort key base, together with the template content type.
 */
package unnamed;

import java.io.File;

/** The templates folder of the installed packages. */
public class TemplateCollection extends SortKey implements TemplateSource {
    protected TemplateCollection(String title, File directory, MediaLibrary library) {
        super(library, title, ContentType.TEMPLATE, true, directory);
    }

    public static TemplateCollection create(String title, File directory, MediaLibrary library) {
        return new TemplateCollection(title, directory, library);
    }
}
