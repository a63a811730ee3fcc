package com.drarovan.extension.controller.api;

/** A browsing session of the device browser. */
public interface DeviceBrowsingSession extends ObjectProxy
{
   /** The number of devices the session lists. */
   IntegerValue getHitCount();

   BrowserFilterColumn getCategoryFilter();

   BrowserFilterColumn getDeviceTypeFilter();

   BrowserFilterColumn getFileTypeFilter();
}
