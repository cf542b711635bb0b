package common;

/**
 * One row of a list: the name shown, the file-server URL and the Drive URL of the same paper.
 */
public class PaperItem {
    private final String name;
    private final String serverUrl;
    private final String driveUrl;

    /**
     * Either URL may be null; HostApi passes null for the Drive URL.
     */
    public PaperItem(String name, String serverUrl, String driveUrl) {
        this.name = name;
        this.serverUrl = serverUrl;
        this.driveUrl = driveUrl;
    }

    public String getName() {
        return name;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getDriveUrl() {
        return driveUrl;
    }
}
