package pridazo.iphonelauncher;

import java.util.ArrayList;

/**
 * Despite the accessor names, only a page number is stored, as an int.
 */
public class New_iLauncher_appPages extends ArrayList<New_iLauncher_appPages> {
    private int Page;

    public void setName(int page) {
        this.Page = page;
    }

    public int getName() {
        return this.Page;
    }
}
