package com.drarovan.extension.controller.api;

/** A slot of the clip launcher. */
public interface ClipLauncherSlot extends ClipLauncherSlotOrScene
{
}
