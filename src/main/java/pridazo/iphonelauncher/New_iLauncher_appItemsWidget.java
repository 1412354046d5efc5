/*
 * Carries the data for one widget row: an integer type that the adapter uses as its view type,
 * plus the fields each kind of row reads. All fields start as null or 0, so an item whose type is
 * never set has type 0 and is shown as an app row.
 */
package pridazo.iphonelauncher;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One row for New_iLauncher_WidgetAdapter. Type 1 rows use Content, ImgContent and url, and
 * other types use Title and titleImg.
 */
public class New_iLauncher_appItemsWidget extends ArrayList<New_iLauncher_appItemsWidget> {
    private String Content;
    /**
     * Passed to Picasso's load(String) as the location of the card's image.
     */
    private String ImgContent;
    private Drawable titleImg;
    private String Title;
    /**
     * The adapter's view type: 1 means a card row, and any other value an app row.
     */
    private int Type;
    /**
     * Parsed with Uri.parse and opened with a view intent when a card row is clicked.
     */
    private String url;

    void setUrl(String url) {
        this.url = url;
    }

    String getUrl() {
        return this.url;
    }
    void setType(int type) {
        this.Type = type;
    }

    int getType() {
        return this.Type;
    }

    void setTitle(String title) {
        this.Title = title;
    }

    String getTitle() {
        return this.Title;
    }

    void setTitleImg(Drawable img) {
        this.titleImg = img;
    }

    Drawable getTitleImg() {
        return this.titleImg;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getContent() {
        return this.Content;
    }

    void setImgContent(String imgContent) {
        this.ImgContent = imgContent;
    }

    String getImgContent() {
        return this.ImgContent;
    }
}
