/*
 * Timeline editor panel for launcher clip automation, shown without header or footer. Each lane
 * gets a LazyWidget holding a ClipAutomationWidgetFactory rather than a built timeline. The ruler
 * and grid come from the host project's timeline and transport. revealClip zooms the first child
 * timeline to the selected clip's span.
 */
package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.flt.document.core.iface.ClipMapping;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.widget.core.timeline.TimeGrid;
import com.drarovan.flt.widget.core.timeline.TimeGrids;
import com.drarovan.flt.widget.core.timeline.TimeRuler;
import com.drarovan.flt.widget.core.timeline.TimeRulers;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.flt.widget.core.timeline.TimelineWidget;
import java.util.List;

public class LauncherClipAutomationEditor extends TimelineEditorPanel implements LauncherClipAutomationPanel
{
	protected LauncherClipAutomationEditor()
	{
	}

	public static LauncherClipAutomationEditor create(
		EditorSettings settings, EditorDriver driver, EditorContext helper)
	{
		// Steps run in a fixed order: superclass editor setup, then initEditorFields, then
		// completeSetup, then the consistency assertion.
		LauncherClipAutomationEditor editor = new LauncherClipAutomationEditor();
		editor.initialize(settings, driver, helper);
		editor.completeSetup();
		assert Assertions.check(editor.isConsistent());
		return editor;
	}

	protected final void initialize(
		EditorSettings settings, EditorDriver driver, EditorContext helper)
	{
		super.initEditor(helper, settings, driver);
		initEditorFields();
	}

	@Override
	protected String getEmptyMessage()
	{
		return "Select a launcher clip to edit the respective clip automation here.";
	}

	@Override
	protected Widget createLaneWidget(LaneDescriptor settings,
		TimelineContext context, EditorContext helper)
	{
		Document source = settings.getDocument();

		// The lane widget is handed a factory instead of a finished timeline, and its state
		// property is bound to the lane's stored state.
		LazyWidget result = LazyWidget.create();
		result.setFactory(new ClipAutomationWidgetFactory(this, source, context, settings));
		bindLaneState(result.getStateProperty(), settings.getLaneState());

		return result;
	}

	@Override
	protected TimeRuler createRuler()
	{
		return TimeRulers.create(getHostContext().getProject().getTimeline().getTimeBase(), getSelectionModel(), this);
	}

	@Override
	protected TimeGrid createGrid()
	{
		return TimeGrids.create(getSelectionModel(), getHostContext().getProject().getTransport(),
			getZoom(), getScroll(), false);
	}

	@Override
	protected boolean showsHeader()
	{
		return false;
	}

	@Override
	protected boolean showsFooter()
	{
		return false;
	}

	@Override
	public void revealClip(ClipContainer date, boolean ignoreDate, boolean outermost)
	{
		assert Assertions.verify(date != null);

		// The selection, its mapping and the found range can each be missing, and any one missing
		// ends the call without zooming.
		SelectedClip selection = getSelectionModel().getSelected();
		if(selection == null)
		{
			return;
		}

		ClipMapping mapping = selection.getMapping();
		if(mapping == null)
		{
			return;
		}

		ClipSlot slot = selection.getSlot();

		ClipRange range = date.findRange(mapping, slot, true);
		if(range == null)
		{
			return;
		}

		List<TimelineWidget> list = findChildren(TimelineWidget.class);
		// Only the first TimelineWidget child is zoomed; with none, nothing happens.
		if(list != null && list.size() > 0)
		{
			double start = range.getStart();
			double length = range.getEnd();

			ClipTiming success = date.findTiming(
				mapping, slot);

			// The zoom spans the union of the clip range and its timing: for a range 4 to 8 and
			// timing 2 to 6, zoomToRange gets 2 and 8, the smaller start and the larger end.
			double finalStart = Math.min(start, success.getStart());
			double finalLength = Math.max(length, success.getEnd());

			TimelineWidget ourTimeline = list.get(0);

			ourTimeline.zoomToRange(finalStart,
				finalLength, ignoreDate);
		}
	}

	@Override
	protected Bounds getBoundsFor(ClipContainer date,
		double end, boolean fromOutside)
	{
		// No bounds are supplied for any container.
		return null;
	}

}
