/*
 * Reads the set's time signature as an integer code and sets it on the transport. The Manual value
 * is set at the apply-values stage, and each arranger envelope event becomes either the starting
 * signature or a later change. Clip envelopes are ignored.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.function.Consumer;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** The time signature of a set, held by Live as a code (see {@link TimeSignatureCode}). */
public class TimeSignatureParameter extends Parameter {

    public TimeSignatureParameter(AlsImporter importer) {
        super(importer, "TimeSignature", null);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        super.handleElement(tag, attribs);
        if (tag.equalsIgnoreCase("Manual")) {
            code = getIntAttribute(attribs, "Value");
        }
    }

    @Override
    protected void applyValue() {
        // The code stays -1 without a Manual element, and then the transport keeps its time
        // signature.
        if (code >= 0) {
            getImporter().getTransport().setTimeSignature(new TimeSignatureCode(code).toTimeSignature(getFactory()));
        }
    }

    @Override
    public void applyEnvelope(AutomationEnvelope envelope) {
        envelope.forEachEvent((Consumer) event -> {
            AutomationEnvelope.Event inner = (AutomationEnvelope.Event) event;
            var signature = new TimeSignatureCode(((Number) inner.value).intValue()).toTimeSignature(getFactory());
            // An event at time 0 or earlier replaces the starting signature; a later event, such
            // as one at 16, adds a change at that time.
            if (inner.time <= 0) {
                getImporter().getTransport().setTimeSignature(signature);
            } else {
                getImporter().getTransport().addTimeSignatureChange(inner.time, signature);
            }
        }, Integer.class);
    }

    /** A clip cannot change the time signature; the envelope is left out. */
    @Override
    public void applyClipEnvelope(com.drarovan.extension.api.project.timeline.Clip target, AutomationEnvelope envelope) {
    }

    private int code = -1;
}
