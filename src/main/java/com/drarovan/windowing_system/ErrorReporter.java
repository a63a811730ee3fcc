package com.drarovan.windowing_system;

/** Hears of errors thrown by tasks the display ran for the program. */
public interface ErrorReporter
{
   void reportError(Throwable error);
}
