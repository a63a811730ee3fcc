package unnamed;

/** Walks the entries of the file index in order, giving the index of each entry it steps to. */
interface FileManager {
    int nextIndex();
}
