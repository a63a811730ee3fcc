/*
 * Copies each event's value into the owning wrapper, then runs the wrapper's change callback if
 * one is set; non-Event objects fail the cast.
 */
package unnamed;

public class ValueChangeListener implements Listener2 {

	final ValueWrapper owner;

	ValueChangeListener(ValueWrapper wrapper) {
		super();
		owner = wrapper;

	}

	public void onValueChanged(Event event) {
		owner.setValue(event.getValue());
		if (owner.changeCallback != null) {
			owner.changeCallback.run();
		}
	}

	@Override
	public void eventOccurred(Object event) {
		onValueChanged((Event) event);
	}

}
