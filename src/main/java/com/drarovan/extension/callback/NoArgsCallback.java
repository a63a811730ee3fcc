package com.drarovan.extension.callback;

/** A callback without arguments. */
@FunctionalInterface
public interface NoArgsCallback extends Callback
{
   void call();
}
