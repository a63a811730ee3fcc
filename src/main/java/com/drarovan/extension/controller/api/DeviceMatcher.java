package com.drarovan.extension.controller.api;

/** Selects devices, e.g. for a device bank. */
public interface DeviceMatcher
{
}
