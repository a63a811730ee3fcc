/*
 * Loads wavetables in the background for display through one shared instance, which hands
 * FocusContext.current() at class initialization to the base loader. Each String path argument
 * becomes a Wavetable read from an opened file, and a released result is closed. The Object-typed
 * BackgroundLoader hooks cast their argument and delegate to typed methods.
 */
package unnamed;

import java.io.IOException;

public class WavetableLoader extends BackgroundLoader {

  private static final WavetableLoader INSTANCE = new WavetableLoader();

  public static WavetableLoader getInstance() {
    return INSTANCE;
  }

  private WavetableLoader() {
    super(FocusContext.current());
  }

  @Override
  protected String getTitle() {
    return "Loading Wavetables...";
  }

  protected String toDisplayName(final String path) {
    return path;
  }

  protected Wavetable loadTable(final String path) throws IOException {
    return Wavetable.read(FileEntry.open(path));
  }

  protected void closeTable(final Wavetable table) {
    table.close();
  }

  @Override
  protected void release(final Object obj) {
    closeTable((Wavetable) obj);
  }

  @Override
  protected Object load(final Object arg) throws IOException {
    return loadTable((String) arg);
  }

  @Override
  protected String toDisplayName(final Object arg) {
    return toDisplayName((String) arg);
  }
}
