package com.drarovan.flt.document.core.master.device;

/** A VST3 plug-in device. */
public interface Vst3Source extends PluginSource {
}
