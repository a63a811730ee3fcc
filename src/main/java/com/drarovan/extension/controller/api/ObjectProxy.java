package com.drarovan.extension.controller.api;

/** A proxy to an object of the project, which it may or may not currently have. */
public interface ObjectProxy extends Subscribable
{
   BooleanValue exists();
}
