package com.drarovan.extension.controller.api;

/** A chain of devices. */
public interface DeviceChain extends ObjectProxy
{
}
