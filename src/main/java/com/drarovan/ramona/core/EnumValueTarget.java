package com.drarovan.ramona.core;

import unnamed.Listener;

/**
 * A setting of an object that holds a value of an enumeration; listeners hear when it changes.
 *
 */
public interface EnumValueTarget {
   EnumValue2 getValue();

   void setValue( EnumValue2 value );

   void addListener( Listener listener );

   void removeListener( Listener listener );
}
