/*
 * Resolves a path against an extension's directory, loading the extension when the file is
 * requested, and gives the file name and a description naming the extension.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

class ExtensionFileSource implements com.drarovan.base.io.FileSource {
	ExtensionFileSource(ExtensionHandle extension, String path) {
		this.extension = extension;
		this.path = path;
	}

	public File getFile() throws IOException {
		// make sure the extension is loaded before its directory is used
		extension.load();
		return com.drarovan.base.io.FileUtil.resolve(extension.directory, path);
	}

	public String getName() {
		return com.drarovan.base.io.FileUtil.getFileName(path);
	}

	public String describe() {
		// The raw path, not the resolved file, appears in the description, so it needs no load.
		return path + " in extension " + extension.descriptor.getName();
	}

	final String path;
	final ExtensionHandle extension;
}
