package unnamed;

import com.drarovan.base.io.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A check of a file a document uses: whether it is there and whether it can be used. A check made from bytes (a data
 * source) reads the first of them when it is made. {@link #run()} tells the callback the result of an enabled check.
 */
public abstract class FileCheck {

    /** Told the result of a check. */
    public interface Callback {
        void checked(FileCheck check, CheckStatus status);
    }

    /** How a check is run: whether a missing file fails it. */
    public static final class Options {
        private final boolean missingFails;

        public Options(boolean missingFails) {
            this.missingFails = missingFails;
        }

        public boolean isMissingFails() {
            return missingFails;
        }
    }

    /** The result of a check. */
    public enum CheckStatus {
        ALL_GOOD,
        WARNING,
        FAILED
    }

    /** Whether the file was there. */
    public enum ExistenceStatus {
        FILE_EXISTS_PASSED,
        FILE_MISSING_WARNED,
        FILE_MISSING_FAILED
    }

    private final File file;
    private final Callback callback;
    private final Options options;
    private final byte[] head;

    protected FileCheck(final File file, final Callback callback, final Options options) {
        this.file = file;
        this.callback = callback;
        this.options = options != null ? options : new Options(true);
        this.head = null;
    }

    /** A check of the bytes of the source, of which the first count are read now. */
    protected FileCheck(final DataSource dataSource, final Options options, final int count) throws IOException {
        this.file = null;
        this.callback = null;
        this.options = options != null ? options : new Options(true);
        try (InputStream in = dataSource.openStream()) {
            this.head = in.readNBytes(count);
        }
    }

    public File getFile() {
        return file;
    }

    /** The first bytes read of a check made from a data source, or null. */
    public byte[] getHead() {
        return head;
    }

    public boolean isEnabled() {
        return true;
    }

    /** Whether the file is there (bytes that were read always are). */
    protected ExistenceStatus getExistenceResult() {
        if (head != null || file != null && file.isFile()) {
            return ExistenceStatus.FILE_EXISTS_PASSED;
        }
        return options.isMissingFails() ? ExistenceStatus.FILE_MISSING_FAILED : ExistenceStatus.FILE_MISSING_WARNED;
    }

    public CheckStatus status() {
        switch (getExistenceResult()) {
            case FILE_EXISTS_PASSED:
                return CheckStatus.ALL_GOOD;
            case FILE_MISSING_WARNED:
                return CheckStatus.WARNING;
            default:
                return CheckStatus.FAILED;
        }
    }

    /** Runs the check if it is enabled and tells the callback its result. */
    public void run() {
        if (isEnabled() && callback != null) {
            callback.checked(this, status());
        }
    }
}
