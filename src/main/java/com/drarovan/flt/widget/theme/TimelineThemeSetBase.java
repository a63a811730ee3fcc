/*
 * Gathers the styles a timeline is drawn with, one per role, plus its outline and control panel,
 * and then in finishInit asks the subclass for five time selection paints. Subclasses are expected
 * to call initStyles before finishInit, so the paint factories can read the role styles through
 * getStyle. isConsistent holds once every role maps to a non-null style and each of the five
 * paints exists; the id, outline and control panel are not part of that check.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import java.util.EnumMap;
import java.util.Map;

import unnamed.FocusEvent;
import unnamed.FocusInfo;
import unnamed.Style;

/**
 * The styles a timeline is drawn with, by role, and its time selection paints, which the sub class makes from its
 * theme when the set is finished.
 */
public abstract class TimelineThemeSetBase extends DeviceContext {
    /** The style roles of a timeline, in the order {@link #initStyles} takes them. */
    public enum Role {
        /**
         * The order of these constants must match the array built in initStyles, because a role's
         * ordinal indexes into it; reordering either side stores styles under the wrong roles, and
         * a constant without an array entry throws ArrayIndexOutOfBoundsException.
         */
        TOP_LEVEL_BACKGROUND, LIGHT_TRACK_BACKGROUND, DISABLED_TRACK_BACKGROUND, DARK_TRACK_BACKGROUND,
        TOOLTIP_BACKGROUND, TOOLTIP_TEXT, TIMELINE_COLOR, BACKGROUND_PATTERN, DISABLED_OVERLAY, PRIMARY_GRID,
        SECONDARY_GRID, CUE_MARKER, PLAYHEAD, INSERT_PREVIEW, CURSOR_SELECTION_STROKE,
        STANDBY_CURSOR_SELECTION_STROKE, SELECTION_FILL, STANDBY_SELECTION_FILL, ALL_LANES_SELECTION_FILL,
        SELECTION_STROKE, STANDBY_SELECTION_STROKE, ALL_LANES_SELECTION_STROKE, LOOP_REGION
    }

    /**
     * An EnumMap accepts null values, so a null style passed to initStyles is stored under its
     * role; getStyle returns null both for that and before initStyles runs.
     */
    private final Map<Role, Style> styles = new EnumMap<>(Role.class);
    private String id;
    private FocusInfo outline;
    private FocusEvent controlPanel;
    private TimeSelectionPaint selectionPaint;
    private TimeSelectionPaint implicitSelectionPaint;
    private TimeSelectionPaint notSelectedPaint;
    private TimeSelectionPaint inactivePaint;
    private TimeSelectionPaint standbyPaint;

    protected void setId(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Calling this again replaces every role's style together with the outline and control panel.
     */
    protected void initStyles(final Style topLevelBackground, final Style lightTrackBackground,
            final Style disabledTrackBackground, final Style darkTrackBackground, final Style tooltipBackground,
            final Style tooltipText, final Style timelineColor, final Style backgroundPattern,
            final Style disabledOverlay, final Style primaryGrid, final Style secondaryGrid, final Style cueMarker,
            final Style playhead, final Style insertPreview, final Style cursorSelectionStroke,
            final Style standbyCursorSelectionStroke, final Style selectionFill, final Style standbySelectionFill,
            final Style allLanesSelectionFill, final Style selectionStroke, final Style standbySelectionStroke,
            final Style allLanesSelectionStroke, final Style loopRegion, final FocusInfo outline,
            final FocusEvent controlPanel) {
        final Style[] inOrder = { topLevelBackground, lightTrackBackground, disabledTrackBackground,
            darkTrackBackground, tooltipBackground, tooltipText, timelineColor, backgroundPattern, disabledOverlay,
            primaryGrid, secondaryGrid, cueMarker, playhead, insertPreview, cursorSelectionStroke,
            standbyCursorSelectionStroke, selectionFill, standbySelectionFill, allLanesSelectionFill, selectionStroke,
            standbySelectionStroke, allLanesSelectionStroke, loopRegion };
        // PLAYHEAD has ordinal 12 and inOrder[12] is playhead, so each role receives the parameter
        // in the same position.
        for (final Role role : Role.values()) {
            styles.put(role, inOrder[role.ordinal()]);
        }
        this.outline = outline;
        this.controlPanel = controlPanel;
    }

    public Style getStyle(final Role role) {
        return styles.get(role);
    }

    public FocusInfo getOutline() {
        return outline;
    }

    public FocusEvent getControlPanel() {
        return controlPanel;
    }

    protected abstract TimeSelectionPaint createSelectionPaint();

    protected abstract TimeSelectionPaint createImplicitSelectionPaint();

    protected abstract TimeSelectionPaint createNotSelectedPaint();

    protected abstract TimeSelectionPaint createInactivePaint();

    protected abstract TimeSelectionPaint createStandbyPaint();

    /** Makes the time selection paints. */
    protected void finishInit() {
        // The factories run in this fixed order, and calling finishInit again replaces all five
        // paints with newly made ones.
        selectionPaint = createSelectionPaint();
        implicitSelectionPaint = createImplicitSelectionPaint();
        notSelectedPaint = createNotSelectedPaint();
        inactivePaint = createInactivePaint();
        standbyPaint = createStandbyPaint();
    }

    /** A finished set has a style for every role and all its paints. */
    public boolean isConsistent() {
        // Before initStyles the map is empty, so size is 0 and the result is false; with all 23
        // roles set but loopRegion null, containsValue(null) makes it false as well.
        return styles.size() == Role.values().length && !styles.containsValue(null) && selectionPaint != null
            && implicitSelectionPaint != null && notSelectedPaint != null && inactivePaint != null
            && standbyPaint != null;
    }

    public TimeSelectionPaint getSelectionPaint() {
        return selectionPaint;
    }

    public TimeSelectionPaint getImplicitSelectionPaint() {
        return implicitSelectionPaint;
    }

    public TimeSelectionPaint getNotSelectedPaint() {
        return notSelectedPaint;
    }

    public TimeSelectionPaint getInactivePaint() {
        return inactivePaint;
    }

    public TimeSelectionPaint getStandbyPaint() {
        return standbyPaint;
    }
}
