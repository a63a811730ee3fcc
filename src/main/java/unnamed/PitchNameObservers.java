package unnamed;

import com.drarovan.flt.control_surface.proxy.PitchNamesObserver;

/** The observers of the names a track gives the keys it plays (e.g. the pads of a drum machine). */
public interface PitchNameObservers {
    void addObserver(PitchNamesObserver observer);

    /**
     * Takes out an observer that was added with addObserver.
     */
    void removeObserver(PitchNamesObserver observer);
}
