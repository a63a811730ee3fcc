package unnamed;

/** An element of a control surface (a knob, button, light or display of the hardware). */
public interface SurfaceElement
{

}
