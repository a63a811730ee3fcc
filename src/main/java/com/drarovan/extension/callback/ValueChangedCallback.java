package com.drarovan.extension.callback;

/** Base type of the callbacks an extension registers to observe a value. */
public interface ValueChangedCallback extends Callback
{
}
