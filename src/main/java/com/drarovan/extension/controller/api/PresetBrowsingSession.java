package com.drarovan.extension.controller.api;

/** A browsing session of the preset browser. */
public interface PresetBrowsingSession extends ObjectProxy
{
   /** The number of presets the session lists. */
   IntegerValue getHitCount();

   BrowserFilterColumn getCategoryFilter();

   BrowserFilterColumn getPresetTypeFilter();

   BrowserFilterColumn getFileTypeFilter();
}
