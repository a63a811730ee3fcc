package com.drarovan.extension.controller.api;

/** A browsing session of the preset browser. */
public interface PresetBrowsingSession extends ObjectProxy
{
}
