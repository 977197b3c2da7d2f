package com.fenvatia.android.bcr.vo;

/**
 * One recognized field of a card: the field id (OcrEngine.BFID_*), its text and, once known, its
 * rectangle on the image as four ints.
 */
public class Field {

    public int id;
    public String text;
    public int[] rect;

    public Field(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public void setRect(int[] rect) {
        this.rect = rect;
    }
}
