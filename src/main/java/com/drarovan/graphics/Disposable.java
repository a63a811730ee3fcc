/*
 * Lets an object release what it holds with a single dispose call.
 */
package com.drarovan.graphics;

public interface Disposable
{
   void dispose();
}
