package com.evterex.xem360.model;

/**
 * One row of the side menu: a header, a group title or an item, with an optional icon.
 */
public class ItemMenu {
    public static final int TYPE_HEADER = 58;
    public static final int TYPE_GROUP = 59;
    public static final int TYPE_ITEM = 60;

    private int id;
    private String name;
    private int type;
    private int icon;

    /**
     * No icon: icon is 0.
     */
    public ItemMenu(int id, String name, int type) {
        this(id, name, type, 0);
    }

    public ItemMenu(int id, String name, int type, int icon) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }
}
