/*
 * Adds no fields; only its class name, used as the element tag, sets it apart from Plugin.
 */
package com.drarovan.dawproject.device;

public class Vst3Plugin extends Plugin {
}
