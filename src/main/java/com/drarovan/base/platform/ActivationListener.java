package com.drarovan.base.platform;

/** Told when a node of a shared pool is enabled or disabled. */
interface ActivationListener
{
    void onActivated(ActivatableNode node);

    void onDeactivated(ActivatableNode node);
}
