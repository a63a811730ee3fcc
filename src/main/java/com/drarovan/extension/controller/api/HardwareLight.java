package com.drarovan.extension.controller.api;

/** A light of a hardware surface. */
public interface HardwareLight extends HardwareElement
{
}
