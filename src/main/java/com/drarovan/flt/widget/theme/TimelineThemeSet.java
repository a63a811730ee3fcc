/*
 * Gathers timeline styles by name from a theme's style registry, plus colors and an outline from
 * its palette, and hands them to initStyles in one call. It then builds time-selection paints on
 * demand through factory overrides. initTimeline stores the theme first because each
 * create...Paint method looks its styles up through it at call time. create runs initTimeline,
 * finishInit and a consistency assert, in that order.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.Filter;
import unnamed.FocusEvent;
import unnamed.FocusInfo;
import unnamed.Style;
import unnamed.StyleRegistry;
import unnamed.ThemePalette;

/**
 * Timeline styles taken from a theme.
 */
public class TimelineThemeSet extends TimelineThemeSetBase implements Filter {
    private Theme theme;

    protected TimelineThemeSet() {}

    protected final void initTimeline(Theme theme, String id) {
        // Kept for the paint factories, which fetch styles again by name instead of reusing the
        // locals below.
        this.theme = theme;
        
        super.setId(id);
        StyleRegistry styles = theme.getStyles();
        ThemePalette colors = theme.getPalette();
        
        Style toplevelBackground = styles.getStyle("Top Level Timeline Background");
        Style darkTrackBackground = styles.getStyle("Dark Timeline Background");
        Style lightTrackBackground = styles.getStyle("Light Timeline Background");
        Style disabledTrackBackground = styles.getStyle("Irrelevant Timeline Background");
        Style disabledTrackOverlay = styles.getStyle("Irrelevant Timeline Overlay");
        Style trackBackgroundPattern = styles.getStyle("Timeline Background Pattern");

        Style tooltipBackground = styles.getStyle("Timeline Tooltip Background");
        Style tooltipText = styles.getStyle("Timeline Tooltip Text");

        Style primaryGridLines = styles.getStyle("Timeline Primary Grid");
        Style secondaryGridLines = styles.getStyle("Timeline Secondary Grid");
        Style cueMarker = styles.getStyle("Timeline Cue Marker");
        Style playheadStroke = styles.getPlayheadStyle();

        Style insertTNow = styles.getStyle("Insert preview time");

        Style selectionFill = styles.getStyle("Time Selection Fill");
        Style selectionStroke = styles.getStyle("Time Selection Stroke");
        Style standbySelectionFill = styles.getStyle("Time Selection Standby Fill");
        Style standbySelectionStroke = styles.getStyle("Time Selection Standby Stroke");
        Style allSelectionFill = styles.getStyle("Time Selection Across All Lanes Fill");
        Style allSelectionStroke = styles.getStyle("Time Selection Across All Lanes Stroke");

        Style cursorSelectionStroke = styles.getStyle("Time Selection Cursor Stroke");
        Style standbyCursorSelectionStroke = styles.getStyle("Time Selection Standby Cursor Stroke");

        Style loopRegion = styles.getStyle("Loop Region Background");

        // A new focus event is built for each timeline from this theme and colored from the
        // palette's control panel color before it reaches initStyles.
        FocusEvent controlPanel = FocusEvent.create("Control Panel", theme);
        controlPanel.setColor(colors.getControlPanelColor());
        FocusInfo outline = colors.getOutline();
        
        // Argument order must match initStyles' parameter list; many neighbours share the Style
        // type, so a swap still compiles. Note that the light background comes before the dark one
        // here, unlike the lookups above.
        initStyles(toplevelBackground, lightTrackBackground, disabledTrackBackground,
            darkTrackBackground, tooltipBackground, tooltipText, colors.getTimelineColor(),
            trackBackgroundPattern, disabledTrackOverlay, primaryGridLines,
            secondaryGridLines, cueMarker, playheadStroke, insertTNow, cursorSelectionStroke, standbyCursorSelectionStroke,
                selectionFill, standbySelectionFill, allSelectionFill, selectionStroke, standbySelectionStroke, allSelectionStroke,
            loopRegion, outline, controlPanel);
    }
    
    /**
     * Selected and implicit paints are marked active; not-selected, inactive and standby paints
     * are returned as created.
     */
    @Override
    protected TimeSelectionPaint createSelectionPaint() {
        TimeSelectionPaint paint = TimeSelectionPaint.create(theme.getStyles().getStyle("Time Selection Fill"), theme.getStyles().getStyle("Time Selection Stroke"));
        paint.setActive(true);
        return paint;
    }
    
    @Override
    protected TimeSelectionPaint createImplicitSelectionPaint() {
        // Differs from the selection paint only in its fill style; both use the same stroke style.
        TimeSelectionPaint paint = TimeSelectionPaint.create(theme.getStyles().getStyle("Time Selection Implicit Fill"), theme.getStyles().getStyle("Time Selection Stroke"));
        paint.setActive(true);
        return paint;
    }
    
    @Override
    protected TimeSelectionPaint createNotSelectedPaint() {
        return TimeSelectionPaint.create(theme.getStyles().getStyle("Time Selection Not Selected Fill"), theme.getStyles().getStyle("Time Selection Not Selected Stroke"));
    }
    
    @Override
    protected TimeSelectionPaint createInactivePaint() {
        return TimeSelectionPaint.create(theme.getStyles().getStyle("Time Selection Inactive Fill"), theme.getStyles().getStyle("Time Selection Inactive Stroke"));
    }
    
    /**
     * Uses the same standby styles that initTimeline passed to initStyles, looked up again by
     * name.
     */
    @Override
    protected TimeSelectionPaint createStandbyPaint() {
        return TimeSelectionPaint.create(theme.getStyles().getStyle("Time Selection Standby Fill"), theme.getStyles().getStyle("Time Selection Standby Stroke"));
    }
    
    public static TimelineThemeSet create(Theme theme, String id) {
        TimelineThemeSet timeline = new TimelineThemeSet();
        timeline.initTimeline(theme, id);
        timeline.finishInit();

        assert Assertions.check(timeline.isConsistent());

        return timeline;
    }
}
