package unnamed;

/** How a point of a curve is drawn; a point made without one is drawn the curve's usual way. */
public interface PointStyle {
}
