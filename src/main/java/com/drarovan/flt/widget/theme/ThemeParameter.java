package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.ModelProperty;
import unnamed.Parameter;

/**
 * A style that a theme parameter binding holds (a curve point style of the value event timeline); the binding sets
 * itself as its owner, through the setting it holds the style in, and clears that when the style is replaced.
 */
public interface ThemeParameter extends Parameter {
   void setOwner(ModelProperty property, DeviceContext owner);
}
