package com.drarovan.ramona.core;

/**
 * An event of a controller: where it comes from and what it carries.
 *
 */
public class ControllerEvent {
   private final Object source;
   private final Object data;

   public ControllerEvent( final Object source, final Object data ) {
      this.source = source;
      this.data = data;
   }

   public Object getSource() {
      return source;
   }

   public Object getData() {
      return data;
   }
}
