/*
 * Describes a block with a fixed length and gap that can be switched on and off, telling an
 * ActivationListener of each change. The package-visible start, pool and listener fields are set
 * from outside; start stays -1 until the node is placed, and createRegion then maps a view onto
 * the block in the pool's memory.
 */
package com.drarovan.base.platform;

import unnamed.Assertions;

public abstract class ActivatableNode
{
    /**
     * Length must be positive and gap non-negative; both stay fixed for the node's life.
     */
    public ActivatableNode(final int length, final int gap, final boolean active)
    {
        assert Assertions.check(length > 0);
        assert Assertions.check(gap >= 0);
        this.length = length;
        this.gap = gap;
        this.enabled = active;
    }

    public int getLength()
    {
        return this.length;
    }

    public int getGap()
    {
        return this.gap;
    }

    // #########################################################################
    // Abstract methods

    protected abstract void onAttached(NativeMemoryView region);

    protected abstract void onDetached(NativeMemoryView region);

    protected void onReset()
    {
    }

    // #########################################################################
    // Activation

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    public final void setEnabled(final boolean enabled)
    {
        if (enabled != this.enabled)
        {
            this.enabled = enabled;
            if (this.listener != null)
            {
                // Enabling reports activation only when a pool is attached; enabling without one,
                // like disabling, reports deactivation.
                if (enabled && (this.pool != null))
                    this.listener.onActivated(this);
                else
                    this.listener.onDeactivated(this);
            }
        }
    }

    public NativeMemoryView createRegion()
    {
        if (this.start == -1)
            return null;
        final NativeMemoryView region = this.pool.getPool().createView();
        // The view begins 8 bytes past start, so a node at start 100 covers length bytes from
        // offset 108 onward.
        final long offset = this.start + 8;
        region.setRange(offset, this.length);
        return region;
    }

    // #########################################################################
    // Fields

    private boolean enabled = true;
    int start = -1;
    final int length;
    private final int gap;
    SlotPage pool;
    ActivationListener listener;
}
