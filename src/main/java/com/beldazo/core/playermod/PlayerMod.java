package com.beldazo.core.playermod;

/**
 * One archive of the player-mod archive API (ModArchiveApi.searchArchives), as its JSON gives it:
 * its id, its name and the tag of the game-save slot that it fills.
 */
public final class PlayerMod {
    public final String id;
    public final String name;
    public final String tag;

    public PlayerMod(String id, String name, String tag) {
        this.id = id;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "Mod(id=" + id + ", name=" + name + ", tag=" + tag + ")";
    }
}
