package unnamed;

/**
 * The mixer of a track: the part of the track that holds its volume, pan and send parameters. Listed among the
 * items of a controller mapping, it shows the controller the mapping listens to.
 */
public interface Mixer extends ListItem {
}
