/*
 * Exercises theme sections that derive styles from a StyleRegistry through a WidgetContext: curve
 * point styles, loop region states, a timeline set and mixer send knobs. Derived styles are
 * registered in the same registry under names built from a base name and looked up again by those
 * names. Each test also checks one failure path: a missing activation style, a missing named style
 * or missing knob variants.
 */
package com.drarovan.flt.widget.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import unnamed.ObjectValue;
import unnamed.Style;
import unnamed.StyleRegistry;

class ThemeSectionTest {

    @Test
    void aCurveStyleDerivesItsColorsFromItsBaseStyleAndTheThemesInvokeAction() {
        StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Automation", 255, 0, 0);
        // The section has no activation style of its own; it is built on theme, which has one.
        WidgetContext theme = new WidgetContext(styles);
        theme.setActivationStyle(new WidgetContext.ActivationStyles(Style.create("Invoke", ObjectValue.WHITE)));
        WidgetContext section = new WidgetContext(styles, theme);

        // The curve keeps the name "Automation Curve", but the derived colors are registered under
        // the base style's name "Automation", as the lookups below show.
        CurvePointStyle curve = CurvePointStyle.create(section, styles.getStyle("Automation"), "Automation Curve");

        assertTrue(curve.getStyles());
        assertEquals(7, curve.getComponents().size());
        assertEquals("Automation Curve", curve.getName());
        ObjectValue pointFill = styles.getStyle("Automation Point Fill").getColor();
        // The point fill is the red base blended 0.3 toward black. The expected value uses the
        // same blend call, and only the red channel is compared, within 1e-6.
        assertEquals(new ObjectValue(1f, 0f, 0f).blend(ObjectValue.BLACK, 0.3f).getRed(), pointFill.getRed(), 1e-6);
        ObjectValue curveFill = styles.getStyle("Automation Curve Fill").getColor();
        // The curve fill is the red base blended 0.7 toward white, checked on the green channel.
        assertEquals(new ObjectValue(1f, 0f, 0f).blend(ObjectValue.WHITE, 0.7f).getGreen(), curveFill.getGreen(), 1e-6);
        // the thin shape draws half as wide as the point shape
        ShapeStyle thin = (ShapeStyle) curve.getComponents().get(4);
        assertEquals(ShapeStyle.DEFAULT_STROKE_WIDTH / 2.0f, thin.getStrokeWidth(), 0.0f);
        // a theme without activation styles cannot color curves
        assertThrows(IllegalStateException.class,
            () -> CurvePointStyle.create(new WidgetContext(styles), styles.getStyle("Automation"), "Other"));
    }

    @Test
    void aLoopRegionAddsItsColorsAndANormalAndSelectedState() {
        StyleRegistry styles = new StyleRegistry();
        LoopRegionThemeBase loop = new LoopRegionThemeBase();
        // The registry starts empty; this call defines the region styles with names built from the
        // prefix "Loop".
        loop.addLoopRegionColors(new WidgetContext(styles), "Loop");

        assertEquals(2, loop.getStatePairs().size());
        // Pair 0 is the normal state and pair 1 the selected state, and both take their styles
        // from the registry by name.
        assertSame(styles.getStyle("Loop Region Stroke"), loop.getStatePair(0).getStroke());
        assertSame(styles.getStyle("Loop Region Selected Fill"), loop.getStatePair(1).getFill());
        // a state it has no styles for falls back to the normal state
        assertSame(loop.getStatePair(0), loop.getStatePair(5));
    }

