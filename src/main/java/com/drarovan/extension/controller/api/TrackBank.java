package com.drarovan.extension.controller.api;

/** The tracks an extension currently sees. */
public interface TrackBank extends ObjectProxy
{
}
