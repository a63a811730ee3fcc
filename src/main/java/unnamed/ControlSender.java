/*
 * Writes requests about numbered controls to a remote control surface; any write may fail with an
 * I/O error, which is passed on to the caller.
 */
package unnamed;

import java.io.IOException;

/**
 * Sends the program's requests to a remote control surface.
 */
public interface ControlSender {

    void writeSelect(int control) throws IOException;

    void writeValue(int control, double value) throws IOException;

    void writeClear(int control) throws IOException;

    void writeRemove(int control) throws IOException;

    void writeAdjust(int control, double amount) throws IOException;

    void writeSetValue(int control, double value) throws IOException;

    void writeMove(int control, double position) throws IOException;
}
