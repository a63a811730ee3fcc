package unnamed;

/**
 * The note editor interaction handles pointer events on an active clip.
 * It can arm itself with the pointer registry and claim button indices
 * so that it receives the matching events.
 */
public abstract class NoteEditorInteraction implements PointerHandler {
    /**
     * Creates a new interaction.
     *
     * @param clip the clip.
     */
    public NoteEditorInteraction(Widget clip) {
        assert Assert.isTrue(clip != null);
        assert Assert.isTrue(clip.isActive());
        this.clip = clip;
        
        clipData = clip.getDocument();
        assert Assert.isTrue(clipData != null);
    }
    
    /**
     * Returns the clip controller.
     *
     * @return the clip.
     */
    public Widget getClip() {
        return clip;
    }
    
    @Override
    public void onEnter(PointerTarget target) {
        assert Assert.isTrue(target != null);
        assert Assert.isTrue(FocusContext.current().isEventDispatchThread());
    }
    
    @Override
    public void onExit(PointerTarget target) {
        assert Assert.isTrue(target != null);
        assert Assert.isTrue(FocusContext.current().isEventDispatchThread());
    }
    
    @Override
    public DisplayProcessor handle(DisplayProcessor e) {
        if (dragState == null) {
            dragState = clipData.getDragState();
        }
        if (e instanceof PointerEvent) {
            PointerEvent pe = (PointerEvent) e;
            if (pe.getDragState() == dragState) {
                double x = pe.getX();
                double y = pe.getY();
                if (accepts(pe)) {
                    if (dispatch(pe, x - bounds.getX(), y - bounds.getY())) {
                        return null;
                    }
                }
            }
        }
        return e;
    }
    
    /**
     * Returns whether or not the event should be dispatched to
     * this listener.
     *
     * @param e the event.
     * @return {@code true} if the event should be handled.
     */
    private boolean accepts(PointerEvent e) {
        if (bounds == null) {
            return false;
        } else if (e instanceof PointerPress || e instanceof PointerHover) {
            return bounds.contains(e.getX(), e.getY());
        } else {
            return isPressOwned(e);
        }
    }
    
    /**
     * Returns whether or not the event is owned by this listener:
     * either a modifier event while armed or an event whose index
     * has been claimed by this listener.
     *
     * @param e the event.
     * @return {@code true} if the event is owned by the editor.
     */
    private boolean isPressOwned(PointerEvent e) {
        assert Assert.isTrue(e != null);
        if (armed && e instanceof ModifierEvent) {
            // Always accept all modifiers for the armed listener.
            return true;
        } else if (!pressedKeys.isEmpty() && e instanceof TopLevelWindowBase) {
            // Accept events whose index has been claimed.
            int i = e.getIndex();
            if (pressedKeys.contains(i)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Updates the placement of the interaction.
     *
     * @param bounds the bounds.
     */
    protected void setBounds(com.drarovan.base.geom.Rectangle bounds) {
        assert Assert.isTrue(bounds != null);
        this.bounds = bounds;
    }
    
    /**
     * Dispatches the event to the matching handler method.
     * If the method returns {@code true}, the event is consumed.
     * <p/>
     * The coordinates {@code x} and {@code y} will be in the local space
     * of the clip.
     *
     * @param e    the event.
     * @param x    the local X position.
     * @param y    the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean dispatch(PointerEvent e, double x, double y) {
        assert Assert.isTrue(clip.isActive());
        assert Assert.isTrue(bounds != null);
        if (e instanceof PointerPress) {
            return onPress((PointerPress) e, x, y);
        } else if (e instanceof PointerDrag) {
            return onDrag((PointerDrag) e, x, y);
        } else if (e instanceof PointerMove) {
            if (!armed) {
                return onMoveIdle((PointerMove) e, x, y);
            } else {
                return onMoveArmed((PointerMove) e, x, y);
            }
        } else if (e instanceof PointerRelease) {
            return onRelease((PointerRelease) e, x, y);
        } else if (e instanceof PointerHover) {
            return onHover((PointerHover) e, x, y);
        } else if (e instanceof PointerScroll) {
            return onScroll((PointerScroll) e, x, y);
        } else if (e instanceof TopLevelWindowLayout) {
            return onLayout((TopLevelWindowLayout) e, x, y);
        } else {
            // Unknown event.
            return false;
        }
    }
    
    /**
     * Handles a layout event.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onLayout(TopLevelWindowLayout e, double x, double y) {
        return false;
    }
    
    /**
     * Handles a scroll event.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onScroll(PointerScroll e, double x, double y) {
        return false;
    }
    
    /**
     * Handles a hover event.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onHover(PointerHover e, double x, double y) {
        return false;
    }
    
    /**
     * Dispatches a button release to the handler.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onRelease(PointerRelease e, double x, double y) {
        return false;
    }
    
    /**
     * Dispatches a button press to the handler.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onPress(PointerPress e, double x, double y) {
        return false;
    }
    
    /**
     * Dispatches a pointer drag to the handler.
     * <p/>
     * The coordinates are in the local space of the clip.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onDrag(PointerDrag e, double x, double y) {
        return false;
    }
    
    /**
     * Dispatches a pointer move to the handler while the listener
     * is not armed.
     * <p/>
     * The coordinates are in the local space of the clip.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onMoveIdle(PointerMove e, double x, double y) {
        return false;
    }
    
    /**
     * Dispatches a pointer move to the handler while the listener
     * is armed.
     * <p/>
     * The coordinates are in the local space of the clip.
     *
     * @param e the event.
     * @param x the local X position.
     * @param y the local Y position.
     * @return {@code true} if the event has been consumed.
     */
    protected boolean onMoveArmed(PointerMove e, double x, double y) {
        return false;
    }
    
    /**
     * Arms this pointer listener with the pointer registry.
     */
    protected void arm() {
        assert Assert.isTrue(!armed);
        armed = FocusContext.current().getPointerRegistry().beginArm(this);
    }
    
    /**
     * Returns whether or not this section is armed.
     *
     * @return {@code true} if the section is armed.
     */
    public boolean isArmed() {
        return armed;
    }
    
    /**
     * Ends the arm of this listener.
     */
    protected void disarm() {
        assert Assert.isTrue(armed);
        if (armed) {
            FocusContext.current().getPointerRegistry().endArm(this);
            armed = false;
        }
    }
    
    /**
     * Claims the specified key to ensure that this listener will
     * receive the matching events.
     *
     * @param i the button index.
     */
    protected void pressKey(int i) {
        assert Assert.isTrue(!pressedKeys.contains(i));
        if (FocusContext.current().getPointerRegistry().claimKey(this, i)) {
            pressedKeys.add(i);
        }
    }
    
    /**
     * Releases the specified key from this listener.
     *
     * @param i the button index.
     */
    protected void releaseKey(int i) {
        assert Assert.isTrue(pressedKeys.contains(i));
        FocusContext.current().getPointerRegistry().unclaimKey(this, i);
        pressedKeys.remove(i);
    }
    
    // The bounds for the editor; null until set.
    private com.drarovan.base.geom.Rectangle bounds;
    
    // The clip and its data.
    private final Widget clip;
    private final Document clipData;
    
    // The drag state. This is retrieved the first time an event
    // is handled.
    private com.drarovan.windowing_system.DragState dragState;
    
    // The current arm state.
    private boolean armed;
    
    // The button indices currently claimed.
    private IndexMatcher pressedKeys = new ArrayIndexMatcher(5);
}
