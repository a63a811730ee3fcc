package com.drarovan.extension.controller.api;

/** The sources a track records from. */
public interface SourceSelector extends ObjectProxy
{
}
