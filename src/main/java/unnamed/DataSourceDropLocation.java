/*
 * Connects one data source to one drop target for the length of a drag, turning each drag-over or
 * drop event into an interaction, an insertion point highlight, a drop operation and status text.
 * Both dragOver and drop run updateDropState, which asks the target for an insertion point,
 * redirects it, maps held keys to insert modifiers through a ModifierMap and creates an
 * interaction. It then reconciles previews, highlighting and the modifier description with the
 * previous event's state kept in fields. dragExit and drop end in clearDropState, which undoes the
 * visible effects and resets those fields, so the next drag starts from empty state.
 */
package unnamed;

import com.drarovan.windowing_system.DropOperation;

import java.util.Objects;

/**
 * Interaction between a data source and a drop target
 */
public class DataSourceDropLocation implements DropLocation
{

    private final DataSource dataSource;

    private final DropTarget dropTarget;
    /**
     * Taken from the drop target viewed as a Widget; supplies ModifierMap instances and receives
     * the status text and modifier description shown during the drag.
     */
    private final ModifierMapper modifierMapper;
    /**
     * Insertion point reported by the current interaction; it is the one highlighted and the one
     * passed to onInsertedAt on drop.
     */
    private InsertionPoint actualInsertionPoint;
    /**
     * Desired point and modifier keys of the last processed event, compared so that pointer moves
     * that change neither can skip recomputation.
     */
    private InsertionPoint lastInsertionPoint;
    private ModifierKeys lastModifiers;
    /**
     * Interaction created by the last update. Unlike activeInteraction it is kept when showing the
     * preview fails, so the stability check in updateDropState still sees it.
     */
    private Interaction interaction;
    /**
     * Interaction in effect: null when none could be created or its preview failed; it decides the
     * result of dragOver and what drop performs.
     */
    private Interaction activeInteraction;

    /**
     * Creates a new data source drop location.
     *
     * @param dataSource Data source that can be dropped at the drop target. Not <code>null</code>
     * @param dropTarget Drop target that can accept content from the data source. Not <code>null</code>
     */
    public DataSourceDropLocation(DataSource dataSource, DropTarget dropTarget)
    {
        assert Assert.check(dataSource != null);
        assert Assert.check(dropTarget != null);
        assert Assert.check(dropTarget.canAccept(dataSource));
        this.dataSource = dataSource;
        this.dropTarget = dropTarget;
        // The cast requires the drop target to be a Widget; any other implementation fails here
        // with a ClassCastException.
        modifierMapper = ((Widget) dropTarget).getModifierMapper();
        assert Assert.check(modifierMapper != null);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;

        if (obj == null || !(obj instanceof DataSourceDropLocation))
            return false;

        final DataSourceDropLocation other = (DataSourceDropLocation) obj;
        // Equality rests only on the identity of the source and target pair; the per-drag state
        // fields play no part.
        return this.dataSource == other.dataSource
                && this.dropTarget == other.dropTarget;
    }

    @Override
    public Widget getTarget()
    {
        return (Widget) dropTarget;
    }

    @Override
    public void dragEnter(DragEnterEvent event)
    {
        // Nothing to do
    }

    @Override
    public DropOperation dragOver(DragOverEvent event)
    {
        updateDropState(event);

        if (activeInteraction == null) {
            return DropOperation.NOT_ALLOWED;
        }

        // A disabled interaction, or one without COPY, gives MOVE; an enabled interaction whose
        // computed modifiers include COPY, for example because its assigned keys are held, gives
        // COPY.
        if (activeInteraction.isEnabled() && InsertModifier.COPY.isSetIn(activeInteraction.getModifiers())) {
            return DropOperation.COPY;
        }

        return DropOperation.MOVE;
    }

