/*
 * Plain data holder with id, tag and url_mobile, each read and written through its own accessor;
 * the accessor names keep the field's underscore, and unset fields stay null.
 */
package app.model;

/**
 * A wallpaper from the 360 search, shown in the computer wallpaper banner.
 */
public class WallpaperItem {
    private String id;
    private String tag;
    private String url_mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl_mobile() {
        return url_mobile;
    }

    public void setUrl_mobile(String url_mobile) {
        this.url_mobile = url_mobile;
    }
}
