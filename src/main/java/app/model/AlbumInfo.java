/*
 * Plain data holder for one album with id, name, description and cover image URL, each read and
 * written through its own getter and setter; nothing is checked or defaulted, so unset fields stay
 * null.
 */
package app.model;

/**
 * An album from v1/wallpaper/album: its cover opens as a wallpaper detail.
 */
public class AlbumInfo {
    private String id;
    private String name;
    private String desc;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
