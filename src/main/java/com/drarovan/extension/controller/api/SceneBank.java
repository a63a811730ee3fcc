package com.drarovan.extension.controller.api;

/** The scenes an extension currently sees. */
public interface SceneBank extends ObjectProxy
{
}
