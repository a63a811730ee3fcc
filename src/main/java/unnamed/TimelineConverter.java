/*
 * Rewrites stored timeline objects of the four classes handed to the base converter. Each object's
 * loop-region child is moved under a cue-marker field and given a new class. Its enabled flag and
 * its children are flattened into active and content fields. Timelines other than the arrangement
 * one also gain start and stop marker objects. Every class and field descriptor is a constant
 * built once in the static initializer.
 */
package unnamed;

import com.drarovan.base.serial.SerialClass;
import com.drarovan.base.serial.SerialField;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectConverter;

import java.util.UUID;

public class TimelineConverter extends ObjectConverter {
    private static final SerialClass arrangementTimelineId;
    private static final SerialClass instrumentNoteClipTimelineId;
    private static final SerialClass audioNoteClipTimelineId;
    private static final SerialClass clipAutomationTimelineId;
    private static final SerialClass loopRegionTimelineId;
    private static final SerialClass clipLoopRegionTimelineId;
    private static final SerialClass arrangementLoopRegionTimelineId;
    private static final SerialClass cueMarkerTimelineId;
    private static final SerialClass clipCueMarkerTimelineId;
    private static final SerialClass arrangementCueMarkerTimelineId;
    private static final SerialClass startMarkerId;
    private static final SerialClass stopMarkerId;
    private static final SerialField uuidProperty;
    private static final SerialField automationLoopRegionProperty;
    private static final SerialField automationCueMarkerProperty;
    private static final SerialField loopRegionProperty;
    private static final SerialField cueMarkerProperty;
    private static final SerialField childrenProperty;
    private static final SerialField gainProperty;
    private static final SerialField enabledProperty;
    private static final SerialField contentProperty;
    private static final SerialField activeProperty;
    private static final SerialField startMarkerProperty;
    private static final SerialField stopMarkerProperty;
    private static final SerialField positionProperty;
    private static final SerialField loopStartProperty;
    private static final SerialField markerProperty;
    
    public TimelineConverter() {
        // The array lists the only classes whose objects reach convert: arrangement, instrument
        // note clip, audio note clip and clip automation timelines.
        super(55L, new SerialClass[] { TimelineConverter.arrangementTimelineId, TimelineConverter.instrumentNoteClipTimelineId, TimelineConverter.audioNoteClipTimelineId, TimelineConverter.clipAutomationTimelineId });
    }
    
