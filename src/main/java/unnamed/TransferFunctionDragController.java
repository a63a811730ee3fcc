/*
 * Drag controller that edits up to two values of a widget model. A horizontal drag moves item A
 * and a vertical drag moves item B, each clamped to its range. onDragStart seeds running values
 * from the items' targets and marks the widget selected in the owner. onDragMove adds scaled
 * deltas to those running values and writes them through a shared throttle. onDragEnd clears the
 * selection flag; moves and drag end notify the owner.
 */
package unnamed;

class TransferFunctionDragController extends DragControllerBase
{
	public TransferFunctionDragController(final ChangeTracker owner, final WidgetModel widgetModel)
	{
		this.owner = owner;
		this.widgetModel = widgetModel;
	}

	@Override
	public com.drarovan.windowing_system.DragOutcome getDragOutcome(final double startX, final double startY, final WindowZone windowZone)
	{
		// The outcome reflects which items exist; with neither item, the base behavior decides.
		if (widgetModel.getItemA() != null && widgetModel.getItemB() != null)
			return FocusContext.BOTH;
		if (widgetModel.getItemA() != null)
			return FocusContext.A;
		if (widgetModel.getItemB() != null)
			return FocusContext.B;
		return super.getDragOutcome(startX, startY, windowZone);
	}


	@Override
	public void onDragStart(final DragStartEvent dragStartEvent)
	{
		super.onDragStart(dragStartEvent);
		if (widgetModel.getItemA() != null)
			valueA = widgetModel.getItemA().getTarget();
		if (widgetModel.getItemB() != null)
			valueB = widgetModel.getItemB().getTarget();
		owner.selections.set(widgetModel.getKey(), Boolean.valueOf(true));
	}

	@Override
	public com.drarovan.windowing_system.DragOutcome getHoverOutcome(final double x, final double y, final WindowZone windowZone)
	{
		return com.drarovan.windowing_system.DragOutcomes.DEFAULT;
	}

	@Override
	protected boolean allowsDrag()
	{
		return true;
	}

	@Override
	protected double getStartCoordinate(final DragEvent dragEvent)
	{
		return dragEvent.getX();
	}

	@Override
	protected double getEndCoordinate(final DragEvent dragEvent)
	{
		return dragEvent.getY();
	}

	@Override
	public void onDragMove(final DragEvent dragEvent)
	{
		super.onDragMove(dragEvent);
		final ValueItem itemA = widgetModel.getItemA();
		final ValueItem itemB = widgetModel.getItemB();
		final String operationName = AppConfig.localize("transfer_function_widget.operations.move_values");
		if (itemA != null)
		{
			// Example: valueA 0.5, deltaX 10 and stepA 0.01 in range 0..1 give 0.6, while deltaX
			// 60 clamps to 1.0. The stored value is clamped too, so overshoot is not remembered
			// when dragging back.
			valueA = MathUtil.clamp(valueA + dragEvent.getDeltaX() * widgetModel.getStepA(),  itemA.getRange().getMin(), itemA.getRange().getMax());
			itemA.setValue(valueA, operationName, throttle);
		}
		if (itemB != null)
		{
			// The Y delta is subtracted, so a negative deltaY raises B.
			valueB = MathUtil.clamp(valueB - dragEvent.getDeltaY() * widgetModel.getStepB(),  itemB.getRange().getMin(), itemB.getRange().getMax());
			itemB.setValue(valueB, operationName, throttle);
		}
		owner.notifyChanged();
	}

	@Override
	protected boolean isDragEnabled()
	{
		return true;
	}

	@Override
	public boolean isContinuous()
	{
		return true;
	}

	@Override
	protected boolean isSnapEnabled()
	{
		return true;
	}

	@Override
	protected void onDragEnd()
	{
		super.onDragEnd();
		owner.selections.set(widgetModel.getKey(), Boolean.valueOf(false));
		owner.notifyChanged();
	}

	/**
	 * One throttle instance is passed to every setValue during the controller's drags.
	 */
	private final com.drarovan.ramona.core.Throttle throttle =  new com.drarovan.ramona.core.ThrottleImpl(this, 1500);
	final ChangeTracker owner;
	double valueA;
	double valueB;
	private final WidgetModel widgetModel;
}
