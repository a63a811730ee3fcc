package com.drarovan.extension.api.project.parameter;

/** A parameter with a real value. */
public interface RealParameter extends Parameter {
    void setValue(double value, Unit unit);

    /** The unit that automation points of this parameter are given in. */
    void setAutomationUnit(Unit unit);
}
