package com.drarovan.extension.controller.api;

/** A setting of an extension's preferences or document state. */
public interface Setting
{
}
