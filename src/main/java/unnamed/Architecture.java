package unnamed;

/**
 * The machine code a process or plug-in binary is built for. Called under the names CpuArchitecture, MachineCode and
 * HostArchitecture too; those callers are pointed here.
 */
public enum Architecture {
    X86("x86", 0),
    X64("x64", 1),
    ARM64("arm64", 2),
    MACOS_UNIVERSAL("universal", 3);

    private final String name;
    private final int code;

    Architecture(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean isArm() {
        return this == ARM64;
    }

    public static Architecture forCode(int code) {
        for (Architecture a : values()) {
            if (a.code == code) {
                return a;
            }
        }
        throw new IllegalArgumentException("Unknown architecture code " + code);
    }

    /** The architecture of the running Java process. */
    public static Architecture current() {
        String arch = System.getProperty("os.arch", "").toLowerCase();
        if (arch.equals("aarch64") || arch.equals("arm64")) {
            return ARM64;
        }
        if (arch.equals("x86") || arch.equals("i386") || arch.equals("i686")) {
            return X86;
        }
        return X64;
    }

    /** The build variant of the native binaries for this architecture. */
    public Variant defaultVariant() {
        return Variant.current();
    }

    public static Architecture defaultArch() {
        return current();
    }

    public static Architecture getNative() {
        return current();
    }

    public static boolean isNative(Architecture architecture) {
        return architecture == current();
    }

    @Override
    public String toString() {
        return name;
    }
}
