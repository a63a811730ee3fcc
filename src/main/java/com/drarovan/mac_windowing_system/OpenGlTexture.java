/*
 * The base for window textures that hold a native texture handle tied to a CocoaDisplay. Nothing
 * in this class sets the handle, so that is left to subclasses. destroy frees the handle through
 * native code and sets it to zero.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.Surface;
import com.drarovan.graphics.Transform;
import com.drarovan.windowing_system.WindowTexture;

public abstract class OpenGlTexture implements WindowTexture {

    protected final CocoaDisplay display;
    protected long handle;
    protected long sharedHandle = 0;

    public OpenGlTexture(CocoaDisplay display) {
        this.display = display;
    }

    @Override
    public void destroy() {
        // After this call, getHandle returns zero.
        destroyTexture(handle);
        this.handle = 0;
    }

    protected native void destroyTexture(long textureHandle);

    /**
     * Empty hooks that subclasses can override; the default attach and detach do nothing.
     */
    public void onAttach() {

    }

    public void onDetach() {

    }

    @Override
    public void drawAt(final Surface surface, double x, double y) {
        // Not implemented
    }

    @Override
    public void draw(final Surface surface, double x, double y, final Transform transform) {
        // Not implemented
    }

    public final long getHandle() {
        return handle;
    }
}
