package unnamed;

/** The primary value of a paired theme setting as views read it: a named part of the theme. */
public interface PrimaryThemeValueModel {
    String getName();
}
