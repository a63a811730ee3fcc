package com.drarovan.extension.controller.api;

/** The settings an extension shows in the program's preferences. */
public interface Preferences extends Settings
{
}
