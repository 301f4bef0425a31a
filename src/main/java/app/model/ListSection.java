package app.model;

/**
 * A 360 wallpaper category from getAllCategories: one computer wallpaper tab.
 */
public class ListSection {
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
