package com.beldazo.core.playermod;

/** One archive category of a game (ModArchiveApi.listCategories), as its JSON gives it. */
public final class PlayerModCategory {
    public final String id;
    public final String name;

    public PlayerModCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Category(id=" + id + ", name=" + name + ")";
    }
}
