package unnamed;

import java.util.Objects;

/**
 * A value: either a colour (red, green, blue and alpha from 0 to 1) used to paint and in styles,
 * or a holder of an object that can be read and replaced (see {@link #getValue()}).
 */
public class ObjectValue {
   public static final ObjectValue BLACK = new ObjectValue(0f, 0f, 0f);
   public static final ObjectValue WHITE = new ObjectValue(1f, 1f, 1f);
   /** The colour drawn when nothing else is given. */
   public static final ObjectValue DEFAULT = BLACK;
   /** A fully transparent colour. */
   public static final ObjectValue EMPTY = new ObjectValue(0f, 0f, 0f, 0f);
   /** Opaque white, the colour that draws masks. */
   public static final ObjectValue color = WHITE;

   private final float red;
   private final float green;
   private final float blue;
   private final float alpha;
   private Object value;

   /** Creates a holder of an object, holding nothing yet. */
   public ObjectValue() {
      this(0f, 0f, 0f, 0f);
   }

   public ObjectValue( final float red, final float green, final float blue ) {
      this(red, green, blue, 1f);
   }

   public ObjectValue( final float red, final float green, final float blue, final float alpha ) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
   }

   public ObjectValue( final double red, final double green, final double blue, final double alpha ) {
      this((float) red, (float) green, (float) blue, (float) alpha);
   }

   /** Makes a colour from hue, saturation and brightness, each from 0 to 1. */
   public static ObjectValue ofHsb( final float hue, final float saturation, final float brightness ) {
      final int rgb = java.awt.Color.HSBtoRGB(hue, saturation, brightness);
      return new ObjectValue(((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f, (rgb & 0xff) / 255f);
   }

   /**
    * Parses a colour written as <code>#RRGGBB</code> or <code>#RRGGBBAA</code> (the <code>#</code> may be left out).
    *
    * @throws IllegalArgumentException If the text is no such colour.
    */
   public static ObjectValue parse( final String text ) {
      final String hex = text.startsWith("#") ? text.substring(1) : text;
      if (hex.length() != 6 && hex.length() != 8) {
         throw new IllegalArgumentException("Not a colour: " + text);
      }
      final long v = Long.parseLong(hex, 16);
      final int shift = hex.length() == 8 ? 8 : 0;
      final float a = shift == 8 ? (v & 0xff) / 255f : 1f;
      return new ObjectValue(((v >> (16 + shift)) & 0xff) / 255f, ((v >> (8 + shift)) & 0xff) / 255f,
         ((v >> shift) & 0xff) / 255f, a);
   }

   public float getRed() {
      return red;
   }

   public float getGreen() {
      return green;
   }

   public float getBlue() {
      return blue;
   }

   public float getAlpha() {
      return alpha;
   }

   public ObjectValue withAlpha( final float newAlpha ) {
      return new ObjectValue(red, green, blue, newAlpha);
   }

   /** Mixes this colour with another: amount 0 gives this colour, 1 the other. */
   public ObjectValue blend( final ObjectValue other, final float amount ) {
      return new ObjectValue(red + (other.red - red) * amount, green + (other.green - green) * amount,
         blue + (other.blue - blue) * amount, alpha + (other.alpha - alpha) * amount);
   }

   /** Same as {@link #blend(ObjectValue, float)}. */
   public ObjectValue mix( final ObjectValue other, final float amount ) {
      return blend(other, amount);
   }

   /** Whether nothing is drawn with this colour: it is fully transparent. */
   public boolean isTransparent() {
      return alpha == 0f;
   }

   /** Whether this is no colour at all: fully transparent and holding no object. */
   public boolean isNone() {
      return isTransparent() && value == null;
   }

   /** Whether this colour is the same as the other. */
   public boolean matches( final ObjectValue other ) {
      return equals(other);
   }

   /** Returns the colour as <code>#RRGGBBAA</code>. */
   public String toHex() {
      return String.format("#%02x%02x%02x%02x", Math.round(red * 255), Math.round(green * 255),
         Math.round(blue * 255), Math.round(alpha * 255));
   }

   /** Returns the colour as <code>#RRGGBB</code> (opaque) or <code>#RRGGBBAA</code>. */
   public String hex() {
      final String hex = toHex();
      return alpha == 1f ? hex.substring(0, 7) : hex;
   }

   /** Tells whether this is the colour given when none was chosen ({@link #DEFAULT}). */
   public boolean isDefault() {
      return this == DEFAULT;
   }

   /** Returns the object held. */
   public Object getValue() {
      return value;
   }

   /** Replaces the object held. */
   public void setValue( final Object value ) {
      this.value = value;
   }

   @Override
   public boolean equals( final Object o ) {
      if (!(o instanceof ObjectValue)) {
         return false;
      }
      final ObjectValue c = (ObjectValue) o;
      return c.red == red && c.green == green && c.blue == blue && c.alpha == alpha && Objects.equals(c.value, value);
   }

   @Override
   public int hashCode() {
      return Objects.hash(red, green, blue, alpha, value);
   }

   @Override
   public String toString() {
      return value != null ? String.valueOf(value) : toHex();
   }
}
