/*
 * On when the environment variable is exactly "true" or the system property is true.
 */
package unnamed;

public class DeveloperMode {
    public static boolean isEnabled() {
        return "true".equals(System.getenv("DRAROVAN_DEVELOPER_MODE")) || Boolean.getBoolean("drarovan.developer");
    }
}
