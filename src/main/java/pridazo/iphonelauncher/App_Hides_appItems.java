/*
 * Holds one app's display name, package name and icon drawable as plain fields with unchecked
 * setters and getters; it also inherits ArrayList of its own type, though none of its methods use
 * that list.
 */
package pridazo.iphonelauncher;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class App_Hides_appItems extends ArrayList<App_Hides_appItems> {
    private String Name;
    private String PackageName;
    private Drawable ImgICON;

    Drawable getImgIcon() {
        return this.ImgICON;
    }

    public void setImgIcon(Drawable imgIcon) {
        this.ImgICON = imgIcon;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return this.Name;
    }

    void setPackageName(String PackageName) {
        this.PackageName = PackageName;
    }

    String getPackageName() {
        return this.PackageName;
    }
}
