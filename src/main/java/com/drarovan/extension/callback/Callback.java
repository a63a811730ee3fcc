package com.drarovan.extension.callback;

/** Base type of all callbacks of the extension API. */
public interface Callback
{
}
