/*
 * Holds five curve point styles of the value event timeline as typed copies of the binding's five
 * slots. Each style has a set method and an apply method that both write its slot, a listener pair
 * that registers with that slot, and an onXChanged override that copies the slot back into the
 * typed field. The getters read only the fields, so a getter returns whatever its field last
 * received.
 */
package com.drarovan.flt.widget.theme;

import unnamed.CurvePointOps;
import unnamed.Listener2;

/**
 * The state of the value event timeline styles: besides the timeline's theme sets, the curve point style of the
 * current value, of track and clip automation, of clip modulation and of note expressions. These are the five slots
 * of the binding (primary to quinary): setting a style sets the slot and tells the slot's listeners; a style set
 * through its field alone (as a theme is read) is set without telling anyone.
 */
public class ValueEventTimelineStyleState extends AbstractThemeParameterBinding {
    /**
     * Package-visible fields, one per slot in the order primary to quinary; each stays null until
     * its slot is copied in or the field is assigned.
     */
    CurvePointStyle currentAtomValueStyle;
    CurvePointStyle trackAutomationStyle;
    CurvePointStyle clipAutomationStyle;
    CurvePointStyle clipModulationStyle;
    CurvePointStyle noteExpressionStyle;

    public ValueEventTimelineStyleState() {
    }

    public CurvePointStyle getCurrentAtomValueStyle() {
        return currentAtomValueStyle;
    }

    /**
     * Accepts the wider CurvePointOps type but casts it to ThemeParameter, so the argument must
     * also be a ThemeParameter or the call fails with ClassCastException before the slot changes;
     * null passes the cast.
     */
    public void setCurrentAtomValueStyle(final CurvePointOps style) {
        setPrimary((ThemeParameter) style);
    }

    /**
     * Same slot write as the setter, with a CurvePointStyle argument; the cast to ThemeParameter
     * must hold here as well.
     */
    public void applyCurrentAtomValueStyle(final CurvePointStyle style) {
        setPrimary((ThemeParameter) style);
    }

    /**
     * Ignores oldValue and reads the slot back, then casts it to CurvePointStyle, so the primary
     * slot must hold a CurvePointStyle or null when this runs.
     */
    @Override
    protected void onPrimaryChanged(final ThemeParameter oldValue) {
        currentAtomValueStyle = (CurvePointStyle) getPrimary();
    }

    public void addCurrentAtomValueStyleListener(final Listener2 listener) {
        addPrimaryListener(listener);
    }

    public void removeCurrentAtomValueStyleListener(final Listener2 listener) {
        removePrimaryListener(listener);
    }

    public CurvePointStyle getTrackAutomationStyle() {
        return trackAutomationStyle;
    }

    /**
     * Same pattern as the current value style, on the secondary slot; the three styles below
     * repeat it on the tertiary, quaternary and quinary slots.
     */
    public void setTrackAutomationStyle(final CurvePointOps style) {
        setSecondary((ThemeParameter) style);
    }

    public void applyTrackAutomationStyle(final CurvePointStyle style) {
        setSecondary((ThemeParameter) style);
    }

    @Override
    protected void onSecondaryChanged(final ThemeParameter oldValue) {
        trackAutomationStyle = (CurvePointStyle) getSecondary();
    }

    public void addTrackAutomationStyleListener(final Listener2 listener) {
        addSecondaryListener(listener);
    }

    public void removeTrackAutomationStyleListener(final Listener2 listener) {
        removeSecondaryListener(listener);
    }

    public CurvePointStyle getClipAutomationStyle() {
        return clipAutomationStyle;
    }

    public void setClipAutomationStyle(final CurvePointOps style) {
        setTertiary((ThemeParameter) style);
    }

    public void applyClipAutomationStyle(final CurvePointStyle style) {
        setTertiary((ThemeParameter) style);
    }

    @Override
    protected void onTertiaryChanged(final ThemeParameter oldValue) {
        clipAutomationStyle = (CurvePointStyle) getTertiary();
    }

    public void addClipAutomationStyleListener(final Listener2 listener) {
        addTertiaryListener(listener);
    }

    public void removeClipAutomationStyleListener(final Listener2 listener) {
        removeTertiaryListener(listener);
    }

    public CurvePointStyle getClipModulationStyle() {
        return clipModulationStyle;
    }

    public void setClipModulationStyle(final CurvePointOps style) {
        setQuaternary((ThemeParameter) style);
    }

    public void applyClipModulationStyle(final CurvePointStyle style) {
        setQuaternary((ThemeParameter) style);
    }

    @Override
    protected void onQuaternaryChanged(final ThemeParameter oldValue) {
        clipModulationStyle = (CurvePointStyle) getQuaternary();
    }

    public void addClipModulationStyleListener(final Listener2 listener) {
        addQuaternaryListener(listener);
    }

    public void removeClipModulationStyleListener(final Listener2 listener) {
        removeQuaternaryListener(listener);
    }

    public CurvePointStyle getNoteExpressionStyle() {
        return noteExpressionStyle;
    }

    public void setNoteExpressionStyle(final CurvePointOps style) {
        setQuinary((ThemeParameter) style);
    }

    public void applyNoteExpressionStyle(final CurvePointStyle style) {
        setQuinary((ThemeParameter) style);
    }

    @Override
    protected void onQuinaryChanged(final ThemeParameter oldValue) {
        // After this runs, getNoteExpressionStyle and getQuinary return the same object.
        noteExpressionStyle = (CurvePointStyle) getQuinary();
    }

    public void addNoteExpressionStyleListener(final Listener2 listener) {
        addQuinaryListener(listener);
    }

    public void removeNoteExpressionStyleListener(final Listener2 listener) {
        removeQuinaryListener(listener);
    }
}
