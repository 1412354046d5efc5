package pridazo.iphonelauncher;

import java.util.ArrayList;

/**
 * One launcher page, known by its number.
 */
public class New_iLauncher_appPages extends ArrayList<New_iLauncher_appPages> {
    private int Page;

    public void setPage(int page) {
        this.Page = page;
    }

    public int getPage() {
        return this.Page;
    }
}
