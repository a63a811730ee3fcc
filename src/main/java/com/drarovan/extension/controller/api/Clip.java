package com.drarovan.extension.controller.api;

/** A clip of the project. */
public interface Clip extends ObjectProxy
{
}
