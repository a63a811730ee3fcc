/*
 * Gathers one automation envelope while the XML is parsed. It records the id of the target it
 * points at and a list of timed events, whose values are Integer, Double or Boolean depending on
 * the event tag. When the element finishes, the envelope is applied in the APPLY_ENVELOPES stage.
 * At that point the importer looks up the target by id and hands the envelope to it, and the
 * target reads the events back through forEachEvent.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;
import unnamed.EnvelopeTarget;
import unnamed.ImportStage;

public class AutomationEnvelope extends XmlElement {

    public AutomationEnvelope(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        super.handleElement(tag, attribs);
        // Tag paths are compared without regard to case.
        if(tag.equalsIgnoreCase("EnvelopeTarget/PointeeId")) {
            this.targetId = getIntAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("Automation/Events/EnumEvent")) {
            events.add(new AutomationEnvelope.Event(this, getTimeAttribute(attribs, "Time"), getIntAttribute(attribs, "Value")));
            // Set by each event, so it ends up holding the value type of the last event parsed.
            this.valueType = Integer.class;
        }
        else if(tag.equalsIgnoreCase("Automation/Events/FloatEvent")) {
            events.add(new AutomationEnvelope.Event(this, getTimeAttribute(attribs, "Time"), getDoubleAttribute(attribs, "Value")));
            this.valueType = Double.class;
        }
        else if(tag.equalsIgnoreCase("Automation/Events/BoolEvent")) {
            events.add(new AutomationEnvelope.Event(this, getTimeAttribute(attribs, "Time"), getBooleanAttribute(attribs, "Value")));
            this.valueType = Boolean.class;
        }
    }
    
    @Override
    public void finish() throws IOException {
        super.finish();
        // Defers the lookup by targetId to the APPLY_ENVELOPES stage instead of doing it while
        // this element closes.
        runInStage(this::applyToTarget, ImportStage.APPLY_ENVELOPES);
    }

    /**
     * Passes every stored event, in the order it was parsed, whatever valueClass is given.
     * Consumers cast event values themselves.
     */
    public void forEachEvent(Consumer eventConsumer, Class valueClass) {
        for(Event e : (List<Event>) this.events)
            eventConsumer.accept(e);
    }
    
    public void applyToTarget() {
        // If the importer finds no target with this id, the envelope is not applied anywhere.
        EnvelopeTarget val = getImporter().findEnvelopeTarget(targetId);
        if(val != null) 
            val.applyEnvelope(this);
    }


    Class valueType;
    /**
     * Stays 0 if no EnvelopeTarget/PointeeId tag was seen.
     */
    protected int targetId;
    protected List events = new ArrayList();
    
    /**
     * One timed automation point; value is boxed as Integer, Double or Boolean, matching the tag
     * it came from.
     */
    public static class Event {
        final AutomationEnvelope envelope;
        final double time;
        final Object value;
        Event(AutomationEnvelope envelope, double time, Object value) {
            this.envelope = envelope;
            this.time = time;
            this.value = value;
        }
    }
}
