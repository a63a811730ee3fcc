/*
 * Builds a paint from a fill and a stroke style: create constructs it, passes both styles to
 * initColors, calls finishInit and then asserts consistency.
 */
package com.drarovan.flt.widget.theme;

import unnamed.DualColorPaintModel;
import unnamed.Style;

/**
 * Paint built from two styles.
 */
public class DualColorPaint extends DualColorPaintBase implements DualColorPaintModel {

    protected DualColorPaint() {}

    protected final void init(Style fillStyle, Style strokeStyle) {
        initColors(fillStyle, strokeStyle);
    }

    public static DualColorPaint create(Style fillStyle, Style strokeStyle) {
        DualColorPaint paint = new DualColorPaint();
        paint.init(fillStyle, strokeStyle);
        paint.finishInit();

        assert AssertionSupport.isCodeGenEnabled(paint.isConsistent());

        return paint;
    }
}
