/*
 * Gson sets jsonData by reflection, so the field's name must stay equal to the JSON key.
 */
package pridazo.iphonelauncher.AdsData;

/**
 * The ad configuration response, {"jsonData": "..."}. The string is itself JSON text, shaped
 * {"Data":[{"admob-full": ..., ...}]}.
 */
public class AdsData {

    private String jsonData;

    public String getJsonData() {
        return jsonData;
    }
}
