package unnamed;

/** Stands for a device or track content that is not there, so that its place is kept. */
public class Placeholder {
}
