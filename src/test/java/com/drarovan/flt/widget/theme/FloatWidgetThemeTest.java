/*
 * Checks the float widget theme end to end. It covers registration under the widget theme module,
 * the count of styles, a theme file written to memory and read back, style lookup by name from a
 * panel, and style elements and dialog styles set and read by id. It also checks that listeners
 * hear a change only when a value actually changes and stop hearing once unbound. Unknown names
 * and ids must throw IllegalArgumentException.
 */
package com.drarovan.flt.widget.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import unnamed.ExtensionHost;
import unnamed.Listener2;
import unnamed.PanelFactory;
import unnamed.StyleRegistry;
import unnamed.ThemeContext;

class FloatWidgetThemeTest {

    @Test
    void theFloatThemeIsRegisteredOnTheWidgetThemeAndItsStylesReadBackFromAThemeFile() throws Exception {
        ExtensionHost host = new ExtensionHost();
        FloatWidgetTheme2.register(host);
        assertSame(host.findModule("widget_theme"), host.getFeature("float_widget_theme").getParent());
        assertEquals(21, FloatWidgetTheme.INSTANCE.getStyles().size());

        // the theme's data: its styles written to a theme file read back the same, and a panel resolves them by name
        FloatWidgetThemeData data = (FloatWidgetThemeData) FloatWidgetTheme.INSTANCE.getDefaultContext();
        StyleRegistry styles = data.getStyleRegistry();
        // One colour is defined with three components and one with four, so the written file holds
        // both forms.
        styles.defineColor("Panel body", 40, 40, 40);
        styles.defineColor("Light Text", 214, 178, 0, 128);
        // The file format is registered only when it is not already, since its instance is static
        // and may remain from an earlier test.
        if (FloatWidgetThemeFileFormat.getInstance() == null) {
            FloatWidgetThemeFileFormat.register(host);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ThemeFile.write(FloatWidgetThemeFileFormat.getInstance(), styles, out);
        // The styles are written to a byte array and read back from it, so nothing touches the
        // disk.
        StyleRegistry read = ThemeFile.read(FloatWidgetThemeFileFormat.getInstance(), new ByteArrayInputStream(out.toByteArray()));
        PanelFactory panel = PanelFactory.create(new ThemeContext(read, data.getLooks()));
        // The panel's box style must carry the value defined for "Panel body", which shows that
        // the registry read back resolves by name.
        assertEquals(styles.getStyle("Panel body").getValue(), panel.getBoxStyle().getValue());
        // A misspelled name must throw, and the message must name the style that was asked for.
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> read.getStyle("Panel bdy"));
        assertTrue(unknown.getMessage().contains("Panel bdy"));

        // the theme's elements are set and read by their setting id; an id the theme does not hold is reported
        ValueEventTimelineStyleState timeline = new ValueEventTimelineStyleState();
        // Setting id 9595 stores the very object given; id 9614 is not held by the theme and must
        // throw.
        FloatWidgetTheme.INSTANCE.setStyleElement(data, 9595, timeline);
        assertSame(timeline, FloatWidgetTheme.INSTANCE.getStyleElement(data, 9595));
        assertThrows(IllegalArgumentException.class, () -> FloatWidgetTheme.INSTANCE.getStyleElement(data, 9614));
    }

    @Test
    void aDialogStyleIsSetAndHeardByItsKeyAndAKeyOfNoDialogStyleIsAnError() {
        FloatDialogStyles group = FloatDialogStyles.INSTANCE;
        DialogStyleSet set = (DialogStyleSet) group.createStyleValue();
        unnamed.DialogStyle about = unnamed.DialogStyle.create("About", new Theme(new StyleRegistry()));
        List<Object> heard = new ArrayList<>();
        Listener2 listener = heard::add;
        group.setStyleListener(set, group.aboutDialogStyle().getId(), listener);

        // The same About style is set twice under key 9416, and the listener must hear only the
        // first, so an unchanged value sends no event.
        group.setStyleField(set, 9416, about);
        group.setStyleField(set, 9416, about);

        assertSame(about, set.getAboutStyle());
        assertSame(about, group.getStyleByKey(set, 9416));
        assertEquals(1, heard.size());
        // Once setStyleValue is given the listener for key 9416, setting another About style
        // through setStyleReference must add no event, and heard stays at one.
        group.setStyleValue(set, 9416, listener);
        group.setStyleReference(set, 9416, unnamed.DialogStyle.create("About 2", new Theme(new StyleRegistry())));
        assertEquals(1, heard.size());
        // Key 9419 is not a dialog style key, so lookup must throw.
        assertThrows(IllegalArgumentException.class, () -> group.getStyleByKey(set, 9419));
    }

    @Test
    void aListenerBoundToAThemeElementHearsItsChangesUntilItIsUnbound() {
        FloatWidgetThemeData data = FloatWidgetTheme.INSTANCE.createThemeData();
        List<Object> heard = new ArrayList<>();
        Listener2 listener = heard::add;

        // Binding then applying a default must give exactly one event; after unbinding, the same
        // apply must give none.
        FloatWidgetTheme.INSTANCE.bindModelEvent(data, 9601, listener);
        FloatWidgetTheme.INSTANCE.applyModelElementDefault(data, 9601, new MainToolBarStyle());
        assertEquals(1, heard.size());

        FloatWidgetTheme.INSTANCE.unbindModelEvent(data, 9601, listener);
        FloatWidgetTheme.INSTANCE.applyModelElementDefault(data, 9601, new MainToolBarStyle());
        assertEquals(1, heard.size());
    }
}
