/*
 * Reads a real-valued parameter. Its manual value and arrangement automation points collect into
 * one list of real events. Each write to the project parameter first sets its automation unit, so
 * the numbers are taken in that unit. Envelopes found elsewhere in the set come in through
 * applyEnvelope for the track arrangement and applyClipEnvelope for a clip, each converted by
 * toEvents.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.RealParameter;
import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;
import java.util.function.Consumer;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** A parameter with a real value, given in {@code unit} (volume as a gain factor, tempo in BPM, ...). */
public class FloatParameter extends Parameter {

    public FloatParameter(AlsImporter importer, String name, RealParameter param, Unit unit) {
        super(importer, name, param);
        this.automationEvents = getFactory().createRealAutomationEvents();
        this.unit = unit;
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        // The base class handles its own tags first; the tag matches here ignore case.
        super.handleElement(tag, attribs);
        if (tag.equalsIgnoreCase("ArrangerAutomation/Events/FloatEvent")) {
            automationEvents.addPoint(getTimeAttribute(attribs, "Time"), getDoubleAttribute(attribs, "Value"));
        }
        else if (tag.equalsIgnoreCase("Manual")) {
            // The manual value becomes a point at time 0.
            automationEvents.addPoint(0, getDoubleAttribute(attribs, "Value"));
        }
    }

    @Override
    protected void applyValue() {
        if (hasParameter()) {
            ((RealParameter) getParameter()).setAutomationUnit(unit);
        }
        super.applyValue();
    }

    @Override
    public void applyEnvelope(AutomationEnvelope envelope) {
        if (hasParameter()) {
            ((RealParameter) getParameter()).setAutomationUnit(unit);
            getParameter().setAutomation(toEvents(envelope));
        }
    }

    @Override
    public void applyClipEnvelope(com.drarovan.extension.api.project.timeline.Clip target, AutomationEnvelope envelope) {
        if (hasParameter()) {
            ((RealParameter) getParameter()).setAutomationUnit(unit);
            getParameter().setClipAutomationAbsolute(target, toEvents(envelope));
        }
    }

    private com.drarovan.extension.api.project.parameter.AutomationEvents toEvents(AutomationEnvelope envelope) {
        var autom = getFactory().createRealAutomationEvents();
        // Double.class is passed to forEachEvent as the value type, and each value goes through
        // Number.doubleValue() into a fresh list of real events.
        envelope.forEachEvent((Consumer) event -> {
            AutomationEnvelope.Event inner = (AutomationEnvelope.Event) event;
            autom.addPoint(inner.time, ((Number) inner.value).doubleValue());
        }, Double.class);
        return autom;
    }

    private final Unit unit;
}
