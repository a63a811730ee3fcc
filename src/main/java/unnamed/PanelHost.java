package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A section of a theme's settings (as "Hidden Files") that holds the settings panels added to it, in order. */
public class PanelHost {
    private final String name;
    private final List<SettingsPanel> panels = new ArrayList<>();

    public PanelHost(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void addPanel(SettingsPanel panel) {
        panels.add(panel);
    }

    public synchronized List<SettingsPanel> getPanels() {
        return Collections.unmodifiableList(new ArrayList<>(panels));
    }
}
