/*
 * Holds one offered app's icon resource id, name, description and link in final fields set once by
 * the constructor and read back through getters; nothing checks the values, so a null passes
 * through as given.
 */
package com.telmelix.commonlib.ui;

/**
 * One offered app: its icon, name, description and store link.
 */
public class AppItem {
    private final int iconResId;
    private final String name;
    private final String description;
    private final String url;

    public AppItem(int iconResId, String name, String description, String url) {
        this.iconResId = iconResId;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
