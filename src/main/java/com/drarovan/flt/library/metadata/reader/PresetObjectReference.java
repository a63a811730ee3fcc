package com.drarovan.flt.library.metadata.reader;

/** An object of a preset database answer that stands for one preset location. */
abstract class PresetObjectReference extends SerializedObject {
}
