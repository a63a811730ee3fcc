/*
 * Upgrades serialized objects of class id 211, mapped to float_core.generic_module_preset, by
 * folding key tracking into the filter frequency. It finds the children named F1FREQ and KEY > F
 * in the list under nameKey. When both are present, it adds a fixed offset plus 60 times the
 * tracking value to the frequency value and clamps the sum to [4, 135].
 */
package unnamed;

import com.drarovan.base.serial.ClassIdMapping;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.DocumentUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

public class GenericModulePresetUpgrader extends DocumentUpgrader {

    private static final PropertyKey filterFreqKey = new PropertyKey(697);
    private static final PropertyKey keyTrackKey = new PropertyKey(310);

    public SerialObject findChildByName(SerialObject parent, String name)
            throws BadObjectReferenceException,
            IncorrectPropertyElementTypeException, MissingPropertyElementException {
        // Returns the first child whose string under filterFreqKey equals name, or null when no
        // child matches.
        for (SerialObject child : getListProperty(parent, nameKey)) {
            StringProperty nameProperty = (StringProperty) getTypedProperty(child, filterFreqKey,
                    StringProperty.class);
            if (((String) nameProperty.getValue()).equals(name)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void upgrade(SerialObject document, SerialObject object)
            throws BadObjectReferenceException,
            IncorrectPropertyElementTypeException, MissingPropertyElementException {
        SerialObject freqParam = findChildByName(object, "F1FREQ");
        SerialObject keyParam = findChildByName(object, "KEY > F");
        if (freqParam != null && keyParam != null) {
            double oldPresetOffset = 9.0;
            DoubleProperty targetProperty = (DoubleProperty) getProperty(freqParam, keyTrackKey);
            DoubleProperty keyTrackProperty = (DoubleProperty) getProperty(keyParam, keyTrackKey);
            // Example: a stored value of 50 with a tracking value of 0.5 gives 50 + 9 + 30 = 89;
            // any sum above 135 is cut to 135, and any sum below 4 is raised to 4.
            targetProperty.setValue(MathUtil.clamp((Double) targetProperty.getValue() + oldPresetOffset
                    + 60.0 * (Double) keyTrackProperty.getValue(), 4.0, 135.0));
        }
    }

    private static final PropertyKey nameKey = new PropertyKey(524);

    public GenericModulePresetUpgrader() {
        super(1360790642833L, new ClassIdMapping[]{new ClassIdMapping(211, "float_core.generic_module_preset")});
    }

}
