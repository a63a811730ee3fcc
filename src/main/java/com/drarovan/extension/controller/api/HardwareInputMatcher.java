package com.drarovan.extension.controller.api;

/** Matches the input that moves a hardware control. */
public interface HardwareInputMatcher
{
}
