/*
 * Three-valued setting that keeps DEFAULT apart from explicit OFF and ON.
 */
package com.drarovan.graphics;

public enum TriState
{
   /**
    * Declaration order fixes ordinals: DEFAULT is 0, OFF 1, ON 2.
    */
   DEFAULT, OFF, ON
}
