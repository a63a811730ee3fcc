package com.drarovan.ramona.core;

/**
 * The {@link ObjectCopier} under the name its callers use.
 *
 */
public class DeepCopier extends ObjectCopier {
}