    /**
     * Updates the interaction, insertion point and modifiers.
     */
    private void updateDropState(DragEvent event)
    {
        assert Assert.check(event.getContent().get(DataSource.class) == this.dataSource);
        // A drop always recomputes and never activates the interaction on the target, while
        // drag-over may return early and does activate it.
        final boolean isDrop = event instanceof DropEvent;

        // ask the drop target for the insertion point of the event
        InsertionPoint desiredInsertionPoint = isDropEnabled()
                ? dropTarget.getInsertionPoint(dataSource, event)
                : null;
        // Invalid points are treated like no point, so the rest of the method sees only null or a
        // valid point.
        if (desiredInsertionPoint != null && !desiredInsertionPoint.isValid())
            desiredInsertionPoint = null;

        assert Assert.check(dataSource.isAvailable());

        // don't update for drag-over if the insertion point and modifier state didn't change
        if (!isDrop
                && Objects.equals(desiredInsertionPoint, lastInsertionPoint)
                && Objects.equals(event.getModifierKeys(), lastModifiers)
                && (interaction == null || interaction.isStable())) {
            // Nothing that affects the outcome changed and the interaction, if any, is stable, so
            // the previous result stands; drops never take this path.
            return;
        }

        // Recorded before redirection, so the next comparison is against what the target reported
        // rather than the redirected point.
        lastInsertionPoint = desiredInsertionPoint;
        lastModifiers = event.getModifierKeys();

        // The redirected point is the one queried for modifiers and asked for the interaction; the
        // desired point is kept for comparison, logging and as a fallback for descriptions.
        final InsertionPoint redirectedInsertionPoint = desiredInsertionPoint != null
                ? desiredInsertionPoint.redirect(dataSource)
                : null;

        // Interaction which possibly will be created
        Interaction newInteraction;
        // Actual insertion point of the interaction
        InsertionPoint actualPoint;
        // Requested modifiers computed from the event keys
        int modifiers = 0;
        // Possible modifiers reported for the insertion point
        int possibleModifiers = 0;
        // Default modifiers reported for the insertion point
        int defaultModifiers = 0;
        // Actual modifiers of the interaction
        int actualModifiers = 0;
        // Modifier map defined for the target
        ModifierMap modifierMap = null;
        // Modifier bits that are relevant
        int relevantModifiers = 0;

        // Without a point every modifier value stays 0 and modifierMap stays null, which later
        // also skips building the modifier description.
        if (redirectedInsertionPoint != null) {
            assert Assert.check(redirectedInsertionPoint.accepts(dataSource));

            possibleModifiers = redirectedInsertionPoint.getPossibleModifiers(dataSource);
            assert Assert.check(InsertModifier.isValid(possibleModifiers));

            defaultModifiers = redirectedInsertionPoint.getDefaultModifiers(dataSource, possibleModifiers);
            assert Assert.check(InsertModifier.isValid(defaultModifiers));

            // The map assigns keys to each possible modifier; computeModifiers then flips each
            // default whose assigned keys are all held.
            modifierMap = modifierMapper.getModifierMap(possibleModifiers);
            modifiers = modifierMap.computeModifiers(defaultModifiers, event.getModifierKeys());

            newInteraction = redirectedInsertionPoint.createInteraction(dataSource, modifiers);
            // A null interaction means the point refuses this combination, leaving no actual point
            // and no actual modifiers.
            if (newInteraction != null) {
                actualPoint = newInteraction.getInsertionPoint();
                actualModifiers = newInteraction.getModifiers();
            } else {
                actualPoint = null;
                actualModifiers = 0;
            }

            relevantModifiers = InsertModifier.computeRelevant(possibleModifiers, modifiers,
                    desiredInsertionPoint, dataSource, newInteraction);
        } else {
            newInteraction = null;
            actualPoint = null;
        }

        assert Assert.check(actualPoint != null ? newInteraction != null : true);

        if (Assert.LOG.isEnabled()) {
            Assert.LOG.log((Object) ("Drag and drop update: \n"
                    + "    Data source: " + dataSource + "\n"
                    + "    Drop target: " + dropTarget.getClass().getName() + "\n"
                    + "    Desired insertion point: " + desiredInsertionPoint + "\n"
                    + "    Redirected insertion point: " + redirectedInsertionPoint + "\n"
                    + "    Can insert: " + (newInteraction != null) + "\n"
                    + "    Actual insertion point: " + actualPoint + "\n"
                    + "    Possible modifiers: " + InsertModifier.describe(possibleModifiers) + "\n"
                    + "    Default modifiers: " + InsertModifier.describe(defaultModifiers) + "\n"
                    + "    Requested modifiers: " + InsertModifier.describe(modifiers) + "\n"
                    + "    Actual modifiers: " + InsertModifier.describe(actualModifiers) + "\n"
                    + "    Relevant modifiers: " + InsertModifier.describe(relevantModifiers) + "\n"
                    + "    Modifier map: " + (modifierMap != null ? modifierMap.toString() : "none")
            ));
        }

        // The previous active interaction is kept to decide below whether to cancel its preview
        // and whether to notify the target.
        final Interaction lastInteraction = activeInteraction;

        final InsertionPoint oldInsertionPoint = actualInsertionPoint;
        actualInsertionPoint = actualPoint;

        activeInteraction = newInteraction;
        this.interaction = newInteraction;
        final boolean insertionPointChanged = !Objects.equals(oldInsertionPoint, actualInsertionPoint);

        // clear old interaction
        if (lastInteraction != null && lastInteraction.hasPreview()
                && !Objects.equals(lastInteraction, activeInteraction)) {
            // The old preview is cancelled only if the new interaction cannot take it over: there
            // is none, it has no preview, or canReplace refuses.
            if (activeInteraction == null
                    || !activeInteraction.hasPreview()
                    || !activeInteraction.canReplace(lastInteraction)) {
                lastInteraction.cancelPreview();
            }
        }

        if (activeInteraction != null && activeInteraction.hasPreview()) {
            try {
                activeInteraction.showPreview();
            } catch (InteractionException e) {
                // A failed preview clears only activeInteraction, so dragOver returns NOT_ALLOWED
                // and a drop performs nothing.
                activeInteraction = null;
            }
        }

        // During a drop the target is given null and the point is not highlighted, since
        // clearDropState ends the interaction right after.
        final boolean activate = !isDrop && activeInteraction != null
                && activeInteraction.isEnabled();

        // The target is told only about changes of the interaction, not about every pointer move.
        if (!Objects.equals(lastInteraction, activeInteraction)) {
            dropTarget.setInteraction(activate ? activeInteraction : null);
        }

        // Highlighting is only touched when the actual point changes.
        if (insertionPointChanged) {
            if (oldInsertionPoint != null)
                oldInsertionPoint.setHighlighted(false);
            if (actualInsertionPoint != null)
                actualInsertionPoint.setHighlighted(activate);
        }

        if (!isDrop) {
            // Descriptions use the actual point once modifiers were requested and an interaction
            // supplied one, otherwise the redirected or desired point, so text is shown even where
            // nothing can be inserted.
            final InsertionPoint drawInsertionPoint = modifiers != 0 && actualInsertionPoint != null
                    ? actualInsertionPoint
                    : (redirectedInsertionPoint != null ? redirectedInsertionPoint : desiredInsertionPoint);
            Assert.LOG.log((Object) ("Insertion point used for interaction descriptions: " + drawInsertionPoint));

            // These cached values mirror what was last pushed to the modifier mapper; if none
            // differ, the status and modifier texts stay as they are.
            if (modifierMap == lastModifierMap
                    && actualModifiers == lastInteractionModifiers
                    && Objects.equals(lastInteraction, activeInteraction)
                    && Objects.equals(drawInsertionPoint, lastInsertionPointDesc)
                    && relevantModifiers == lastRelevantModifiers) {
                return;
            }

            ModifierDescription modifierDescription = null;

            // modifierMap is only non-null when a redirected point exists, so drawInsertionPoint
            // is non-null inside this block.
            if (modifierMap != null && modifierMap.getModifiers() != 0) {
                modifierDescription = new ModifierDescription(InteractionContext.DRAG_AND_DROP);

                for (InsertModifier modifier : InsertModifier.ALL) {
                    // Only relevant modifiers get an entry, and only those with keys assigned in
                    // the map.
                    if (modifier.isSetIn(relevantModifiers)) {
                        final ModifierKeys modifierZone = modifierMap.getModifier(modifier);
                        assert Assert.check(modifierZone != null);
                        if (modifierZone == null) {
                            continue;
                        }

                        final String switchDescription = TextFormatter.DEFAULT.format(
                                drawInsertionPoint.describeModifier(modifier, dataSource, actualModifiers));
                        boolean replacing = false;
                        // For a default modifier, holding its keys removes it, so a replacement
                        // text, if the point offers one, is marked active when the modifier is
                        // absent from the actual modifiers; otherwise the switch text is marked
                        // active when it is present.
                        if (modifier.isSetIn(defaultModifiers)) {
                            final String replaceDescription = TextFormatter.DEFAULT.format(
                                    drawInsertionPoint.describeReplacement(modifier, dataSource, actualModifiers));
                            if (replaceDescription != null) {
                                replacing = true;
                                modifierDescription.addEntry(replaceDescription, modifierZone,
                                        !modifier.isSetIn(actualModifiers));
                            }
                        }
                        if (!replacing) {
                            modifierDescription.addEntry(switchDescription, modifierZone,
                                    modifier.isSetIn(actualModifiers));
                        }
                    }
                }

                // An empty description becomes null, so the mapper is given nothing instead of an
                // empty list.
                if (modifierDescription.getEntryCount() == 0) {
                    modifierDescription = null;
                }
            }

            Assert.LOG.log((Object) ("New insert modifiers desc: " + modifierDescription));

            // Caches read by the early return above on the next drag-over.
            lastModifierMap = modifierMap;
            lastInteractionModifiers = actualModifiers;
            lastRelevantModifiers = relevantModifiers;
            lastInsertionPointDesc = drawInsertionPoint;

            // Status text is null when there is no point at all.
            final String modifierDesc = drawInsertionPoint != null
                    ? TextFormatter.DEFAULT.formatWithOption(
                            drawInsertionPoint.describe(dataSource, DescriptionType.STATUS), false)
                    : null;
            modifierMapper.setStatusText(modifierDesc);
            // After this lastModifierDescription always equals the new description, and it is
            // pushed to the mapper on each update that gets this far.
            if (!Objects.equals(lastModifierDescription, modifierDescription)) {
                lastModifierDescription = modifierDescription;
            }
            modifierMapper.setModifierDescription(lastModifierDescription);
        }
    }

