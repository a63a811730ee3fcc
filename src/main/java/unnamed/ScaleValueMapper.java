package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * What the scale mappers share: the colour a control's value is drawn in, and the value drawn as a bar over the unit
 * square (from the bottom, or from the top where the control is inverted).
 */
public abstract class ScaleValueMapper implements ValueMapper {
    private static final float DISABLED_ALPHA = 0.4f;

    @Override
    public ObjectValue createValue(final MapperContext context, final boolean enabled, final boolean inverted) {
        return enabled ? ObjectValue.WHITE : ObjectValue.WHITE.withAlpha(DISABLED_ALPHA);
    }

    @Override
    public void paint(final MapperContext context, final GraphicsContext gc, final double value, final boolean enabled,
                      final boolean inverted) {
        final double position = map(value);
        gc.setColor(createValue(context, enabled, inverted));
        gc.rectangle(0.0, inverted ? 0.0 : 1.0 - position, 1.0, position);
        gc.fill();
    }
}
