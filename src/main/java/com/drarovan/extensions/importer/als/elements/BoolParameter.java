/*
 * Carries a boolean device parameter from the project XML into automation events. Parsed BoolEvent
 * entries and the Manual value become points in the parameter's own event list. Envelopes applied
 * later are each turned into a fresh event list, set either as the parameter's automation or as
 * absolute clip automation. When inverted is true, every value is negated on the way in.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.BooleanParameter;

import java.io.IOException;
import java.util.function.Consumer;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

public class BoolParameter extends Parameter {

    public BoolParameter(AlsImporter importer, String name,
            BooleanParameter param, boolean invert) {
        super(importer, name, param);
        this.automationEvents = getFactory().createBooleanAutomationEvents();
        this.inverted = invert;
    }
    
    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        super.handleElement(tag, attribs);
        if(tag.equalsIgnoreCase("ArrangerAutomation/Events/BoolEvent")) {
            boolean value = getBooleanAttribute(attribs, "Value");
            // With inverted true, a stored true becomes false before it is added, and the reverse.
            if(inverted) value = !value;
            automationEvents.addPoint(getTimeAttribute(attribs, "Time"), value);
        }
        else if(tag.equalsIgnoreCase("Manual")) {
            boolean value = getBooleanAttribute(attribs, "Value");
            if(inverted) value = !value;
            // The Manual value is placed at time 0, as the starting point of the automation.
            automationEvents.addPoint(0, value);
        }
    }
    
    @Override
    public void applyEnvelope(AutomationEnvelope envelope) {
        // Without a bound parameter the envelope is dropped.
        if(hasParameter()) {
            var autom = getFactory().createBooleanAutomationEvents();
            boolean invert = inverted;
            envelope.forEachEvent((Consumer) event -> {
                AutomationEnvelope.Event inner = (AutomationEnvelope.Event) event;
                // Each event value must be a Boolean, or the cast throws ClassCastException.
                autom.addPoint(inner.time, invert ? !((Boolean)inner.value).booleanValue() : ((Boolean)inner.value).booleanValue());
            }, Boolean.class);
            getParameter().setAutomation(autom);

            
        }
        
    }
    
    @Override
    public void applyClipEnvelope(com.drarovan.extension.api.project.timeline.Clip target, AutomationEnvelope envelope) {
        if (hasParameter()) {
            var autom = getFactory().createBooleanAutomationEvents();
            boolean invert = inverted;
            envelope.forEachEvent((Consumer) event -> {
                AutomationEnvelope.Event inner = (AutomationEnvelope.Event) event;
                autom.addPoint(inner.time, invert ? !((Boolean) inner.value).booleanValue()
                        : ((Boolean) inner.value).booleanValue());
            }, Boolean.class);
            // Unlike applyEnvelope, this attaches the points to the given clip rather than to the
            // parameter's own automation.
            getParameter().setClipAutomationAbsolute(target, autom);
        }

    }
    
    /**
     * Set once in the constructor.
     */
    private boolean inverted;
}
