package com.drarovan.extension.controller.api;

/** A filter column of a browsing session. */
public interface BrowserFilterColumn extends ObjectProxy
{
}
