/*
 * Checks two theme pieces. The first is the dialog style set, which is built from a theme's named
 * styles and then looked up by name. The second is the value-event timeline style type, whose
 * fields are set and listened to through numeric ids on a separate state object. The first test
 * fills a StyleRegistry with every style the set needs, then leaves one out to see creation fail.
 * The second test chains a section context under a theme context, builds two curve point styles
 * from it, and drives one listener through a set, a repeated set and a copy.
 */
package com.drarovan.flt.widget.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import unnamed.ButtonStyle;
import unnamed.Listener2;
import unnamed.ObjectValue;
import unnamed.Style;
import unnamed.StyleRegistry;

class ThemeStyleSetsTest {

    /**
     * Every one of these colors, plus the "Alert Button" button style, must be in the registry for
     * DialogStyleSet.create to succeed; the second half of the test leaves one out to prove it.
     */
    private static final String[] DIALOG_STYLES = { "Alert Title", "Alert Regular", "Alert Bold", "Alert Background",
        "Alert Focus", "Editor Background", "Grid Background", "Browser Background", "Section Background",
        "Section Focus" };

    @Test
    void theDialogStylesAreMadeFromTheThemeAndFoundByName() {
        StyleRegistry styles = new StyleRegistry();
        for (String name : DIALOG_STYLES) {
            styles.defineColor(name, 30, 30, 30);
        }
        // The activation style is expected to hand back this very instance as its button style,
        // not an equal one.
        styles.add(new ButtonStyle("Alert Button") { });

        DialogStyleSet set = DialogStyleSet.create(new Theme(styles));

        unnamed.DialogStyle activation = set.getActivationStyle();
        assertSame(activation, set.getStyle("Activation"));
        assertSame(styles.getStyle("Alert Button"), activation.getButtonStyle());
        assertSame(styles.getStyle("Alert Background"), activation.getBackground().getStyle());
        // The focus payload is the background object itself, so assertSame holds rather than a
        // mere style match.
        assertSame(activation.getBackground(), activation.getFocusPayload());
        assertTrue(activation.getBoldTextStyle().getFont().isBold());
        // Fixed paddings built into the set: 8 above the popup browser frame and 6 below a
        // section.
        assertEquals(8, set.getPopupBrowserStyle().getFrameBox().getPadding().getTop());
        assertSame(set.getDefaultDialogStyle(), set.getAboutStyle());
        assertEquals(6, set.getSectionStyle().getPadding().getBottom());
        // The name is misspelled on purpose; the exception message must carry the unknown name so
        // the bad lookup can be traced.
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> set.getStyle("Activaton"));
        assertTrue(unknown.getMessage().contains("Activaton"));
        // a theme that lacks a style the dialogs are made with is reported by the style's name
        StyleRegistry partial = new StyleRegistry();
        for (String name : DIALOG_STYLES) {
            if (!name.equals("Editor Background")) {
                partial.defineColor(name, 30, 30, 30);
            }
        }
        partial.add(new ButtonStyle("Alert Button") { });
        // Creation throws as soon as a required style is absent, and names that style in the
        // message.
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class,
            () -> DialogStyleSet.create(new Theme(partial)));
        assertTrue(missing.getMessage().contains("Editor Background"));
    }

    @Test
    void aValueEventStyleIsSetThroughItsBindingSlotAndHeardOnlyOnItsOwnState() {
        StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Automation", 255, 0, 0);
        styles.defineColor("Expression", 0, 0, 255);
        // The theme context holds the activation styles, and section is a child context that takes
        // theme as its parent.
        WidgetContext theme = new WidgetContext(styles);
        theme.setActivationStyle(new WidgetContext.ActivationStyles(Style.create("Invoke", ObjectValue.WHITE)));
        WidgetContext section = new WidgetContext(styles, theme);
        CurvePointStyle automation = CurvePointStyle.create(section, styles.getStyle("Automation"), "Automation Curve");
        CurvePointStyle expression = CurvePointStyle.create(section, styles.getStyle("Expression"), "Expression Curve");
        ValueEventTimelineStyles type = ValueEventTimelineStyles.INSTANCE;
        ValueEventTimelineStyleState state = new ValueEventTimelineStyleState();
        List<Object> heard = new ArrayList<>();
        Listener2 listener = heard::add;
        // The listener is tied to one field of this state only, by the id the type reports for the
        // current atom value style.
        type.addListener(state, type.getCurrentAtomValueStyle().getId(), listener);

        type.setStyleValue(state, 9629, automation);
        // Setting an equal value a second time must not fire again, which is why exactly one event
        // is heard.
        type.setStyleValue(state, 9629, automation);

        assertSame(automation, state.getCurrentAtomValueStyle());
        // One set through this slot is seen by both getCurrentAtomValueStyle and getPrimary.
        assertSame(automation, state.getPrimary());
        assertEquals(1, heard.size());
        // a copy holds the same styles but not the listeners
        ValueEventTimelineStyleState copy = state.copy();
        assertSame(automation, copy.getCurrentAtomValueStyle());
        // Changing the copy leaves the original's value as it was and reaches none of the
        // original's listeners, so heard stays at one.
        type.setStyleValue(copy, 9629, expression);
        assertSame(automation, state.getCurrentAtomValueStyle());
        assertEquals(1, heard.size());
        // 9634 is no field of the type
        assertThrows(IllegalArgumentException.class, () -> type.getStyleField(state, 9634));
    }
}
