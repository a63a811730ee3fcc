package unnamed;

/** A field that shows and edits a time in beats, kept between 0 and its maximum; bound, it edits the model's time. */
public class BeatTimeField extends OneLinePanel {
    private final Value value = new Value();
    private double maximum = Double.MAX_VALUE;
    private int preferredWidth = -1;
    private TimeValueFormat format;
    private BeatStepper stepper;

    protected BeatTimeField() {
    }

    public static BeatTimeField create() {
        return new BeatTimeField();
    }

    public double getTime() {
        return value.getDoubleValue();
    }

    public void setTime(double time) {
        value.setDoubleValue(time);
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setPreferredWidth(int width) {
        this.preferredWidth = width;
    }

    public void setFormat(TimeValueFormat format) {
        this.format = format;
    }

    public void setStepper(BeatStepper stepper) {
        this.stepper = stepper;
    }

    /** Steps the time up or down with the field's stepper. */
    public void step(int steps) {
        if (stepper != null) {
            setTime(stepper.step(getTime(), steps));
        }
    }

    /** The time as the field shows it. */
    public String getText() {
        return format == null ? Double.toString(getTime()) : format.format(getTime());
    }

    /** The field's time, which can be bound to a time of the model. */
    public Value valueProperty() {
        return value;
    }

    /** A field asks for its preferred width (or the room of its text) and one line's height. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        if (!orientation.isHorizontal()) {
            return 28L;
        }
        return preferredWidth >= 0 ? preferredWidth : 16L + 8L * getText().length();
    }

    /** Paints the field's outline and its time as the text field paints its text. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        SimpleTextField.renderField(graphics, this, getText());
    }

    /** The time of the field: its own, or once bound the model's. */
    public final class Value implements SettableDoubleValue, Bindable {
        private SettableDoubleValue target = new DoubleHolder(0);

        @Override
        public double getDoubleValue() {
            return target.getDoubleValue();
        }

        @Override
        public void setDoubleValue(double time) {
            target.setDoubleValue(Math.max(0, Math.min(maximum, time)));
        }

        @Override
        public void bindTo(Object source) {
            target = (SettableDoubleValue) source;
        }
    }
}
