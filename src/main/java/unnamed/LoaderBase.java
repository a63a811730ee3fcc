package unnamed;

import com.drarovan.base.io.ResourceLocation;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.flt.library.metadata.master.MasterMetadata;

import java.io.IOException;

/** Loads a clip from a resource and hands the result (or the error) to a callback. */
public abstract class LoaderBase {
    private final ResultCallback mCallback;

    protected LoaderBase(ResultCallback callback) {
        mCallback = callback;
    }

    public abstract boolean canLoad(ResourceLocation resource);

    public abstract boolean accepts(Object obj);

    /** Turns what was read of the resource (or null) into the loaded clip. */
    public abstract Object loadClip(Object obj, ResourceLocation resource, MasterMetadata metadata)
        throws InvalidFileHeaderException, IOException;

    /** The result handed to the callback. */
    public abstract Object readClip(Object obj, ResourceLocation resource, MasterMetadata metadata);

    /** Loads the resource; the callback gets the result, or the error that stopped it. */
    public void load(Object obj, ResourceLocation resource, MasterMetadata metadata) {
        if (!canLoad(resource) || !accepts(obj)) {
            mCallback.onError(new InvalidFileHeaderException(resource.getFile() + " cannot be loaded as a clip"));
            return;
        }
        try {
            mCallback.onResult(readClip(loadClip(obj, resource, metadata), resource, metadata));
        } catch (InvalidFileHeaderException | IOException e) {
            mCallback.onError(e);
        }
    }
}