    @Override
    protected void convert(final SerialObject document, final SerialObject object) throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        SerialObject timeline;
        if (object.getSerialClass().equals(TimelineConverter.clipAutomationTimelineId)) {
            timeline = this.getChildObject(object, TimelineConverter.automationLoopRegionProperty, false);
            object.removeField(TimelineConverter.automationLoopRegionProperty);
            timeline.setSerialClass(TimelineConverter.clipCueMarkerTimelineId);
            object.setField(TimelineConverter.automationCueMarkerProperty, timeline);
        }
        else {
            timeline = this.getChildObject(object, TimelineConverter.loopRegionProperty, false);
            object.removeField(TimelineConverter.loopRegionProperty);
            // Only the arrangement timeline's child becomes an arrangement cue-marker timeline;
            // both note clip kinds, like the automation kind above, get the clip cue-marker class.
            if (object.getSerialClass().equals(TimelineConverter.arrangementTimelineId)) {
                timeline.setSerialClass(TimelineConverter.arrangementCueMarkerTimelineId);
            }
            else {
                timeline.setSerialClass(TimelineConverter.clipCueMarkerTimelineId);
            }
            object.setField(TimelineConverter.cueMarkerProperty, timeline);
        }
        // The enabled flag, loop start and position are read before the fields holding them are
        // removed, since after removeField they could no longer be looked up.
        final BooleanProperty enabled = (BooleanProperty)this.getPropertyValue(timeline, TimelineConverter.enabledProperty, BooleanProperty.class, true);
        final SerialObject children = this.getChildObject(timeline, TimelineConverter.childrenProperty, false);
        final DoubleProperty loopStart = (DoubleProperty)this.getPropertyValue(children, TimelineConverter.loopStartProperty, DoubleProperty.class, true);
        final DoubleProperty position = (DoubleProperty)this.getPropertyValue(children, TimelineConverter.positionProperty, DoubleProperty.class, true);
        timeline.removeField(TimelineConverter.childrenProperty);
        timeline.removeField(TimelineConverter.enabledProperty);
        // Any existing marker field is dropped and replaced by a fresh NoteMarker under the same
        // field.
        timeline.removeField(TimelineConverter.markerProperty);
        timeline.addField(new NoteMarker(TimelineConverter.markerProperty));
        // The former children object is kept whole as the new content field, and the old enabled
        // value carries over as the active field.
        timeline.setField(TimelineConverter.contentProperty, children);
        timeline.setField(TimelineConverter.activeProperty, (boolean)enabled.getValue());
        // clip timelines get explicit start and stop markers
        if (!object.getSerialClass().equals(TimelineConverter.arrangementTimelineId)) {
            // The value stored under the gain field becomes the start marker's position, and that
            // field is removed from the timeline.
            final DoubleProperty startPosition = (DoubleProperty)this.getPropertyValue(timeline, TimelineConverter.gainProperty, DoubleProperty.class, true);
            timeline.removeField(TimelineConverter.gainProperty);
            final SerialObject startMarker = new SerialObject(TimelineConverter.startMarkerId);
            // Each marker gets its own random UUID instead of one derived from the timeline.
            startMarker.addField(new UuidValue(TimelineConverter.uuidProperty, UUID.randomUUID()));
            startMarker.setField(TimelineConverter.positionProperty, (double)startPosition.getValue());
            timeline.setField(TimelineConverter.startMarkerProperty, startMarker);
            final SerialObject stopMarker = new SerialObject(TimelineConverter.stopMarkerId);
            stopMarker.addField(new UuidValue(TimelineConverter.uuidProperty, UUID.randomUUID()));
            // The stop position is the sum of position and loop start; for example, position 4.0
            // and loop start 2.0 give a stop marker at 6.0.
            stopMarker.setField(TimelineConverter.positionProperty, (double)position.getValue() + (double)loopStart.getValue());
            timeline.setField(TimelineConverter.stopMarkerProperty, stopMarker);
        }
    }
    
    static {
        // Each class pairs a numeric id with a name. The four loop-region and cue-marker-only
        // classes that are not in the constructor's list are still built here.
        arrangementTimelineId = new SerialClass(121, "arrangement_timeline");
        instrumentNoteClipTimelineId = new SerialClass(191, "instrument_note_clip_content_timeline");
        audioNoteClipTimelineId = new SerialClass(261, "audio_note_clip_content_timeline");
        clipAutomationTimelineId = new SerialClass(60, "clip_automation_timeline");
        loopRegionTimelineId = new SerialClass(56, "loop_region_timeline");
        clipLoopRegionTimelineId = new SerialClass(257, "clip_loop_region_timeline");
        arrangementLoopRegionTimelineId = new SerialClass(571, "arrangement_loop_region_timeline");
        cueMarkerTimelineId = new SerialClass(619, "cue_marker_timeline");
        clipCueMarkerTimelineId = new SerialClass(615, "clip_cue_marker_timeline");
        arrangementCueMarkerTimelineId = new SerialClass(618, "arrangement_cue_marker_timeline");
        startMarkerId = new SerialClass(617, "start_marker");
        stopMarkerId = new SerialClass(616, "stop_marker");
        uuidProperty = new SerialField("UUID", 15);
        // The automation and plain loop-region fields share the name "loop_region_timeline" but
        // have different numbers, and the same holds for the two cue-marker fields. The numbers
        // are what keep the variants apart.
        automationLoopRegionProperty = new SerialField("loop_region_timeline", 1306);
        automationCueMarkerProperty = new SerialField("cue_marker_timeline", 2441);
        loopRegionProperty = new SerialField("loop_region_timeline", 611);
        cueMarkerProperty = new SerialField("cue_marker_timeline", 2447);
        // These fields are built from a number alone, with no name string.
        childrenProperty = new SerialField(137);
        gainProperty = new SerialField(649);
        enabledProperty = new SerialField(136);
        contentProperty = new SerialField(2450);
        activeProperty = new SerialField(2449);
        startMarkerProperty = new SerialField(2444);
        stopMarkerProperty = new SerialField(2445);
        positionProperty = new SerialField(687);
        loopStartProperty = new SerialField(38);
        markerProperty = new SerialField(543);
    }
}
