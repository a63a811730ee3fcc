package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The focus panel (the base of the browser panels) binds each of its keys to the child of that key which its focus
 * widget holds, and binds the keys again when the focus widget changes.
 */
class FocusPanelTest {
    @Test
    void keysFollowTheFocusWidget() {
        final BindingKey copy = new BindingKey("copy");
        final FocusPanel panel = FocusPanel.create();
        final FocusPanel list = FocusPanel.create();
        final FocusPanel field = FocusPanel.create();
        // The cast picks the addChild that takes a widget, not the one that takes a focus child.
        panel.addChild((Widget) list);
        panel.addChild((Widget) field);
        final FocusChild copyInList = new FocusChild(copy);
        list.addChild(copyInList);

        panel.setFocusWidget(list);
        // The list already has focus, so the key is bound at once.
        final FocusBinding binding = panel.addItem(copy);
        assertSame(copyInList, binding.getBound());

        // the field holds no child of the key, nor does anything after it in the panel
        panel.setFocusWidget(field);
        assertNull(binding.getBound());

        // Giving focus back to the list binds the same child again.
        panel.setFocusWidget(list);
        assertSame(copyInList, binding.getBound());
    }
}
