/*
 * Drives the id-based field access of TimeSelectionStyle on a TimeSelectionPaint. Boolean fields
 * and style fields are set, read and listened to by id. An id of the wrong kind, or of no field at
 * all, throws IllegalArgumentException.
 */
package com.drarovan.flt.widget.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import unnamed.Listener2;
import unnamed.Style;

class TimeSelectionStyleTest {

    @Test
    void fieldsAreSetAndHeardByTheirIdAndAnIdOfAnotherKindIsAnError() {
        final TimeSelectionStyle type = TimeSelectionStyle.INSTANCE;
        final TimeSelectionPaint paint = new TimeSelectionPaint();
        final List<Object> heard = new ArrayList<>();
        final Listener2 listener = heard::add;
        type.addBooleanListener(paint, type.getUseHlsFillOperator().getId(), listener);
        type.setBoolean(paint, 9558, true);
        // A second set to the same value fires no event, so the listener hears one change.
        type.setBoolean(paint, 9558, true);
        assertTrue(type.getBoolean(paint, 9558));
        assertEquals(1, heard.size());

        final Style fill = Style.create("selection", 0x3366ffL);
        type.setStyleValue(paint, type.getFillColor().getId(), fill);
        // Reading back by raw id and reading through the paint's own getter both return the same
        // Style instance, so the value lives in the paint.
        assertSame(fill, type.getStyleField(paint, 9556));
        assertSame(fill, paint.getFillColor());
        // the fill color is no boolean field, and 9559 is no field of the type at all
        assertThrows(IllegalArgumentException.class, () -> type.getBoolean(paint, 9556));
        assertThrows(IllegalArgumentException.class, () -> type.getStyleField(paint, 9559));
    }
}
