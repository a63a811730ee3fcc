/*
 * Base for hardware elements on a control surface. Each element registers itself with the surface
 * when constructed and keeps an id, a label with a color and position, and optional bounds. The
 * setters go through checkIsInitializingDriver, so they belong to the driver's setup phase.
 * toSnapshot asks the subclass for a snapshot object and copies this state into it.
 */
package unnamed;

import com.drarovan.extension.api.Color;
import com.drarovan.extension.controller.api.HardwareElement;
import com.drarovan.extension.controller.api.RelativePosition;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

public abstract class HardwareElementBase extends ControlSurfaceObject implements HardwareElement {
	protected HardwareElementBase(final HardwareSurfaceImpl controlSurface, final String id) {
		super(controlSurface);
		this.id = id;
		// The surface receives this before any subclass constructor body has run, so subclass
		// fields are not yet set at that point.
		controlSurface.addHardwareElement(this);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setBounds(final double x, final double y, final double width, final double height) {
		// The thread check is an assert and is active only with assertions enabled; setting
		// boundsSet makes applyTo send these bounds.
		assert Assertions.check(isControlSurfaceThread());
		checkIsInitializingDriver();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		boundsSet = true;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(final String label) {
		checkIsInitializingDriver();
		notNull(label, "label");
		this.label = label;
	}

	@Override
	public Color getLabelColor() {
		return labelColor;
	}

	@Override
	public void setLabelColor(final Color color) {
		checkIsInitializingDriver();
		notNull(color, "color");
		labelColor = color;
	}

	@Override
	public RelativePosition getLabelPosition() {
		return labelPosition;
	}

	@Override
	public void setLabelPosition(final RelativePosition position) {
		checkIsInitializingDriver();
		notNull(position, "position");
		labelPosition = position;
	}

	public boolean isBoundsSet() {
		return boundsSet;
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getHeight() {
		return height;
	}

	public final HardwareElementSnapshot toSnapshot() {
		final HardwareElementSnapshot snapshot = createSnapshot();
		// A subclass may return null from createSnapshot; that skips applyTo and toSnapshot
		// returns null.
		if (snapshot == null) {
			return null;
		}
		applyTo(snapshot);
		return snapshot;
	}

	protected abstract HardwareElementSnapshot createSnapshot();

	protected void applyTo(final HardwareElementSnapshot snapshot) {
		snapshot.setId(id);
		snapshot.setLabel(label);
		snapshot.setLabelColor(ColorConverter.convert(labelColor));
		snapshot.setLabelPosition(labelPosition);
		// bounds are only sent once they have been set explicitly
		if (boundsSet) {
			snapshot.setX(x);
			snapshot.setY(y);
			snapshot.setWidth(width);
			snapshot.setHeight(height);
		}
	}

	public boolean isHidden() {
		return false;
	}

	private final String id;
	/**
	 * Defaults are an empty label, white color and the INSIDE position; the bounds start at zero
	 * and stay unsent until setBounds is called.
	 */
	private String label =	"";
	private Color labelColor = Color.whiteColor();
	private RelativePosition labelPosition = RelativePosition.INSIDE;
	private boolean boundsSet;
	private double x;
	private double y;
	private double width;
	private double height;
}
