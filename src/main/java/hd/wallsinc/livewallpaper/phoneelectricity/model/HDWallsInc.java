package hd.wallsinc.livewallpaper.phoneelectricity.model;

/**
 * One app of the home grid: details holds its package name in the store.
 */
public class HDWallsInc {
    private int id;
    private String name;
    private int image;
    private String details;

    public HDWallsInc(int id, String name, int image, String details) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.details = details;
    }

    public int getImage() {
        return image;
    }

    public String getDetails() {
        return details;
    }
}
