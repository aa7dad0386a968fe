package architectury_inject_raftflotsammod_common_9a65c597f15c4b15bf4551bfff1a86e6_aef817afd9946b3ef45b3ee807c9c2c44b75f97dcaf1775d5e9f402ab1fa1c53raftflotsamcommon022devjar;

/**
 * Architecturized methods
 */
public final class PlatformMethods {
    /**
     * Get the current platform target
     */
    public static String getCurrentTarget() {
        // Always returns "fabric"; there is no runtime detection here.
        return "fabric";
    }
}
