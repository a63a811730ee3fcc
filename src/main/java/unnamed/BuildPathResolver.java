/*
 * Maps build settings to locations in a source checkout rooted at baseDirectory. Native outputs
 * live under cmake-builds, in a per-platform directory chosen by resolvePlatformDir, and
 * resolveSubdir places bin, lib or plugin folders inside it. Prebuilt dependencies live under
 * target/dependencies, and resource, template and documentation folders sit at fixed relative
 * paths. loadLibrary uses these paths as fallbacks when the JVM cannot find a native library on
 * its own search path.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class BuildPathResolver extends PathResolverBase {


    /**
     * Root that every returned path is resolved against.
     */
    private final File baseDirectory;

    public BuildPathResolver(File baseDirectory) {
        this.baseDirectory = baseDirectory;
    }


    public File resolveBinaryDir(OsKind os, Architecture bits, Variant drarovanVariant, Packaging packaging,
                                 BuildType buildType) {
        return resolveSubdir(os, bits, drarovanVariant, packaging, buildType, "bin");
    }


    /**
     * Windows keeps plugins beside the executables, so it reuses the bin directory instead of a
     * vamp-plugins folder.
     */
    public File resolvePluginDir(OsKind os, Architecture arch, Variant variant, Packaging packaging,
                                 BuildType buildType) {
        if (os == OsKind.WINDOWS) {
            return resolveBinaryDir(os, arch, variant, packaging, buildType);
        }
        return resolveSubdir(os, arch, variant, packaging, buildType, "vamp-plugins");
    }


    @Override
    public File resolveEngineBinary(Architecture bits, Variant drarovanVariant, BuildType buildType) {
        // Always resolves for the running OS and packaging; only architecture, variant and build
        // type come from the caller.
        OsKind os = OsKind.current();
        File binDir = resolveBinaryDir(os, bits, drarovanVariant, Packaging.current(), buildType);
        // The file name joins the string forms of bits and variant with dashes and ends with the
        // OS-specific extension.
        String name = "DrarovanAudioEngine-" + bits + "-" + drarovanVariant + os.extension();
        return resolveChild(binDir, name);
    }


    @Override
    public File resolvePluginHostBinary(OsKind os, Architecture bits, Variant drarovanVariant, BuildType buildType) {
        File binDir = resolveBinaryDir(os, bits, drarovanVariant, Packaging.current(), buildType);
        String name = "DrarovanPluginHost-" + bits + "-" + drarovanVariant + os.extension();
        return resolveChild(binDir, name);
    }

    @Override
    public File resolveVampHostBinary(BuildType buildType) {
        // Uses the running architecture and that architecture's default variant rather than a
        // caller-chosen one.
        Architecture bits = Architecture.current();
        OsKind os = OsKind.current();
        File binDir = resolveBinaryDir(os, bits, bits.defaultVariant(), Packaging.current(), buildType);
        String name = "DrarovanVampHost" + os.extension();
        return resolveChild(binDir, name);
    }


    @Override
    public File resolveVampPluginDir(BuildType buildType) {
        Architecture bits = Architecture.current();
        return resolvePluginDir(OsKind.current(), bits, bits.defaultVariant(), Packaging.current(), buildType);
    }


    @Override
    public File resolveBinaryFor(OsKind os, Architecture bits) {
        // Gives <dependencies>/<platform>/bin, for example target/dependencies/linux-x64/bin for
        // LINUX and X64.
        File parent = platformSubdir(os, bits);
        return resolveChild(parent, "bin");
    }

    public File platformSubdir(OsKind os, Architecture bits) {
        File deps = dependenciesDir();
        switch (os) {
        case MACOS:
            return platformSubdirMacOs(deps, bits);
        case WINDOWS:
            // Any architecture other than X64 or X86 gets the dependencies root itself, with no
            // platform folder.
            return switch (bits) {
            case X64 -> resolveChild(deps, "windows-x64");
            case X86 -> resolveChild(deps, "windows-x86");
            default -> deps;
            };
        case LINUX:
            return switch (bits) {
            case X64 -> resolveChild(deps, "linux-x64");
            case X86 -> resolveChild(deps, "linux-x86");
            default -> deps;
            };
        default:
            return deps;
        }
    }

    private File platformSubdirMacOs(File deps, Architecture bits) {
        // A universal macOS request is resolved to the architecture of the running machine,
        // because dependencies come in separate x64 and arm64 folders.
        Architecture real = bits == Architecture.MACOS_UNIVERSAL ? Architecture.current() : bits;
        return switch (real) {
        case X64 -> resolveChild(deps, "macos-x64");
        case ARM64 -> resolveChild(deps, "macos-arm64");
        default -> deps;
        };
    }

    File dependenciesDir() {
        return resolveChild(baseDirectory, "target/dependencies");
    }

    @Override
    public List<File> libraryDirs() {
        return List.of(
            resolveChild(baseDirectory, "float/app/library/content/resources/library"),
            resolveChild(baseDirectory, "float/app/library/content/resources/internal")
        );
    }

    @Override
    public List<File> libraryResourceDirs() {
        return List.of(
            resolveChild(baseDirectory, "float/installer/src/main/distribution/resources"),
            resolveChild(baseDirectory, "float/app/gui/resources/resources"),
            resolveChild(baseDirectory, "gui-toolkit/resources/resources")
        );
    }

    @Override
    public File localizationDir() {
        return resolveChild(baseDirectory, "localization-files");
    }

    @Override
    public File controllersDir() {
        return resolveChild(baseDirectory, "base/control-surface/resources/controllers");
    }

    @Override
    public File extensionsBuildDir() {
        return resolveChild(baseDirectory, "base/extensions/external/drarovan-extensions/build/libs/");
    }

    @Override
    public File eulaFile() {
        return resolveChild(baseDirectory, "float/installer/src/main/distribution/EULA.txt");
    }

    @Override
    public File nitroSourceDir() {
        return resolveChild(baseDirectory, "float/app/nitro/src/std/");
    }

    @Override
    public File libraryNitroDir() {
        return resolveChild(baseDirectory, "float/app/library/content/resources/library/nitro");
    }

    @Override
    public File oscDocTemplateDir() {
        return resolveChild(baseDirectory, "float/app/gui/widgets/resources/templates/osc-doc");
    }

    @Override
    public File surfaceTemplateDir() {
        return resolveChild(baseDirectory, "base/control-surface-generator/resources/templates");
    }

    @Override
    public File usbResourcesDir() {
        return resolveChild(baseDirectory, "float/installer/src/main/distribution/resources/usb");
    }

    @Override
    public File documentationDir() {
        return resolveChild(baseDirectory, "float/documentation");
    }

    @Override
    public File projectsDir() {
        // Lives inside the localization directory, not directly under the base directory.
        return resolveChild(localizationDir(), "projects");
    }

    @Override
    public void loadLibrary(String string) {
        // Tries the JVM's normal library search first and returns at once on success.
        try {
            System.loadLibrary(string);
            return;
        } catch (Throwable e) {
            // On failure, looks in the lib directory of the current build configuration.
            File libDir =
                resolveLibDir(OsKind.current(), Architecture.current(), Variant.current(), Packaging.current(),
                    BuildType.current());
            // Turns the bare name into the platform file name, for example foo becomes libfoo.so
            // on Linux and foo.dll on Windows.
            String libFilename = System.mapLibraryName(string);
            File lib = new File(libDir, libFilename);
            try {
                System.load(lib.getAbsolutePath());
            } catch (Throwable e2) {
                // A Release build has no other build to fall back to, so the first failure from
                // loadLibrary is rethrown rather than the second from load.
                if (BuildType.current() == BuildType.Release) {
                    throw e; // Rethrow the original failure
                }
                // Fall back to the release build
                libDir =
                    resolveLibDir(OsKind.current(), Architecture.current(), Variant.current(), Packaging.current(), BuildType.Release);
                lib = new File(libDir, libFilename);
                // If the Release copy also fails to load, that error propagates to the caller.
                System.load(lib.getAbsolutePath());
            }
        }
    }

    public File resolveLibDir(OsKind os, Architecture bits, Variant drarovanVariant, Packaging packaging,
                              BuildType buildType) {
        // On Windows native libraries sit beside the executables in the bin directory.
        if (os == OsKind.WINDOWS) {
            return resolveBinaryDir(os, bits, drarovanVariant, packaging, buildType);
        }
        return resolveSubdir(os, bits, drarovanVariant, packaging, buildType, "lib");
    }

    public File resolveSubdir(OsKind os,
                              Architecture bits,
                              Variant variant,
                              Packaging packaging,
                              BuildType buildType,
                              String directoryName) {
        // Portable packaging adds the build type name as an extra folder below the subdirectory,
        // keeping its original case. Non-portable packaging encodes the build type in the platform
        // directory name instead.
        if (packaging.isPortable()) {
            return resolveChild(
                resolveChild(
                    resolvePlatformDir(os, bits, variant, packaging, buildType), directoryName),
                buildType.name()
            );
        } else {
            return resolveChild(resolvePlatformDir(os, bits, variant, packaging, buildType), directoryName);
        }
    }

    /**
     * For LINUX, X64, variant V and build type Release, non-portable gives
     * cmake-builds/linux-x64-v-release and portable gives cmake-builds/linux-x64-v.
     */
    public File resolvePlatformDir(OsKind os, Architecture bits, Variant drarovanVariant, Packaging packaging,
                                   BuildType buildType) {
        String osName = os.name();
        String platformDirName;
        // A universal macOS build has one directory with no variant part, named after the OS plus
        // -universal.
        if (bits.equals(Architecture.MACOS_UNIVERSAL)) {
            platformDirName = osName + "-universal";
        } else {
            platformDirName = osName + "-" + bits.name() + "-" + drarovanVariant.name();
        }
        if (!packaging.isPortable()) {
            platformDirName += "-" + buildType.name();
        }
        // Only the platform directory name is lowercased.
        return resolveChild(cmakeBuildsDir(), platformDirName.toLowerCase());
    }

    public File cmakeBuildsDir() {
        return resolveChild(baseDirectory, "cmake-builds");
    }

}
