package unnamed;

/** A node that shows a state and is refreshed when the state changes. */
public interface RefreshableNode
{
  void refresh();
}
