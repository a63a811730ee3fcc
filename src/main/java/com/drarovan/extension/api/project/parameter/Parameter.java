package com.drarovan.extension.api.project.parameter;

import com.drarovan.extension.api.project.timeline.Clip;

/** A parameter that can be set and automated. */
public interface Parameter {
    /** Sets the automation of the parameter on the arrangement; a single point sets its value. */
    void setAutomation(AutomationEvents events);

    /** Sets absolute automation of the parameter inside the clip. */
    void setClipAutomationAbsolute(Clip clip, AutomationEvents events);
}
