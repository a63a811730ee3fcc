/*
 * Keeps a hardware light's visual state and forwards it to a value object and a sink, but only
 * while at least one holder has retained it. retain and release count holders on the document
 * thread and queue a callback that flips the active flag when the count crosses between zero and
 * one. Activation pushes the current state at once. Later states arrive through applyState, are
 * stored by the base class, and are pushed only while active.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareLightVisualState;
import com.drarovan.extension.controller.api.InternalHardwareLightState;

public class HardwareLightState extends HardwareLightElement
{
    public HardwareLightState( final HardwareSurfaceImpl ctx )
    {
        super( ctx );
    }

    public LightStateSinkType getSink()
    {
        return this.sink;
    }

    /**
     * The state is stored through the base class before the check, so currentValue already holds
     * it. While inactive nothing is pushed, and the next activation picks up the latest state.
     */
    protected void onVisualStateChanged( final InternalHardwareLightState state )
    {
        super.applyState( state );
        if( this.active )
        {
            pushVisualState( state );
        }
    }

    private void pushVisualState( InternalHardwareLightState state )
    {
        assert Assertions.check( isControlSurfaceThread() );
        assert Assertions.check( this.active );
        // A null state becomes a null visual state instead of failing, so both the value and the
        // sink are cleared.
        final HardwareLightVisualState visualState = state != null ? state.getVisualState() : null;
        // The value and the sink receive the same captured visual state within one exec call.
        exec(() -> {
            this.value.setValue( visualState );
            this.sink.publish( visualState );
        });
    }

    /**
     * Only the transition from 0 to 1 queues activation, so three retains queue one callback. The
     * callback re-reads currentValue, so it pushes the state current when it runs, not when retain
     * was called.
     */
    final void retain()
    {
        assert Assertions.check( isDocumentThread() );
        assert Assertions.check( this.activeCount >= 0 );
        this.activeCount += 1;
        if( this.activeCount == 1 )
        {
            queueCallback(() ->
            {
                assert Assertions.check( !this.active );
                this.active = true;
                pushVisualState( (InternalHardwareLightState) currentValue() );
            });
        }
    }

    /**
     * Each call must pair with an earlier retain. Only the transition from 1 to 0 queues
     * deactivation, and releasing below zero trips the assertion.
     */
    final void release()
    {
        assert Assertions.check( isDocumentThread() );
        assert Assertions.check( this.activeCount > 0 );
        this.activeCount -= 1;
        if( this.activeCount == 0 )
        {
            queueCallback(() ->
            {
                assert Assertions.check( this.active );
                this.active = false;
            });
        }
    }

    public ReadOnlyValue getValue()
    {
        return this.value;
    }

    /** The visual state shown, which listeners can follow. */
    public LightValue valueProperty()
    {
        return this.value;
    }

    @Override
    protected void applyState( final Object state )
    {
        // Any state that is not an InternalHardwareLightState makes this cast throw
        // ClassCastException.
        this.onVisualStateChanged( (InternalHardwareLightState) state );
    }

    /**
     * activeCount changes only on the document thread, while active changes only inside queued
     * callbacks.
     */
    private int activeCount;
    private boolean active;
    private LightValue value = new DefaultLightValue( this );
    private final LightStateSinkType sink = new LightStateSink( this );
}
