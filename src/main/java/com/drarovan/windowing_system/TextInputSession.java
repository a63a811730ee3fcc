package com.drarovan.windowing_system;

/** A link between a text field and the platform's input method, while the field has the keyboard focus. */
public interface TextInputSession
{
   TextInputTarget getTextInputTarget();

   void cursorPositionChanged();

   void areaOnScreenChanged();

   void cancelComposition();
}
