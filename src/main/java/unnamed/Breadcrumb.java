package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * The folders of a path side by side, with arrows between them, following the path as it changes. Where it is
 * clickable each folder is a button that filters by it.
 */
public class Breadcrumb extends LinearLayout {
    private PathModel path;
    private boolean clickable;

    public static Breadcrumb create(PathModel path, boolean clickable) {
        final Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.initOrientation(Orientation.HORIZONTAL);
        breadcrumb.finishInitialization();
        breadcrumb.path = path;
        breadcrumb.clickable = clickable;
        breadcrumb.rebuild();
        path.addListener(event -> breadcrumb.rebuild());
        return breadcrumb;
    }

    protected Breadcrumb() {
    }

    /** The breadcrumb is as wide as its folders, with the spacing's left and right space around them. */
    public void setWidth(Spacing spacing) {
        setMargins(spacing.getLeft(), getTopMargin(), spacing.getRight(), getBottomMargin());
        setWidth(SizeSpec.CONTENT);
    }

    /** The names of the folders shown. */
    public java.util.List<String> getNames() {
        final java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            names.add(path.get(i).getName());
        }
        return names;
    }

    private void rebuild() {
        for (final Object widget : new java.util.ArrayList<Object>(getWidgets())) {
            removeWidget((Widget) widget);
        }
        for (int i = 0; i < path.size(); i++) {
            final FolderModel folder = path.get(i);
            if (clickable) {
                final Folder button = Folder.createLabeled(folder.getName());
                button.getButton().bindTo(folder.getTarget());
                addWidget(button);
            } else {
                addWidget(Label.createText(folder.getName()));
            }
            if (i < path.size() - 1) {
                addWidget(Label.createText("\u2192"));
            }
        }
    }
}
