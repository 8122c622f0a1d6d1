/*
 * Immutable value holding a skin's name and description plus the asset file names of its preview
 * image and skin image. It is Serializable so fragments can receive it through argument bundles,
 * and it is built only through create.
 */
package ua.ixdenix.zombieapocaliseskinsforpe;

import java.io.Serializable;

public class Skin implements Serializable {

    /**
     * The two file fields are names inside the assets skins folder, since the adapter and
     * SkinFragment prepend that path.
     */
    private String name, description, preview_file, skin_file;

    private Skin(String name, String description, String preview_file, String skin_file){
        this.name = name;
        this.description = description;
        this.preview_file = preview_file;
        this.skin_file = skin_file;
    }

    public static Skin create(String name, String description, String preview_file, String skin_file){
        return new Skin(name, description, preview_file, skin_file);
    }

    public String getName(){
        return  this.name;
    }
    public String getDescription(){ return  this.description;}
    public String getPreview() { return  this.preview_file; }
    public String getSkin() { return this.skin_file; }
}
