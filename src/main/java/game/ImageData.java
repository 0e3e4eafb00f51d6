/*
 * Holds encoded image bytes with short x and y values; decodeImage builds image from the bytes and
 * leaves it untouched when data is null.
 */
package game;

import javax.microedition.lcdui.Image;

public final class ImageData {
    public short x;
    public short y;
    public byte[] data;
    public Image image;

    public final void decodeImage() {
        if (this.data != null) {
            this.image = Image.createImage(this.data, 0, this.data.length);
        }
    }
}
