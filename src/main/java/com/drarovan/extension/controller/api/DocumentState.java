package com.drarovan.extension.controller.api;

/** The settings an extension keeps in the document. */
public interface DocumentState
{
}