    /**
     * Subclasses may narrow when insertion points are requested; by default a drop is enabled
     * while the data source is available.
     */
    protected boolean isDropEnabled()
    {
        return dataSource.isAvailable();
    }

    @Override
    public void dragExit(DragExitEvent event)
    {
        clearDropState();
    }

    /**
     * Clears the drop state.
     */
    private void clearDropState()
    {
        // Undoes what updateDropState made visible: the preview, the target's interaction, the
        // highlight and both texts.
        if (activeInteraction != null && activeInteraction.hasPreview()) {
            activeInteraction.cancelPreview();
        }
        dropTarget.setInteraction(null);
        if (actualInsertionPoint != null) {
            actualInsertionPoint.setHighlighted(false);
        }
        modifierMapper.setStatusText("");
        modifierMapper.setModifierDescription(null);

        // Resetting every cached value makes the next update compare against empty state and
        // rebuild the description.
        activeInteraction = null;
        interaction = null;
        actualInsertionPoint = null;
        lastInsertionPoint = null;
        lastModifiers = null;
        lastModifierMap = null;
        lastModifierDescription = null;
        lastInsertionPointDesc = null;
        lastInteractionModifiers = 0;
        lastRelevantModifiers = 0;
    }

    @Override
    public DropOperation drop(DropEvent event)
    {
        // Runs a full update with the drop event and keeps the interaction and point before
        // clearDropState discards them, so the preview is cancelled before perform runs.
        updateDropState(event);

        final Interaction interaction = activeInteraction;
        final InsertionPoint insertionPoint = actualInsertionPoint;
        clearDropState();

        final DropOperation allowedOperation;
        if (interaction != null) {
            // Insertion-aware sources learn the final point before the interaction is performed.
            if (insertionPoint != null && dataSource instanceof InsertionAwareDataSource) {
                ((InsertionAwareDataSource) dataSource).onInsertedAt(insertionPoint);
            }

            interaction.perform(null);
            // MOVE needs the content to allow moves, the source not to be copy-only and the
            // interaction not to be an enabled COPY; otherwise the result is COPY.
            if (event.getContent().isMoveAllowed() && !dataSource.isCopyOnly()
                    && (!interaction.isEnabled()
                    || !InsertModifier.COPY.isSetIn(interaction.getModifiers()))) {
                allowedOperation = DropOperation.MOVE;
            } else {
                allowedOperation = DropOperation.COPY;
            }
        } else {
            allowedOperation = DropOperation.NOT_ALLOWED;
        }

        // The target is told even when nothing was dropped, with a null interaction.
        dropTarget.finishDrop(interaction, event);
        return allowedOperation;
    }

    @Override
    public String toString()
    {
        return "DataSourceDropLocation["
                + "dataSource = " + dataSource.getClass().getName()
                + ", dropTarget = " + dropTarget.getClass().getName()
                + ']';
    }

    /**
     * Field initializers run before the constructor body, so these start at null and 0 on every
     * instance despite being declared last.
     */
    private ModifierMap lastModifierMap = null;
    private int lastInteractionModifiers;
    private int lastRelevantModifiers;
    private ModifierDescription lastModifierDescription;
    private InsertionPoint lastInsertionPointDesc;
}
