/*
 * Converts between raw EXIF orientation tag values and these constants, and tells a caller how to
 * display each orientation as a rotation plus an optional horizontal mirror. parseRaw maps the tag
 * values 1 to 8 to the eight named constants. Any other value maps to ORIENTATION_UNDEFINED, which
 * toRaw writes back as 0, so only 1 to 8 survive a round trip unchanged.
 */
package com.telritia.eventx.lib;

public enum ExifOrientation {
    ORIENTATION_NORMAL, // 1
    ORIENTATION_ROTATE_90, // 6
    ORIENTATION_ROTATE_180, // 3
    ORIENTATION_ROTATE_270, // 8
    ORIENTATION_FLIP_HORIZONTAL, //2
    ORIENTATION_FLIP_VERTICAL, // 4
    ORIENTATION_TRANSPOSE, // 5
    ORIENTATION_TRANSVERSE, // 7
    ORIENTATION_UNDEFINED; // 0

    /**
     * Gives the rotation in degrees. ROTATE_270 and TRANSVERSE report -90, which is the same turn
     * as 270 clockwise. The mirrored constants share the angle of their rotated counterpart, so
     * isInvertX is needed to complete them.
     */
    public int getRotation() {
        switch (this) {
            case ORIENTATION_ROTATE_90:
            case ORIENTATION_TRANSPOSE:
                return 90;
            case ORIENTATION_ROTATE_180:
            case ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ORIENTATION_ROTATE_270:
            case ORIENTATION_TRANSVERSE:
                return -90;
            default:
                return 0;
        }
    }

    /**
     * True for the four mirrored orientations, so that a horizontal mirror is applied on top of
     * getRotation. For example, FLIP_VERTICAL is a 180° turn plus this mirror.
     */
    public boolean isInvertX() {
        switch (this) {
            case ORIENTATION_FLIP_HORIZONTAL:
            case ORIENTATION_TRANSPOSE:
            case ORIENTATION_FLIP_VERTICAL:
            case ORIENTATION_TRANSVERSE:
                return true;
            default:
                return false;
        }
    }

    public int toRaw() {
        switch (this) {
            case ORIENTATION_NORMAL:
                return 1;
            case ORIENTATION_ROTATE_90:
                return 6;
            case ORIENTATION_ROTATE_180:
                return 3;
            case ORIENTATION_ROTATE_270:
                return 8;
            case ORIENTATION_FLIP_HORIZONTAL:
                return 2;
            case ORIENTATION_FLIP_VERTICAL:
                return 4;
            case ORIENTATION_TRANSPOSE:
                return 5;
            case ORIENTATION_TRANSVERSE:
                return 7;
            default:
                // Only ORIENTATION_UNDEFINED reaches this default.
                return 0;
        }
    }

    /**
     * Example: a raw value of 6 gives ROTATE_90, whose getRotation is 90, and toRaw gives 6 back.
     * A raw value of 0 or 9 gives UNDEFINED.
     */
    public static ExifOrientation parseRaw(int rawOrientation) {
        switch (rawOrientation) {
            case 6:
                return ORIENTATION_ROTATE_90;
            case 3:
                return ORIENTATION_ROTATE_180;
            case 8:
                return ORIENTATION_ROTATE_270;
            case 1:
                return ORIENTATION_NORMAL;
            case 2:
                return ORIENTATION_FLIP_HORIZONTAL;
            case 4:
                return ORIENTATION_FLIP_VERTICAL;
            case 5:
                return ORIENTATION_TRANSPOSE;
            case 7:
                return ORIENTATION_TRANSVERSE;
            default:
                return ORIENTATION_UNDEFINED;
        }
    }

}
