/*
 * Describes the value-event timeline styles as a single shared descriptor over
 * ValueEventTimelineStyleState objects. It builds on TimelineStylesBase and adds five curve-point
 * style settings with ids 9629 to 9633. Each setting is created lazily in a static field. The
 * style and listener methods take a state object and an id, then switch on the id to reach the
 * matching field, setter, apply method or listener list. Ids 9404 and 9405 are also routed here,
 * to the value and secondaryValue fields, even though this class does not add their settings. Any
 * other id passes to the superclass.
 */
package com.drarovan.flt.widget.theme;

import java.util.List;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.CurvePointOps;
import unnamed.Scope;
import unnamed.ComponentSetting;
import unnamed.Listener2;
import unnamed.ThemeSetPayload;

public class ValueEventTimelineStyles extends TimelineStylesBase<ValueEventTimelineStyleState> {
    /**
     * The constructor is private, so this is the only instance, and it is the owner passed to each
     * setting below.
     */
    public static final ValueEventTimelineStyles INSTANCE = new ValueEventTimelineStyles();

    private ValueEventTimelineStyles() {
        super("value_event_timeline_styles", 3276);
    }

    @Override
    public void initSettings() {
        // The parent is the fixed TimelineStylesBase.DEFAULT_STYLES, not one looked up through an
        // owner, so init does not depend on any owner chain.
        setParentStyle(TimelineStylesBase.DEFAULT_STYLES);
    }

    @Override
    protected void addSettings(final List settings) {
        // The base class adds its settings first; the five curve-point settings then follow in id
        // order from 9629 to 9633.
        super.addSettings(settings);
        addSetting(getCurrentAtomValueStyle(), settings);
        addSetting(getTrackAutomationStyle(), settings);
        addSetting(getClipAutomationStyle(), settings);
        addSetting(getClipModulationStyle(), settings);
        addSetting(getNoteExpressionStyle(), settings);
    }

    @Override
    public void reset() {
        // Only delegates, so resetting the five curve-point fields is left to the superclass.
        super.reset();
    }

    @Override
    public Class getStateClass() {
        return ValueEventTimelineStyleState.class;
    }

    @Override
    protected ValueEventTimelineStyleState createState() {
        return new ValueEventTimelineStyleState();
    }

    private static ComponentSetting currentAtomValueStyleParam = null;

    /**
     * Built on the first call and reused after that. The id 9629 passed here must match the case
     * label used in every switch below.
     */
    public ComponentSetting getCurrentAtomValueStyle() {
        if (currentAtomValueStyleParam == null) {
            currentAtomValueStyleParam = new ComponentSetting("current_atom_value_style", 9629, INSTANCE, ValueKind.INSTANCE, Scope.SHARED, "current_atom_value_style", false, 394);
        };
        // The check is evaluated only when assertions are enabled in the JVM.
        assert ThemeAssertions.check(currentAtomValueStyleParam != null);
        return currentAtomValueStyleParam;
    }

    private static ComponentSetting trackAutomationStyleParam = null;

    /**
     * Follows the same lazy pattern with id 9630. Its first call stores the object, so two getter
     * calls return the same instance.
     */
    public ComponentSetting getTrackAutomationStyle() {
        if (trackAutomationStyleParam == null) {
            trackAutomationStyleParam = new ComponentSetting("track_automation_style", 9630, INSTANCE, ValueKind.INSTANCE, Scope.SHARED, "track_automation_style", false, 394);
        };
        assert ThemeAssertions.check(trackAutomationStyleParam != null);
        return trackAutomationStyleParam;
    }

    private static ComponentSetting clipAutomationStyleParam = null;

    public ComponentSetting getClipAutomationStyle() {
        if (clipAutomationStyleParam == null) {
            clipAutomationStyleParam = new ComponentSetting("clip_automation_style", 9631, INSTANCE, ValueKind.INSTANCE, Scope.SHARED, "clip_automation_style", false, 394);
        };
        assert ThemeAssertions.check(clipAutomationStyleParam != null);
        return clipAutomationStyleParam;
    }

    private static ComponentSetting clipModulationStyleParam = null;

    /**
     * Id 9632 links this setting to clipModulationStyle in each switch below.
     */
    public ComponentSetting getClipModulationStyle() {
        if (clipModulationStyleParam == null) {
            clipModulationStyleParam = new ComponentSetting("clip_modulation_style", 9632, INSTANCE, ValueKind.INSTANCE, Scope.SHARED, "clip_modulation_style", false, 394);
        };
        assert ThemeAssertions.check(clipModulationStyleParam != null);
        return clipModulationStyleParam;
    }

    private static ComponentSetting noteExpressionStyleParam = null;

    /**
     * Id 9633 is the last of the five and links to noteExpressionStyle.
     */
    public ComponentSetting getNoteExpressionStyle() {
        if (noteExpressionStyleParam == null) {
            noteExpressionStyleParam = new ComponentSetting("note_expression_style", 9633, INSTANCE, ValueKind.INSTANCE, Scope.SHARED, "note_expression_style", false, 394);
        };
        assert ThemeAssertions.check(noteExpressionStyleParam != null);
        return noteExpressionStyleParam;
    }

