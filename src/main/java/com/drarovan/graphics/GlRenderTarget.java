package com.drarovan.graphics;

/** A render target whose pixels are an OpenGL texture. */
public interface GlRenderTarget extends RenderTarget
{
   long getTextureId();

   long getTextureTarget();
}
