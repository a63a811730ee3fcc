/*
 * Builds warp marker data in memory as a version int and a count int, followed by a beat time and
 * a sample time double for each marker. It checks how WarpMarkerList reads that data, how
 * addMarker merges or refuses new markers at the end, and which version, count or marker values
 * make reading fail.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.DataReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The warp markers stored with an audio clip. */
class WarpMarkerListTest {
    private static DataReader data(int version, int count, double... times) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(version);
        out.writeInt(count);
        for (double t : times) out.writeDouble(t);
        return DataReader.open(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    void readsAndAppendsMarkers() throws IOException {
        // Two markers: beat 0 at sample 0 and beat 4 at sample 88200, that is 22050 samples per
        // beat.
        final WarpMarkerList list = new WarpMarkerList(data(1, 2, 0.0, 0.0, 4.0, 88200.0));
        assertEquals(2, list.size());
        assertEquals(88200.0, list.getLast().getSampleTime());

        // a marker on the straight line through its neighbours is dropped
        assertTrue(list.addMarker(8.0, 176400.0));
        // Beat 8 at 22050 × 8 = 176400 continues the slope from 0, so the beat 4 marker drops out
        // and the count stays 2.
        assertEquals(2, list.size());
        assertEquals(new WarpMarker(8.0, 176400.0), list.getLast());
        // the same beat time moves the last marker later, never earlier
        assertTrue(list.addMarker(8.0, 180000.0));
        assertFalse(list.addMarker(8.0, 170000.0));
        assertEquals(180000.0, list.getLast().getSampleTime());
        assertTrue(list.isValid());
    }

    @Test
    void rejectsInvalidData() {
        assertThrows(IOException.class, () -> new WarpMarkerList(data(2, 0)));
        assertThrows(IOException.class, () -> new WarpMarkerList(data(1, -1)));
        assertThrows(WarpMarkerException.class, () -> new WarpMarkerList(data(1, 1, 0.0, 0.0)));
        // Here the first marker is at beat 1.0 rather than 0.0.
        assertThrows(WarpMarkerException.class, () -> new WarpMarkerList(data(1, 2, 1.0, 0.0, 4.0, 10.0)));
        // Here both markers have sample time 10.
        assertThrows(WarpMarkerException.class, () -> new WarpMarkerList(data(1, 2, 0.0, 10.0, 4.0, 10.0)));
    }
}
