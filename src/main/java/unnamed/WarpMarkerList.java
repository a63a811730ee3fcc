package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of warp markers, which are pairs of beat and sample positions.
 * 
 * The portions of audio between two successive markers are streched/squeezed to
 * fit the tempo of the project.
 * 
 * The list must have at least two markers for warping.
 */
public class WarpMarkerList {

  /** Provides the backing data of this warp marker list. */
  private final List markers;

  /**
   * Reads a WarpMarkerList from an input.
   * 
   * @param in
   *          the input from which to read
   * @throws IOException
   *           if an I/O exception occurs
   */
  public WarpMarkerList(com.drarovan.base.io.DataReader in) throws IOException {
    final int version = in.readInt();
    if (version != 1) {
      throw new IOException("Invalid warp marker version: " + version
          + " (supported version is 1)");
    }
    final int numMarkers = in.readInt();
    if (numMarkers < 0) {
      throw new IOException("Warp marker count is negative (" + numMarkers
          + ")");
    }
    this.markers = new ArrayList();
    for (int i = 0; i < numMarkers; ++i) {
      final double beatTime = in.readDouble();
      final double sampleTime = in.readDouble();
      final WarpMarker marker = new WarpMarker(beatTime, sampleTime);
      this.markers.add(marker);
    }
    validate();
  }

  public WarpMarkerList(List markers) {
    this.markers = new ArrayList(markers);
  }

  public WarpMarkerList(int initialCapacity) {
    this.markers = new ArrayList(initialCapacity);
  }

  /**
   * Returns true if the sanity check pass.
   */
  public boolean isValid() {
    try {
      validate();
      return true;
    } catch (WarpMarkerException e) {
      return false;
    }
  }

  /**
   * Returns silently if fine, or throws a WarpMarkerException otherwise.
   */
  public void validate() throws WarpMarkerException {
    final int numMarkers = markers.size();
    if (numMarkers < 2) {
      throw new WarpMarkerException(
          "At least 2 warp markers are needed for warping");
    }
    WarpMarker lastMarker = (WarpMarker) markers.get(0);
    if (lastMarker.getBeatTime() != 0) {
      throw new WarpMarkerException(
          "First warp marker must have beat time of 0");
    }
    for (int i = 1; i < numMarkers; ++i) {
      final WarpMarker marker = (WarpMarker) markers.get(i);
      if (marker.getBeatTime() <= lastMarker.getBeatTime()) {
        throw new WarpMarkerException(
            "Warp markers are not in ascending order for beat time");
      }
      if (marker.getSampleTime() <= lastMarker.getSampleTime()) {
        throw new WarpMarkerException(
            "Warp markers are not in ascending order for sample time");
      }
      lastMarker = marker;
    }
  }

  /**
   * Appends a marker to the list. The last marker must have a smaller beat time
   * and sample time than the new marker. An exception to this is when the beat
   * time of the new marker is identical to that of the last one; otherwise the
   * marker is silently ignored.
   * 
   * If adding the marker was successful (nothing was ignored) this method will
   * return true, otherwise false.
   * 
   * @param beatTime
   *          the beat time to append
   * @param sampleTime
   *          the sample time to append
   * @return true on success, false if the marker was ignore
   */
  public boolean addMarker(double beatTime, double sampleTime) {
    assert Check.verify(beatTime >= 0);
    assert Check.verify(sampleTime >= 0);
    final int numMarkers = markers.size();
    final WarpMarker marker = new WarpMarker(beatTime, sampleTime);
    if (numMarkers > 0) {
      final WarpMarker lastMarker = (WarpMarker) markers.get(numMarkers - 1);
      if (beatTime == lastMarker.getBeatTime()) {
        if (sampleTime == lastMarker.getSampleTime()) {
          // Marker already exists, nothing to do
          return false;
        }
        // Replace last marker only if the new sample time is not smaller
        assert Check.warn("changing sample time of"
            + " last warp marker from " + lastMarker.getSampleTime() + " to "
            + sampleTime);
        if (sampleTime < lastMarker.getSampleTime()) {
          return false;
        }
        // Replace last marker by new one
        markers.remove(numMarkers - 1);
        markers.add(marker);
        return true;
      }
      assert Check.verify(beatTime >= lastMarker
          .getBeatTime());
      assert Check.verify(sampleTime >= lastMarker
          .getSampleTime());
      if (beatTime <= lastMarker.getBeatTime() || sampleTime <= lastMarker
          .getSampleTime()) {
        return false;
      }

      // Possibly remove the current last marker if it is no longer required
      if (numMarkers >= 2) {
        final WarpMarker beforeLastMarker = (WarpMarker) markers
            .get(numMarkers - 2);
        if (!WarpMarker.isRequired(beforeLastMarker, lastMarker, marker)) {
          markers.remove(numMarkers - 1);
        }
      }
    }
    markers.add(marker);
    return true;
  }

  /**
   * Returns the size of the list.
   */
  public int size() {
    return markers.size();
  }

  /**
   * Returns the marker at the given index.
   */
  public WarpMarker getMarker(int index) {
    return (WarpMarker) markers.get(index);
  }

  /**
   * Returns the last marker. The list must not be empty.
   */
  public WarpMarker getLast() {
    assert Check.verify(markers.size() > 0);
    return (WarpMarker) markers.get(markers.size() - 1);
  }

  public List getMarkers() {
    return Collections.unmodifiableList(markers);
  }

}
