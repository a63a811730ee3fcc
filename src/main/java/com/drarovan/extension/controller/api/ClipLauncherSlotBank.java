package com.drarovan.extension.controller.api;

/** The clip launcher slots of a track that an extension currently sees. */
public interface ClipLauncherSlotBank extends ObjectProxy
{
}
