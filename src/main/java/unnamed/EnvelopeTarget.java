package unnamed;

import com.drarovan.extensions.importer.als.elements.AutomationEnvelope;

/** What an automation envelope of a set points at (by the id of its automation target). */
public interface EnvelopeTarget {
    /** Applies the envelope as automation on the arrangement. */
    void applyEnvelope(AutomationEnvelope envelope);

    /** Applies the envelope as automation inside the clip. */
    void applyClipEnvelope(com.drarovan.extension.api.project.timeline.Clip target, AutomationEnvelope envelope);
}
