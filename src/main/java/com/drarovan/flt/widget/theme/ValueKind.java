package com.drarovan.flt.widget.theme;

/** The kind of a style setting whose value is the style of a curve of value events ({@link CurvePointStyle}). */
public enum ValueKind {
    INSTANCE
}