    @Test
    void aTimelineSetTakesItsStylesFromTheThemeAndMakesItsSelectionPaints() {
        StyleRegistry styles = new StyleRegistry();
        // These 26 names all get the same color; only their presence matters to the timeline set.
        for (String name : new String[] { "Top Level Timeline Background", "Dark Timeline Background",
                "Light Timeline Background", "Irrelevant Timeline Background", "Irrelevant Timeline Overlay",
                "Timeline Background Pattern", "Timeline Tooltip Background", "Timeline Tooltip Text",
                "Timeline Primary Grid", "Timeline Secondary Grid", "Timeline Cue Marker", "Insert preview time",
                "Time Selection Fill", "Time Selection Stroke", "Time Selection Standby Fill",
                "Time Selection Standby Stroke", "Time Selection Across All Lanes Fill",
                "Time Selection Across All Lanes Stroke", "Time Selection Cursor Stroke",
                "Time Selection Standby Cursor Stroke", "Loop Region Background", "Time Selection Implicit Fill",
                "Time Selection Not Selected Fill", "Time Selection Not Selected Stroke",
                "Time Selection Inactive Fill", "Time Selection Inactive Stroke" }) {
            styles.defineColor(name, 10, 20, 30);
        }
        // The playhead is set on the registry separately, not as one of the named colors.
        styles.setPlayheadStyle(Style.create("Playhead", ObjectValue.WHITE));
        Theme theme = new Theme(styles);
        // The palette takes a panel style, a timeline style and null as its third entry.
        theme.setPalette(new unnamed.ThemePalette(Style.create("Panel", ObjectValue.BLACK),
            Style.create("Timeline", ObjectValue.BLACK), null));

        TimelineThemeSet timeline = TimelineThemeSet.create(theme, "arranger");

        assertTrue(timeline.isConsistent());
        assertSame(styles.getStyle("Time Selection Fill"), timeline.getSelectionPaint().getFillColor());
        assertTrue(timeline.getSelectionPaint().isActive());
        // The implicit selection strokes with the plain "Time Selection Stroke"; among the names
        // above, only the fill has an implicit variant.
        assertSame(styles.getStyle("Time Selection Stroke"), timeline.getImplicitSelectionPaint().getStrokeColor());
        assertSame(styles.getPlayheadStyle(), timeline.getStyle(TimelineThemeSetBase.Role.PLAYHEAD));
        assertEquals("Control Panel", timeline.getControlPanel().getName());
        // a theme that lacks a timeline style is reported by the style's name
        Theme empty = new Theme(new StyleRegistry());
        // Sharing the palette leaves the missing named styles as the only thing that can make
        // create fail.
        empty.setPalette(theme.getPalette());
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class,
            () -> TimelineThemeSet.create(empty, "arranger"));
        assertTrue(missing.getMessage().contains("Top Level Timeline Background"));
    }

    @Test
    void theMixerSendStyleTakesTheViewAndTheFourSendKnobsDerivedFromTheDefaultKnob() {
        StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Send (pre) value color", 0, 200, 0);
        styles.defineColor("Send (post) value color", 0, 0, 200);
        WidgetContext context = new WidgetContext(styles);
        // The context's one component is named "View", which the send style picks up as its value.
        context.getComponents().add(new unnamed.ThemeValue("View"));
        unnamed.KnobStyle defaultKnob = new unnamed.KnobStyle("default", Style.create("Knob", ObjectValue.WHITE));
        context.getKnobStyles().add(defaultKnob);
        // Before the variants are added, the knob styles hold only the default knob, and create
        // refuses.
        assertThrows(IllegalArgumentException.class, () -> MixerSendStyle.create(context));

        // Adds the send knob variants to the same list that create reads.
        MixerSendStyle.addSendKnobVariants(context, context.getKnobStyles());
        MixerSendStyle sends = MixerSendStyle.create(context);

        assertEquals("View", sends.getValue().getName());
        assertEquals("Mixer send (pre) knob", sends.getFillColor().getName());
        // The stroke is a knob style whose value color is the post send color defined above.
        assertSame(styles.getStyle("Send (post) value color"),
            ((unnamed.KnobStyle) sends.getStrokeColor()).getValueColor());
        assertEquals("Mixer nested send (post) knob", sends.getDisabledColor().getName());
        // the variants are copies: the default knob keeps its color
        assertEquals("Knob", defaultKnob.getValueColor().getName());
    }
}
