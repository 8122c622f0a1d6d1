/*
 * Describes one skin: a display name, a description and two asset file names, one for the preview
 * image and one for the skin file. It has no setters. It is Serializable so it can travel in
 * fragment argument Bundles.
 */
package ua.ixdenix.camouflaugespskinsforpe;

import java.io.Serializable;

public class Skin implements Serializable
{

    private String name;
    private String description;
    private String preview_file;
    private String skin_file;

    private Skin(String name, String description, String preview_file, String skin_file) {
        this.name = name;
        this.description = description;
        this.preview_file = preview_file;
        this.skin_file = skin_file;
    }

    /**
     * The only way to build a Skin from outside, since the constructor is private.
     */
    public static Skin create(String name, String description, String preview_file, String skin_file) {
        return new Skin(name, description, preview_file, skin_file);
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getPreview() { return preview_file; }
    public String getSkin() { return skin_file; }

}
