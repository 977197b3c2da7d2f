/*
 * Quarter-turn rotation states for a name card image. rotateClockwise cycles through the states,
 * and toRotatioDegree turns a state into a degree count.
 */
package com.telritia.eventx.enums.View.ContactEntry;

public enum NamecardRotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    CLOCKWISE_270,
    ;

    /**
     * Advances one quarter turn. CLOCKWISE_270 reaches default and wraps to NONE, so four calls
     * return the starting value.
     */
    public NamecardRotation rotateClockwise() {
        switch (this) {
            case NONE:
                return CLOCKWISE_90;
            case CLOCKWISE_90:
                return CLOCKWISE_180;
            case CLOCKWISE_180:
                return CLOCKWISE_270;
            default:
                return NONE;
        }
    }

    /**
     * NONE reaches default and gives 0, so the result is always 0, 90, 180 or 270.
     */
    public int toRotatioDegree() {
        switch (this) {
            case CLOCKWISE_90:
                return 90;
            case CLOCKWISE_180:
                return 180;
            case CLOCKWISE_270:
                return 270;
            default:
                return 0;
        }
    }
}
