/*
 * Starts an extension with a one-slot scene bank on loopback MIDI and observes the slot's scene
 * name and the item count. A note on launches the slot and a control change scrolls by its data
 * byte. The test then sets a document whose scenes are dynamic proxies, scrolls, launches and
 * shrinks the list. After each step it waits for the observed strings in the shared queue.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.SceneBank;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.proxy.BankTarget;
import com.drarovan.flt.document.core.iface.CollectionConsumer;
import com.drarovan.flt.document.core.iface.Document;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** An extension's scene bank follows the open project's scenes, scrolls over them and launches one. */
class SceneBankTest extends ExtensionTestBase {

    public static class ScenesDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Static so the test reads what the registry-created extension writes.
         */
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<>();

        @Override
        public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) {
            list.add(new String[] {"Loopback Scenes In"}, new String[] {"Loopback Scenes Out"});
        }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    final SceneBank bank = getHost().createSceneBank(1);
                    bank.getScene(0).name().addValueObserver(name -> SEEN.add("scene " + name));
                    bank.itemCount().addValueObserver(count -> SEEN.add("count " + count));
                    getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
                        if (status == 0x90) {
                            // Launches whatever scene the single slot shows after scrolling.
                            bank.launch(0);
                        } else if (status == 0xB0) {
                            // Scrolls by the CC's value byte, so a value of 1 moves one scene on.
                            bank.scrollBy(data2);
                        }
                    });
                }
            };
        }
    }

    /** A scene of the project named name; launching it is written to seen. */
    static CollectionConsumer scene(Document document, String name, BlockingQueue<String> seen) {
        final ChannelProxyTest.Text text = new ChannelProxyTest.Text(name);
        // Each proxy compares and hashes by identity, so every scene is a distinct item even with
        // equal names.
        return (CollectionConsumer) Proxy.newProxyInstance(SceneBankTest.class.getClassLoader(),
                new Class<?>[] {CollectionConsumer.class}, (scene, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return scene == args[0];
                        case "hashCode": return System.identityHashCode(scene);
                        case "getNameSource": return text;
                        case "getAdapter": return document;
                        case "getColorSource": return ObjectValue.DEFAULT;
                        case "launch": seen.add("launched " + name); return null;
                        // Other methods return -1 for int, false for boolean and null otherwise; a
                        // proxy returning null for a primitive return type would throw on
                        // unboxing.
                        default: return method.getReturnType() == int.class ? -1
                                : method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    @Test
    void bankFollowsTheScenesOfTheProject() throws Exception {
        final BlockingQueue<String> seen = ScenesDefinition.SEEN;
        final ControllerRegistry registry = startOnLoopback("scenes.jar", new ScenesDefinition(), "Loopback Scenes");
        // With no document the slot's name is empty and the count is 0.
        ChannelProxyTest.awaitSeen(seen, "scene ", "count 0");

        final ChannelProxyTest.Project project = new ChannelProxyTest.Project();
        // A mutable copy, because the test later removes an item and List.of cannot change.
        final List<CollectionConsumer> items = new ArrayList<>(List.of(scene(project, "Verse", seen), scene(project, "Chorus", seen)));
        final BankTarget scenes = BankTarget.create(items);
        // The document's scene target hands out the bank over the two proxies and adapts back to
        // the project.
        project.scenes = new SceneBankTarget() {
            @Override public BankItemTarget getItemTarget() { return scenes; }
            @Override public Object getAdapter(Class type) { return project; }
            @Override public void stop() { }
            @Override public void returnToArrangement() { }
        };
        AppContext.get().asyncExec(() -> registry.setDocument(project));
        ChannelProxyTest.awaitSeen(seen, "scene Verse", "count 2");

        // CC with value 1 scrolls the bank by one scene, moving the slot from Verse to Chorus.
        JavaSoundMidiApi.sendToLoopback("Loopback Scenes In", 0xB0, 20, 1);
        // scrolling may show the slot empty for a moment before the next item
        ChannelProxyTest.awaitSeen(seen, "scene Chorus");
        // The note on launches the scene in the slot, now Chorus.
        JavaSoundMidiApi.sendToLoopback("Loopback Scenes In", 0x90, 0, 100);
        assertEquals("launched Chorus", seen.poll(5, TimeUnit.SECONDS));

        // the row shrinks under the bank scrolled to its end: the bank goes back to the scene now last
        AppContext.get().asyncExec(() -> {
            // Removing Chorus and then firing eventOccurred on the application thread tells the
            // bank target its items changed.
            items.remove(1);
            scenes.eventOccurred(null);
        });
        // The count drops to 1, and the bank, scrolled past the end, shows Verse again.
        ChannelProxyTest.awaitSeen(seen, "count 1", "scene Verse");
        registry.stopAll();
    }
}
