/*
 * Builds a GraphicsOutput from a dynamic proxy. It answers getClipExtents from a settable field
 * and records every other call as its name and arguments, so tests can compare drawing calls as
 * plain strings.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A graphics output that records its calls as text, such as "moveTo(11.0, 22.0)". */
public final class RecordingOutput
{
   public final List<String> calls = new ArrayList<>();
   /**
    * Tests may replace this before asking for clip bounds; the proxy reads it on each
    * getClipExtents call, which is not recorded.
    */
   public DoubleRectangle clipExtents = new DoubleRectangle(0, 0, 100, 100);

   public GraphicsOutput create()
   {
      return (GraphicsOutput) Proxy.newProxyInstance(GraphicsOutput.class.getClassLoader(),
            new Class<?>[] {GraphicsOutput.class}, (proxy, method, args) -> {
               if (method.getName().equals("getClipExtents"))
                  return clipExtents;
               // deepToString gives "[1.0, 2.0]" and the regex strips the outer brackets, leaving
               // "moveTo(1.0, 2.0)"; a call without arguments has null args and is written as
               // "restore()".
               final String text = method.getName() + "(" + (args == null ? "" : Arrays.deepToString(args)
                     .replaceAll("^\\[|\\]$", "")) + ")";
               calls.add(text);
               // boolean and int returns get false and 0 because a null cannot be unboxed into a
               // primitive; every other return type gets null.
               final Class<?> type = method.getReturnType();
               if (type == boolean.class)
                  return false;
               if (type == int.class)
                  return 0;
               return null;
            });
   }
}
