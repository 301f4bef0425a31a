package app.model;

/**
 * A wallpaper category from v1/vertical/category: one home tab.
 */
public class AlbumCategory {
    private String id;
    private String name;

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
}
