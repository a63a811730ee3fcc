/*
 * Builds themed panels via a static factory that stores the theme, applies its default look and
 * two registry styles, then runs setUp and asserts a valid state.
 */
package unnamed;

public class PanelFactory extends StyledPanelBase implements Themed
{
  public static PanelFactory create(ThemeContext theme)
  {
    PanelFactory panel = new PanelFactory();
    panel.init(theme);
    panel.setUp();
    assert Assert.isValid( panel.getState() );
    return panel;
  }

  /**
   * Protected so callers use create, which runs init and setUp.
   */
  protected PanelFactory() {}

  // Applies the theme's default look with the panel body and light text styles.
  protected final void init(ThemeContext theme)
  {
    this.theme = theme;
    final StyleRegistry i18rg = theme.getStyleRegistry();
    final Style passiveBoxStyle = i18rg.getStyle("Panel body");
    final Style txtStyle = i18rg.getStyle("Light Text");
    applyStyles( theme.getLooks().getLook("Default"),
            passiveBoxStyle,
              txtStyle);
  }

  private ThemeContext theme;
}
