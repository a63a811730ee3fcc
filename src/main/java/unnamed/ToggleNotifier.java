/*
 * Listener that refreshes its RefreshableNode on any event, casting the event to Event first.
 */
package unnamed;

class ToggleNotifier implements Listener
{
  ToggleNotifier(RefreshableNode node)
  {
    owner = node;
  }
  
  public void handleNotification(Event event)
  {
    owner.refresh();
  }

  @Override
  public void eventOccurred(Object event)
  {
    handleNotification((Event)event);
  }

  final RefreshableNode owner;
}
