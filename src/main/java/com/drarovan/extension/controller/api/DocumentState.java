package com.drarovan.extension.controller.api;

/** The settings an extension keeps in the document, which are saved with the project. */
public interface DocumentState extends Settings
{
}
