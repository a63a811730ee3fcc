package unnamed;

/** Something whose times can be quantized to a grid. */
public interface Quantizer
{
}
