package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

/** J14: the sub task that renders an export into a file, whose fields and actions are reached by their ids. */
class AudioRenderingSubTaskTest {

   @Test
   void fieldsAndErrorActionByTheirIds() {
      final AudioRenderingSubTask type = AudioRenderingSubTask.INSTANCE;
      type.refreshStyles();
      type.applyValues();
      assertEquals(5, type.getSettings().size());
      assertEquals(RenderingSubTask.class, type.getStateClass());

      final RenderingSubTask task = (RenderingSubTask) type.getDefaultState();
      type.writeStringField(task, 4080, "/tmp/export.wav");
      type.writeIntField(task, 4949, 256);
      type.writeAtomInt(task, 7317, 3);
      assertEquals("/tmp/export.wav", task.getOutputFile());
      assertEquals(256, type.readIntField(task, 4949));
      assertEquals(3, type.readTaskInt(task, 7317));
      assertEquals(0, type.readIntField(task, 14));

      type.callAction(task, 9700, List.of("disk full"));
      assertEquals("disk full", task.writeError);

      // ids no type knows, and the index, which is only read
      assertThrows(IllegalArgumentException.class, () -> type.readIntField(task, 1));
      assertThrows(IllegalArgumentException.class, () -> type.writeIntField(task, 14, 2));
      assertThrows(IllegalArgumentException.class, () -> type.callAction(task, 1, List.of()));
   }
}
