/*
 * Forwards every event to the owner's notifyChanged and ignores the event source.
 */
package unnamed;

class EventRelay implements Listener2 {
	EventRelay( final ChangeTracker owner ) {
		this.owner = owner;
	}

	@Override
	public void eventOccurred( final Object eventSource ) {
		owner.notifyChanged();
	}

	final ChangeTracker owner;
}
