package com.drarovan.extension.controller.api;

/** The device an extension follows, e.g. the selected one. */
public interface CursorDevice extends Device
{
}
