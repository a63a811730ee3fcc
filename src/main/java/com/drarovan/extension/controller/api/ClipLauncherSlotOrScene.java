package com.drarovan.extension.controller.api;

/** A slot of the clip launcher or a scene. */
public interface ClipLauncherSlotOrScene extends ObjectProxy
{
}
