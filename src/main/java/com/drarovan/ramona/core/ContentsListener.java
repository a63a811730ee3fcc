package com.drarovan.ramona.core;

/**
 * Receives begin and end notifications for parameter changes.
 *
 */
public interface ContentsListener {

   void notifyBegin( ParameterBase param, boolean filtered );

   void notifyEnd( ParameterBase param, boolean filtered );
}
