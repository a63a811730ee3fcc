/*
 * Receives the outcome of one asynchronous wavetable load for a view. A successful result is cast
 * to WavetableTable and passed to the view's setTable, while an error is only logged.
 */
package unnamed;

class WavetableLoadListener implements ResultCallback {

  final WavetableView owner;

  WavetableLoadListener(final WavetableView owner) {
    this.owner = owner;
  }

  @Override
  public void onError(final Exception error) {
    Assertions.LOG.error("Could not load wavetable for display", error);
  }

  public void onTableLoaded(final WavetableTable table) {
    owner.setTable(table);
  }

  @Override
  public void onResult(final Object obj) {
    onTableLoaded((WavetableTable) obj);
  }
}
