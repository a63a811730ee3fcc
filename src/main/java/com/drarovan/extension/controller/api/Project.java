package com.drarovan.extension.controller.api;

/** The project an extension controls. */
public interface Project extends ObjectProxy
{
}
