package com.drarovan.extension.controller.api;

/** A browsing session of the device browser. */
public interface DeviceBrowsingSession extends ObjectProxy
{
}
