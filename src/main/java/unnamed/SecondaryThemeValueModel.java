package unnamed;

/** The secondary value of a paired theme setting as views read it: a named part of the theme. */
public interface SecondaryThemeValueModel {
    String getName();
}
