/*
 * Shared string names: the preferences file and the counter key that the splash and main screens
 * read and write.
 */
package hd.wallsinc.livewallpaper.phoneelectricity;

public class Constant {
    public static final String SHAREPREFERENCES = "EletricityRateWallpaper";
    public static final String KEY_RATE = "countrate";

    public static final String KEY_VIDEO = "linkVideoElectricity";
    public static final String KEY = "3356";
}
