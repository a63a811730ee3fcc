/*
 * Registers the tree widget plugin on a new ExtensionHost and checks the result. The tree_widget
 * and structure_widgets modules must both have base_widgets as parent, tree_widget must hold eight
 * types, and both tree classes must reach the COMPLETE phase. A second register must leave the
 * very same module object, and linking a type that was never declared throws
 * IllegalStateException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TreeWidgetPluginTest {

    @Test
    void registerAddsTheModulesItBuildsOnAndCompletesItsTypesOnce() {
        ExtensionHost host = new ExtensionHost();
        TreeWidgetPlugin.register(host);
        PluginModule tree = host.findModule("tree_widget");
        assertNotNull(host.findModule("base_widgets"));
        assertSame(host.findModule("base_widgets"), host.findModule("structure_widgets").getParent());
        assertSame(host.findModule("base_widgets"), tree.getParent());
        assertEquals(8, tree.getTypes().size());
        assertEquals(WidgetClass.Phase.COMPLETE, TreeWidgetClass.INSTANCE.getPhase());
        assertEquals(WidgetClass.Phase.COMPLETE, TreeIndentClass.INSTANCE.getPhase());
        TreeWidgetPlugin.register(host);
        assertSame(tree, host.findModule("tree_widget"));
        // a type cannot be linked before it is declared
        assertThrows(IllegalStateException.class, new WidgetClass("out of order") { }::link);
    }
}
