package app.model;

/**
 * A wallpaper of a 360 category from getAppsByCategory: pid is its id, url its image.
 */
public class ComputerImage {
    private String pid;
    private String url;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
