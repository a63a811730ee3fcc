package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.AutomationEvents;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;
import unnamed.EnvelopeTarget;
import unnamed.ImportStage;

/**
 * A parameter of a set: its value ("Manual") and arranger automation become the automation events, applied to the
 * project's parameter once it is known; its automation target id lets envelopes find it.
 */
public abstract class Parameter extends XmlElement implements EnvelopeTarget {

    protected Parameter(AlsImporter importer, String name,
            com.drarovan.extension.api.project.parameter.Parameter param) {
        super(importer);
        this.name = name;
        this.parameter = param;
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equalsIgnoreCase("AutomationTarget")) {
            getImporter().registerEnvelopeTarget(getIntAttribute(attribs, "Id"), this);
        }
    }

    @Override
    public void finish() throws IOException {
        runInStage(this::applyValue, ImportStage.APPLY_VALUES);
    }

    /** Sets the project's parameter to the value and automation read. */
    protected void applyValue() {
        if (hasParameter() && automationEvents != null && automationEvents.size() > 0) {
            getParameter().setAutomation(automationEvents);
        }
    }

    public String getName() {
        return name;
    }

    public boolean hasParameter() {
        return parameter != null;
    }

    public com.drarovan.extension.api.project.parameter.Parameter getParameter() {
        return parameter;
    }

    /** The project's parameter, when it is known only after the element was read. */
    public void setParameter(com.drarovan.extension.api.project.parameter.Parameter parameter) {
        this.parameter = parameter;
    }

    protected AutomationEvents automationEvents;
    private final String name;
    private com.drarovan.extension.api.project.parameter.Parameter parameter;
}
