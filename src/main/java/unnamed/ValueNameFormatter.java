package unnamed;

/** Names of values for the user: short names and display names of architectures, names of enum values. */
public class ValueNameFormatter {
    public static final ValueNameFormatter INSTANCE = new ValueNameFormatter();
    public static final ValueNameFormatter ARCHITECTURE = new ValueNameFormatter();

    /** The value's name with '_' as spaces; capitalized when asked. */
    public String formatName(Object value, String context, boolean capitalize) {
        String name = String.valueOf(value).replace('_', ' ').toLowerCase();
        if (capitalize && !name.isEmpty()) {
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        return name;
    }

    public String getShortName(Object value) {
        if (value instanceof Architecture) {
            return ((Architecture)value).getName();
        }
        return formatName(value, "", false);
    }

    public String getDisplayName(Object value) {
        if (value instanceof Architecture) {
            switch ((Architecture)value) {
                case X86:
                    return "32-bit (x86)";
                case X64:
                    return "64-bit (x64)";
                case ARM64:
                    return "ARM 64-bit";
                default:
                    return "Universal";
            }
        }
        return formatName(value, "", true);
    }
}
