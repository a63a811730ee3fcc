/*
 * Shows one package group as a single text label that the factory builds once.
 */
package unnamed;

import com.drarovan.flt.packaging.manager.PackageGroup;

/** The details of a package: its name, its version and whether it is installed. */
public class PackageDetails extends UiComponent {
    private final PackageGroup group;

    protected PackageDetails(PackageGroup group) {
        this.group = group;
    }

    public static PackageDetails create(PackageGroup group) {
        PackageDetails details = new PackageDetails(group);
        // An empty version adds nothing, so no space is left over: "Synth" with version "1.2"
        // gives "Synth 1.2".
        String version = group.getVersion().isEmpty() ? "" : " " + group.getVersion();
        // Only a package that is not installed gets the localized note in parentheses.
        details.setContent(TextLabel.create(group.getName() + version
                + (group.isInstalled() ? "" : " (" + Localization.get("packages.not_installed") + ")")));
        return details;
    }

    public PackageGroup getGroup() {
        return group;
    }
}
