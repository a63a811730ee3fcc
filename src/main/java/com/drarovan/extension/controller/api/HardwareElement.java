package com.drarovan.extension.controller.api;

import com.drarovan.extension.api.Color;

/** An element of a hardware surface: a control, a light or a text display, placed in millimetres. */
public interface HardwareElement
{
   String getId();

   void setBounds(double x, double y, double width, double height);

   double getX();

   double getY();

   double getWidth();

   double getHeight();

   String getLabel();

   void setLabel(String label);

   Color getLabelColor();

   void setLabelColor(Color color);

   RelativePosition getLabelPosition();

   void setLabelPosition(RelativePosition position);
}
