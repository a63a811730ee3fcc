package com.drarovan.extension.controller.api;

/** A device of a track's device chain. */
public interface Device extends ObjectProxy
{
   /** The device's name. */
   StringValue name();

   /** A browser that replaces the device (or, without one, inserts at the end of its chain). */
   Browser createDeviceBrowser(int numFilterColumns, int numResultsColumns);
}
