/*
 * Builds the timeline widget for one clip-automation lane. It creates a timeline from the host
 * panel's style and the editor's selection, zoom and scroll, registers it with the editor and
 * binds part visibility. It then wraps the timeline in an editor frame that fills the width. The
 * editor, document, context and lane settings are fixed at construction.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineFrame;
import com.drarovan.flt.widget.core.timeline.TimelineParts;
import com.drarovan.flt.widget.core.timeline.TimelineWidget;
import com.drarovan.flt.widget.core.timeline.TimelineWidgets;

class ClipAutomationWidgetFactory implements WidgetFactory
{
	final LauncherClipAutomationEditor editor;

	ClipAutomationWidgetFactory(LauncherClipAutomationEditor editor_,
		Document doc_,
		TimelineContext context_, LaneDescriptor settings_)
	{
		editor = editor_;
		document = doc_;
		context = context_;
		settings = settings_;
	}

	public Widget buildWidget(LaneHost destination)
	{
		TimelineWidget timeline = TimelineWidgets.create(
			destination.getPanel().getStyle().getTimelineStyle(), editor.getSelectionModel(),
			document.getContent(), editor.getZoom(), editor.getScroll());

		timeline.setContext(context);
		editor.registerTimeline(timeline);

		TimelineParts parts = TimelineParts.of(timeline);

		// Header visibility follows the lane settings, while body visibility follows the document
		// content.
		Transferable.bind(parts.getHeaderPart(), settings.getHeaderVisibility());
		Transferable.bind(parts.getBodyPart(), document.getContent().getBodyVisibility());

		TimelineFrame result = editor.createFrame(parts,
			timeline);
		result.setFillWidth(true);

		return result;
	}

	@Override
	public Widget createWidget(Object destination)
	{
		// The destination must be a LaneHost, or the cast throws.
		return buildWidget(((LaneHost) (destination)));
	}

	final Document document;
	final TimelineContext context;
	final LaneDescriptor settings;
}
