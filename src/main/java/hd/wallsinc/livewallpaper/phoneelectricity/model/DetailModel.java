package hd.wallsinc.livewallpaper.phoneelectricity.model;

/**
 * One video of DetailActivity's grid: a thumbnail and the asset file it plays.
 */
public class DetailModel {
    private int id;
    private int image;
    private String linkvideo;

    public DetailModel(int id, int image, String linkvideo) {
        this.id = id;
        this.image = image;
        this.linkvideo = linkvideo;
    }

    public int getImage() {
        return image;
    }

    public String getLinkvideo() {
        return linkvideo;
    }
}