    @Override
    protected void setStyleField(final ValueEventTimelineStyleState modelContext, int paramId, DeviceContext value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            // Ids 9404 and 9405 take a TimelineThemeSet, while 9629 to 9633 take a
            // CurvePointStyle. Passing the wrong type for an id throws ClassCastException here.
            case 9404:
                modelContext.value = (TimelineThemeSet) value;
                break;
            case 9405:
                modelContext.secondaryValue = (TimelineThemeSet) value;
                break;
            case 9629:
                modelContext.currentAtomValueStyle = (CurvePointStyle) value;
                break;
            case 9630:
                modelContext.trackAutomationStyle = (CurvePointStyle) value;
                break;
            case 9631:
                modelContext.clipAutomationStyle = (CurvePointStyle) value;
                break;
            case 9632:
                modelContext.clipModulationStyle = (CurvePointStyle) value;
                break;
            case 9633:
                modelContext.noteExpressionStyle = (CurvePointStyle) value;
                break;
            default:
                super.setStyleField(modelContext, paramId, value);
        }
    }

    @Override
    public DeviceContext getStyleField(final ValueEventTimelineStyleState modelContext, int paramId) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9404:
                return modelContext.getValue();
            case 9405:
                return modelContext.getSecondaryValue();
            case 9629:
                return modelContext.getCurrentAtomValueStyle();
            case 9630:
                return modelContext.getTrackAutomationStyle();
            case 9631:
                return modelContext.getClipAutomationStyle();
            case 9632:
                return modelContext.getClipModulationStyle();
            case 9633:
                return modelContext.getNoteExpressionStyle();
            default:
                return super.getStyleField(modelContext, paramId);
        }
    }

    @Override
    public void setStyleValue(final ValueEventTimelineStyleState modelContext, int paramId, DeviceContext value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9404:
                modelContext.setValue((ThemeSetPayload) (TimelineThemeSet) value);
                break;
            case 9405:
                modelContext.setSecondaryValue((ThemeSetPayload) (TimelineThemeSet) value);
                break;
            case 9629:
                modelContext.setCurrentAtomValueStyle((CurvePointOps) (CurvePointStyle) value);
                break;
            case 9630:
                modelContext.setTrackAutomationStyle((CurvePointOps) (CurvePointStyle) value);
                break;
            case 9631:
                modelContext.setClipAutomationStyle((CurvePointOps) (CurvePointStyle) value);
                break;
            case 9632:
                modelContext.setClipModulationStyle((CurvePointOps) (CurvePointStyle) value);
                break;
            case 9633:
                modelContext.setNoteExpressionStyle((CurvePointOps) (CurvePointStyle) value);
                break;
            default:
                super.setStyleValue(modelContext, paramId, value);
        }
    }

    @Override
    public void applyStyleValue(final ValueEventTimelineStyleState modelContext, int paramId, DeviceContext value) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9404:
                modelContext.applyValue((TimelineThemeSet) value);
                break;
            case 9405:
                modelContext.applySecondaryValue((TimelineThemeSet) value);
                break;
            case 9629:
                modelContext.applyCurrentAtomValueStyle((CurvePointStyle) value);
                break;
            case 9630:
                modelContext.applyTrackAutomationStyle((CurvePointStyle) value);
                break;
            case 9631:
                modelContext.applyClipAutomationStyle((CurvePointStyle) value);
                break;
            case 9632:
                modelContext.applyClipModulationStyle((CurvePointStyle) value);
                break;
            case 9633:
                modelContext.applyNoteExpressionStyle((CurvePointStyle) value);
                break;
            default:
                super.applyStyleValue(modelContext, paramId, value);
        }
    }

    @Override
    protected void addListener(final ValueEventTimelineStyleState modelContext, int paramId, final unnamed.Listener2
        stateListener) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9404:
                modelContext.addValueListener(stateListener);
                break;
            case 9405:
                modelContext.addSecondaryValueListener(stateListener);
                break;
            case 9629:
                modelContext.addCurrentAtomValueStyleListener(stateListener);
                break;
            case 9630:
                modelContext.addTrackAutomationStyleListener(stateListener);
                break;
            case 9631:
                modelContext.addClipAutomationStyleListener(stateListener);
                break;
            case 9632:
                modelContext.addClipModulationStyleListener(stateListener);
                break;
            case 9633:
                modelContext.addNoteExpressionStyleListener(stateListener);
                break;
            default:
                super.addListener(modelContext, paramId, stateListener);
        }
    }

    @Override
    protected void removeListener(final ValueEventTimelineStyleState modelContext, int paramId, final unnamed.Listener2
        stateListener) {
        assert ThemeAssertions.check(modelContext != null);
        assert ThemeAssertions.check(paramId != 0);
        switch (paramId) {
            case 9404:
                modelContext.removeValueListener(stateListener);
                break;
            case 9405:
                modelContext.removeSecondaryValueListener(stateListener);
                break;
            case 9629:
                modelContext.removeCurrentAtomValueStyleListener(stateListener);
                break;
            case 9630:
                modelContext.removeTrackAutomationStyleListener(stateListener);
                break;
            case 9631:
                modelContext.removeClipAutomationStyleListener(stateListener);
                break;
            case 9632:
                modelContext.removeClipModulationStyleListener(stateListener);
                break;
            case 9633:
                modelContext.removeNoteExpressionStyleListener(stateListener);
                break;
            default:
                super.removeListener(modelContext, paramId, stateListener);
        }
    }
}
