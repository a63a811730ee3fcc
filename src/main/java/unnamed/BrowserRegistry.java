package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The compact browsers that are open: each registers itself when it is made and leaves when it is disposed. */
public final class BrowserRegistry {
    private static final List<CompactBrowser> browsers = new ArrayList<>();

    private BrowserRegistry() {
    }

    public static synchronized void register(CompactBrowser browser) {
        browsers.add(browser);
    }

    public static synchronized List<CompactBrowser> getBrowsers() {
        browsers.removeIf(CompactBrowser::isDisposed);
        return new ArrayList<>(browsers);
    }
}
