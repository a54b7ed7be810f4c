/*
 * A mutable record: videoCount grows by one per incrementFileCount call, while the caller assigns
 * name, path and size directly.
 */
package media.app.video.player.model;

/**
 * A folder holding videos, with the count and total size of the videos directly in it.
 */
public class Folder {
    public String name;
    public String path;
    public long size;
    public int videoCount;

    public void incrementFileCount() {
        videoCount++;
    }
}
