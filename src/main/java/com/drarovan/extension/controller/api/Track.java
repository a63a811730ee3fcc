package com.drarovan.extension.controller.api;

/** A track of the project. */
public interface Track extends Channel
{
}
