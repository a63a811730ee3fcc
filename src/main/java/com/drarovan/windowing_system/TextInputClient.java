package com.drarovan.windowing_system;

/** A text field of the program that asks the display for a text input session. */
public interface TextInputClient extends TextInputTarget
{
}
