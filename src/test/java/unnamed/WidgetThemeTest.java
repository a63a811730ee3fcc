/*
 * Checks WidgetTheme.register on a new ExtensionHost: the widget_theme module must be a
 * WidgetTheme with 75 types, ThemeDependency01 first, and its dependencies must reach READY; a
 * second register keeps the same module. The second test writes a StyleRegistry of two colours and
 * one disabled style with ThemeFile.write and reads it back through the same
 * FloatWidgetThemeFileFormat. It then resolves panel styles from the result and checks that an
 * unknown style name and a changed first byte are refused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.flt.widget.theme.FloatWidgetThemeFileFormat;
import com.drarovan.flt.widget.theme.ThemeFile;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

class WidgetThemeTest {

    @Test
    void registerAddsTheModuleOnceAndRunsThePhasesOverItsDependencies() {
        ExtensionHost host = new ExtensionHost();
        WidgetTheme.register(host);
        PluginModule theme = host.findModule("widget_theme");
        assertTrue(theme instanceof WidgetTheme);
        assertEquals(75, theme.getTypes().size());
        assertSame(ThemeDependency01.instance, theme.getTypes().get(0));
        assertEquals(ThemeDependency.Phase.READY, ThemeDependency01.instance.getPhase());
        assertEquals(ThemeDependency.Phase.READY, ThemeDependency72.instance.getPhase());
        // a second register finds the module and leaves it
        WidgetTheme.register(host);
        assertSame(theme, host.findModule("widget_theme"));
        // initialize on a fresh ThemeDependency, one never taken through register, throws.
        assertThrows(IllegalStateException.class, new ThemeDependency("out of order") { }::initialize);
    }

    @Test
    void themeFileReadsBackWithTheSameStylesAndAPanelResolvesThem() throws Exception {
        // The format instance is shared; it is registered here only if nothing earlier did, so the
        // test works alone or after others.
        if (FloatWidgetThemeFileFormat.getInstance() == null) {
            FloatWidgetThemeFileFormat.register(new ExtensionHost());
        }
        FloatWidgetThemeFileFormat format = FloatWidgetThemeFileFormat.getInstance();
        StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Panel body", 40, 40, 40);
        styles.defineColor("Light Text", 214, 178, 0, 128);
        Style off = Style.create("Media Manager", null);
        off.setEnabled(false);
        styles.add(off);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ThemeFile.write(format, styles, out);

        StyleRegistry read = ThemeFile.read(format, new ByteArrayInputStream(out.toByteArray()));
        // Three styles come back: the two defined colours and Media Manager.
        assertEquals(3, read.getAllStyles().size());
        assertEquals(styles.getStyle("Light Text").getValue(), read.getStyle("Light Text").getValue());
        assertFalse(read.getStyle("Media Manager").isEnabled());

        LookSet looks = new LookSet();
        looks.add(new Look("Default"));
        PanelFactory panel = PanelFactory.create(new ThemeContext(read, looks));
        // The panel's box style takes the value defined for Panel body.
        assertEquals(styles.getStyle("Panel body").getValue(), panel.getBoxStyle().getValue());
        assertEquals("Light Text", panel.getTextStyle().getName());

        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> read.getStyle("Panel bdy"));
        assertTrue(unknown.getMessage().contains("Panel bdy"));
        byte[] notATheme = out.toByteArray();
        // toByteArray returns a fresh array, so zeroing its first byte leaves out untouched.
        notATheme[0] = 0;
        assertThrows(IncorrectMaginNumberException.class, () -> ThemeFile.read(format, new ByteArrayInputStream(notATheme)));
    }
}
