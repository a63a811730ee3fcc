/*
 * A FileCheck whose results are fixed. Its status is always ALL_GOOD, isEnabled is always false
 * and its existence result is always FILE_EXISTS_PASSED, whatever file or data source it was built
 * from.
 */
package unnamed;

import com.drarovan.base.io.DataSource;
import java.io.File;
import java.io.IOException;

public class FileExistenceCheck extends FileCheck
{
    public FileExistenceCheck(final File file, final Callback callback) {
        // The third superclass argument is passed as null.
        super(file, callback, null);
    }
    
    public FileExistenceCheck(final DataSource dataSource, final Options options, final int n) throws IOException {
        super(dataSource, options, n);
    }
    
    @Override
    public CheckStatus status() {
        return CheckStatus.ALL_GOOD;
    }
    
    @Override
    public boolean isEnabled() {
        return false;
    }
    
    @Override
    protected ExistenceStatus getExistenceResult() {
        return ExistenceStatus.FILE_EXISTS_PASSED;
    }
}
