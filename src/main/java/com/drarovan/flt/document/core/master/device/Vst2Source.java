package com.drarovan.flt.document.core.master.device;

/** A VST2 plug-in device. */
public interface Vst2Source extends PluginSource {
}
