/*
 * Builds a time-selection paint from a fill and a stroke style: create constructs it, passes both
 * styles to initFillAndStroke, calls finishInit and asserts consistency; TimelineThemeSet creates
 * one for each selection state.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Assertions;
import unnamed.Style;
import unnamed.TimeSelectionPaintModel;

/**
 * Paint for time selections, built from a fill and a stroke style.
 */
public class TimeSelectionPaint extends TimeSelectionPaintBase implements TimeSelectionPaintModel {

    protected TimeSelectionPaint() {}

    protected final void init(Style fillStyle, Style strokeStyle) {
        initFillAndStroke(fillStyle, strokeStyle);
    }

    public static TimeSelectionPaint create(Style fillStyle, Style strokeStyle) {
        TimeSelectionPaint paint = new TimeSelectionPaint();
        paint.init(fillStyle, strokeStyle);
        paint.finishInit();

        assert Assertions.check(paint.isConsistent());

        return paint;
    }
}
