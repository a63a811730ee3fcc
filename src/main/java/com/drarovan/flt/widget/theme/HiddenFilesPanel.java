/*
 * Builds a zero-padded "Hidden Files" settings panel styled from a theme context's style registry
 * and adds it to a panel host. create runs configure, which passes the "Dark" theme variant and
 * the "Hidden Files" section host to addTo, then calls initialize, then asserts that the resulting
 * state is valid.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Configurable;
import unnamed.Assertions;
import unnamed.StyleRegistry;
import unnamed.SettingsPanel;
import unnamed.PanelHost;

public class HiddenFilesPanel extends AbstractPairedThemeSetting implements Configurable {
    public static void addTo(final ThemeContext context, final PanelHost host) {
        final SettingsPanel hiddenFilesOption = buildHiddenFilesOption(context);
        host.addPanel(hiddenFilesOption);
    }

    private static SettingsPanel buildHiddenFilesOption(final ThemeContext context) {
        final SettingsPanel hiddenFilesPanel = SettingsPanel.create("Hidden Files", context);
        final StyleRegistry registry = context.getStyleRegistry();
        hiddenFilesPanel.getTitle().setStyle(registry.getTitleStyle());
        // Clears the focus info and all four paddings; the title style and background come from
        // the given context's registry.
        hiddenFilesPanel.setFocusInfo(null);
        hiddenFilesPanel.setLeftPadding(0);
        hiddenFilesPanel.setTopPadding(0);
        hiddenFilesPanel.setRightPadding(0);
        hiddenFilesPanel.setBottomPadding(0);
        hiddenFilesPanel.setBackground(registry.getPanelBackground());
        return hiddenFilesPanel;
    }

    public static HiddenFilesPanel create(ThemeContext context) {
        HiddenFilesPanel setting = new HiddenFilesPanel();
        setting.configure(context);
        setting.initialize();
        assert Assertions.isValid(setting.getState());
        return setting;
    }

    protected HiddenFilesPanel() {
    }

    protected final void configure(ThemeContext context) {
        // Styling uses the Dark variant, but the host is looked up in the original context's
        // sections.
        final ThemeContext darkContext = context.getThemeVariants().variant("Dark");
        final PanelHost panelHost = context.getSections().section("Hidden Files");
        addTo(
            darkContext,
            panelHost
        );
    }
}
