package com.drarovan.ramona.core;

/**
 * An event that the host hands to an extension.
 *
 */
public interface HostEvent {
}
