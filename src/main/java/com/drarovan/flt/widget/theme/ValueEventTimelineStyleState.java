package com.drarovan.flt.widget.theme;

import unnamed.CurvePointOps;
import unnamed.Listener2;
import unnamed.ObservableValueBase;

/**
 * The state of the value event timeline styles: besides the timeline's theme sets, the curve point style of the
 * current value, of track and clip automation, of clip modulation and of note expressions. Setting a style to
 * another one tells that style's listeners.
 */
public class ValueEventTimelineStyleState extends AbstractThemeParameterBinding {
    CurvePointStyle currentAtomValueStyle;
    CurvePointStyle trackAutomationStyle;
    CurvePointStyle clipAutomationStyle;
    CurvePointStyle clipModulationStyle;
    CurvePointStyle noteExpressionStyle;

    private final ObservableValueBase currentAtomValueStyleListeners = new ObservableValueBase();
    private final ObservableValueBase trackAutomationStyleListeners = new ObservableValueBase();
    private final ObservableValueBase clipAutomationStyleListeners = new ObservableValueBase();
    private final ObservableValueBase clipModulationStyleListeners = new ObservableValueBase();
    private final ObservableValueBase noteExpressionStyleListeners = new ObservableValueBase();

    public ValueEventTimelineStyleState() {
    }

    public CurvePointStyle getCurrentAtomValueStyle() {
        return currentAtomValueStyle;
    }

    public void setCurrentAtomValueStyle(final CurvePointOps style) {
        applyCurrentAtomValueStyle((CurvePointStyle) style);
    }

    public void applyCurrentAtomValueStyle(final CurvePointStyle style) {
        final CurvePointStyle old = currentAtomValueStyle;
        if (old != style) {
            currentAtomValueStyle = style;
            currentAtomValueStyleListeners.fireValueChanged(this, style, old);
        }
    }

    public void addCurrentAtomValueStyleListener(final Listener2 listener) {
        currentAtomValueStyleListeners.addListener(listener);
    }

    public void removeCurrentAtomValueStyleListener(final Listener2 listener) {
        currentAtomValueStyleListeners.removeListener(listener);
    }

    public CurvePointStyle getTrackAutomationStyle() {
        return trackAutomationStyle;
    }

    public void setTrackAutomationStyle(final CurvePointOps style) {
        applyTrackAutomationStyle((CurvePointStyle) style);
    }

    public void applyTrackAutomationStyle(final CurvePointStyle style) {
        final CurvePointStyle old = trackAutomationStyle;
        if (old != style) {
            trackAutomationStyle = style;
            trackAutomationStyleListeners.fireValueChanged(this, style, old);
        }
    }

    public void addTrackAutomationStyleListener(final Listener2 listener) {
        trackAutomationStyleListeners.addListener(listener);
    }

    public void removeTrackAutomationStyleListener(final Listener2 listener) {
        trackAutomationStyleListeners.removeListener(listener);
    }

    public CurvePointStyle getClipAutomationStyle() {
        return clipAutomationStyle;
    }

    public void setClipAutomationStyle(final CurvePointOps style) {
        applyClipAutomationStyle((CurvePointStyle) style);
    }

    public void applyClipAutomationStyle(final CurvePointStyle style) {
        final CurvePointStyle old = clipAutomationStyle;
        if (old != style) {
            clipAutomationStyle = style;
            clipAutomationStyleListeners.fireValueChanged(this, style, old);
        }
    }

    public void addClipAutomationStyleListener(final Listener2 listener) {
        clipAutomationStyleListeners.addListener(listener);
    }

    public void removeClipAutomationStyleListener(final Listener2 listener) {
        clipAutomationStyleListeners.removeListener(listener);
    }

    public CurvePointStyle getClipModulationStyle() {
        return clipModulationStyle;
    }

    public void setClipModulationStyle(final CurvePointOps style) {
        applyClipModulationStyle((CurvePointStyle) style);
    }

    public void applyClipModulationStyle(final CurvePointStyle style) {
        final CurvePointStyle old = clipModulationStyle;
        if (old != style) {
            clipModulationStyle = style;
            clipModulationStyleListeners.fireValueChanged(this, style, old);
        }
    }

    public void addClipModulationStyleListener(final Listener2 listener) {
        clipModulationStyleListeners.addListener(listener);
    }

    public void removeClipModulationStyleListener(final Listener2 listener) {
        clipModulationStyleListeners.removeListener(listener);
    }

    public CurvePointStyle getNoteExpressionStyle() {
        return noteExpressionStyle;
    }

    public void setNoteExpressionStyle(final CurvePointOps style) {
        applyNoteExpressionStyle((CurvePointStyle) style);
    }

    public void applyNoteExpressionStyle(final CurvePointStyle style) {
        final CurvePointStyle old = noteExpressionStyle;
        if (old != style) {
            noteExpressionStyle = style;
            noteExpressionStyleListeners.fireValueChanged(this, style, old);
        }
    }

    public void addNoteExpressionStyleListener(final Listener2 listener) {
        noteExpressionStyleListeners.addListener(listener);
    }

    public void removeNoteExpressionStyleListener(final Listener2 listener) {
        noteExpressionStyleListeners.removeListener(listener);
    }
}
