package com.drarovan.extension.controller.api;

/** A device of a track's device chain. */
public interface Device extends ObjectProxy
{
}
