/*
 * Shows the package manager's source folder as a label, and changes that folder through choose,
 * which updates the manager and then the label.
 */
package unnamed;

import com.drarovan.flt.packaging.manager.PackageManager;

import java.io.File;

/** Picks the folder whose content package archives the package manager offers. */
public class PackageSourceChooser extends UiComponent {
    private final PackageManager manager;

    protected PackageSourceChooser(PackageManager manager) {
        this.manager = manager;
    }

    public static PackageSourceChooser create(PackageManager manager) {
        PackageSourceChooser chooser = new PackageSourceChooser(manager);
        File source = manager.getSourceDir();
        // A manager with no source folder yet shows an empty label.
        chooser.setContent(TextLabel.create(source == null ? "" : source.getPath()));
        return chooser;
    }

    public void choose(File folder) {
        // The manager is changed first; the content is the TextLabel that create set.
        manager.setSourceDir(folder);
        ((TextLabel) getContent()).setText(folder.getPath());
    }
}
