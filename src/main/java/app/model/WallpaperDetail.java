package app.model;

import java.io.Serializable;

/**
 * One wallpaper: id, description and image url. Travels as a Serializable intent extra and is
 * stored as JSON in the favourites record.
 */
public class WallpaperDetail implements Serializable {
    private String id;
    private String desc;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
