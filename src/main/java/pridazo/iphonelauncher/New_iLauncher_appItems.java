/*
 * Holds one launcher app entry: its icon, name, page number and package name, each set and read
 * through plain accessors. The class also extends ArrayList of its own type, but its accessors
 * touch only these four fields.
 */
package pridazo.iphonelauncher;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class New_iLauncher_appItems extends ArrayList<New_iLauncher_appItems> {
    private Drawable ImgICON;
    private String Name;
    private int Page;
    private String PackageName;

    Drawable getImgIcon() {
        return this.ImgICON;
    }

    void setImgIcon(Drawable icon) {
        this.ImgICON = icon;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return this.Name;
    }

    void setPage(int page) {
        this.Page = page;
    }

    int getPage() {
        return this.Page;
    }

    void setPackageName(String packageName) {
        this.PackageName = packageName;
    }

    String getPackageName() {
        return this.PackageName;
    }
}
