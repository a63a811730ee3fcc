package unnamed;

/** The actions on channels of the mixer. */
public final class ChannelActions {
   public static final BindingKey toggleMute = new BindingKey("toggle_mute", "action/mute.svg", false);
   public static final BindingKey toggleSolo = new BindingKey("toggle_solo", "action/solo.svg", false);

   private ChannelActions() {
   }
}
