package com.drarovan.extension.controller.api;

/** A note that currently plays. */
public interface PlayingNote
{
   int pitch();

   int velocity();
}
