package unnamed;

/**
 * The panel that the music search session widget makes: the compact browser of the music tab, held in a decorated,
 * scrolling box.
 */
public class MusicSearchPanel extends MusicCompactBrowser implements DecoratedPanel, Pill, ScrollContainer,
      com.drarovan.ramona.core.Model {

   public MusicSearchPanel() {
   }
}
