package com.drarovan.extension.controller.api;

/** The devices of a device chain that an extension currently sees. */
public interface DeviceBank extends ObjectProxy
{
}
