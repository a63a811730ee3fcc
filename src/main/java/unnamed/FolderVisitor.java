package unnamed;

/** Told about the folders and files of a walk below a {@link FileEntry}. */
public interface FolderVisitor {
    VisitResult enterFolder(FilePath folder, FileAttributes attributes);

    VisitResult visit(FilePath file);

    VisitResult leaveFolder(FilePath folder, VisitResult result);
}
