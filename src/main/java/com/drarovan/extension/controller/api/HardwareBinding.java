package com.drarovan.extension.controller.api;

/** A binding of a hardware control to something it controls. */
public interface HardwareBinding
{
   void removeBinding();
}
