package com.drarovan.extension.controller.api;

/** Where something is inserted into the project, e.g. after a track. */
public interface InsertionPoint
{
}
