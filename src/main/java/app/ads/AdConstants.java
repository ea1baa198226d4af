/*
 * Defines one u2.d_2 constant from a name and 1L, plus a one-element array holding it.
 */
package app.ads;

public abstract class AdConstants {
    public static final u2.d_2 ADDITIONAL_VIDEO_CSI = new u2.d_2("additional_video_csi", 1L);
    public static final u2.d_2[] ADDITIONAL_VIDEO_CSI_LIST;

    static {
        ADDITIONAL_VIDEO_CSI_LIST = new u2.d_2[]{ADDITIONAL_VIDEO_CSI};
    }

}
