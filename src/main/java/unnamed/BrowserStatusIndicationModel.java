package unnamed;

/** The status a browser shows for a file by where it lies (in the project folder, outside it, missing). */
public interface BrowserStatusIndicationModel extends StatusIndicationModel {
}
