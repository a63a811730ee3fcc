package com.drarovan.extension.controller.api;

/** A hardware control that sends relative changes, e.g. an endless encoder. */
public interface RelativeHardwareControl extends ContinuousHardwareControl
{
}
