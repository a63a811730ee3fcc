package com.drarovan.extension.controller.api;

/** A binding of a hardware action. */
public interface HardwareActionBinding extends HardwareBinding
{
}
