package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Size;

/** Sizes a slider: how thick it is across its orientation and how long along it. */
public interface SliderLayout {
    Orientation getOrientation();

    Size getPreferredSize(long length);

    Size getMinimumSize(long length);
}
