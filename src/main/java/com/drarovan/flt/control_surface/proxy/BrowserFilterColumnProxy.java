package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BrowserFilterColumn;

import unnamed.FilterSection;

/** A filter column of a browsing session: its target is the section of the library session that narrows the results. */
public class BrowserFilterColumnProxy extends ControlSurfaceObjectProxy<FilterSection> implements BrowserFilterColumn
{
   public BrowserFilterColumnProxy(ControlSurfaceObject parent)
   {
      super(parent);
   }

   @Override
   public Class getTargetType()
   {
      return FilterSection.class;
   }

   @Override
   protected void connectToTarget(FilterSection target)
   {
   }

   @Override
   protected void disconnectFromTarget(FilterSection target)
   {
   }
}
