package com.drarovan.extension.controller.api;

/** A setting an extension shows in the program's preferences or keeps in the document. */
public interface Setting
{
   String getLabel();

   String getCategory();

   void enable();

   void disable();

   void show();

   void hide();
}
