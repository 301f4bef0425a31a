package com.dorrifen.app.model;

/**
 * A tab of the collections/downloads screen: its id, the name shown on the tab and a time stamp.
 */
public class ChannelItem {

    public int id;
    public String name;
    public long time;

    public ChannelItem(int id, String name, long time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }
}
