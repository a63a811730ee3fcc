/*
 * Checks that after SelectionRegistry.initAll each selection kind listed by the context's
 * SelectionKinds maps to a widget kind that points back to that same kind, and that no two kinds
 * share one. It also pins the scene and clip kinds to their singletons and checks one display
 * name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.flt.app.AppContext;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start's SelectionRegistry.initAll gives each kind of selection of the documents its widget kind. */
class SelectionRegistryTest {
    @TempDir
    Path dir;

    /**
     * Set only when this test had to create the context, so the cleanup quits only a context it
     * owns and leaves one made elsewhere running.
     */
    private AppContext created;

    @AfterEach
    void quitAppContext() throws InterruptedException {
        if (created != null) {
            created.quit();
            created.awaitQuit();
        }
    }

    @Test
    void everyKindResolvesToItsWidgetKind() {
        // An existing context is reused, because initAll and getSelectionKinds work on whatever
        // AppContext.get returns.
        if (AppContext.get() == null) {
            created = AppContext.create(dir.toFile());
        }
        SelectionRegistry.initAll();
        final SelectionKinds kinds = AppContext.get().getSelectionKinds();
        final Set<WidgetSelectionKind> widgetKinds = new HashSet<>();
        for (DocumentSelectionKind kind : kinds.getAll()) {
            final WidgetSelectionKind widgetKind = WidgetSelectionKind.forSelectionKind(kind);
            assertSame(kind, widgetKind.getSelectionKind());
            widgetKinds.add(widgetKind);
        }
        // The set drops duplicates, so equal sizes mean every kind got its own widget kind.
        assertEquals(kinds.getAll().size(), widgetKinds.size());
        assertSame(SceneSelection.getInstance(), WidgetSelectionKind.forSelectionKind(kinds.getSceneSelectionKind()));
        assertSame(ClipSelection.getInstance(), WidgetSelectionKind.forSelectionKind(kinds.getClipSelectionKind()));
        assertEquals("Time Signature", TimeSignatureSelection.getInstance().getDisplayName());
    }
}
