package com.drarovan.extension.callback;

/** Called when a value holding an object (e.g. an array of notes) changes. */
@FunctionalInterface
public interface ObjectValueChangedCallback<T> extends ValueChangedCallback
{
   void valueChanged(T newValue);
}
