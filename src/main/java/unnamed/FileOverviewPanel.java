package unnamed;

import com.drarovan.base.io.FilePath;
import com.drarovan.flt.document.core.iface.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The files of the folder the browser's session is at, below the compact browser's results; the detailed overview
 * also lists hidden files. One entry may be selected.
 */
public class FileOverviewPanel extends Panel {
    private final Document document;
    private final boolean detailed;
    private final List<OverviewEntry> entries = new ArrayList<>();
    private FilePath path;
    private int selectedIndex = -1;

    public static FileOverviewPanel create(Document document, boolean detailed) {
        return new FileOverviewPanel(document, detailed);
    }

    protected FileOverviewPanel(Document document, boolean detailed) {
        this.document = document;
        this.detailed = detailed;
    }

    /** Shows the files of the folder at the path (none for null); the same path is listed again only on reload. */
    public void showPath(FilePath path, boolean reload) {
        boolean samePath = path == null ? this.path == null : this.path != null && path.getPath().equals(this.path.getPath());
        if (samePath && !reload) {
            return;
        }
        this.path = path;
        entries.clear();
        selectedIndex = -1;
        if (path != null) {
            File[] files = new File(path.getPath()).listFiles();
            if (files != null) {
                Arrays.sort(files, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
                for (File file : files) {
                    if (detailed || !file.isHidden()) {
                        entries.add(new OverviewEntry(file));
                    }
                }
            }
        }
    }

    public List<OverviewEntry> getEntries() {
        return entries;
    }

    public void select(int index) {
        selectedIndex = index;
    }

    public OverviewEntry getSelectedEntry() {
        return selectedIndex >= 0 && selectedIndex < entries.size() ? entries.get(selectedIndex) : null;
    }
}
