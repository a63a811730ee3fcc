package unnamed;

import com.drarovan.ramona.core.EnumValue2;

/**
 * Enum model whose entries are the UnisonMode constants, and each mode describes its own entry.
 * Each call to getValues returns a fresh copy of UnisonMode.values(), which getEnumValues also
 * returns.
 */
public class WavetableUnisonModel extends EnumModel {
  public static final WavetableUnisonModel INSTANCE = new WavetableUnisonModel();

  private WavetableUnisonModel() {
    super("wavetable_unison_model", 3885);
  }

  public UnisonMode[] getValues() {
    return UnisonMode.values();
  }

  @Override
  protected void describeEntry(NativeEnumEntry field) {
    ((UnisonMode) field.getValue()).describe(field);
  }

  @Override
  public EnumValue2[] getEnumValues() {
    return getValues();
  }
}
