// Stand-in for the unknown framework started by AppApplication: its configuration, held as given
// (a ratio, two offsets, the screen-edge inset and the start-side safe distance in px, a mode).
package g.h.a.a;

public final class b {

    public final float ratio;
    public final int offsetX;
    public final int offsetY;
    public final int edgeInset;
    public final int safeDistance;
    public final int mode;

    public b(float ratio, int offsetX, int offsetY, int edgeInset, int safeDistance, int mode) {
        this.ratio = ratio;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.edgeInset = edgeInset;
        this.safeDistance = safeDistance;
        this.mode = mode;
    }
}
