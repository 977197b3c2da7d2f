package com.telritia.eventx.lib;

import com.telritia.eventx.view.CircleTransform;

/**
 * The circle crop under the name the main screen uses for getCroppedBitmap; the work is done in
 * view.CircleTransform.
 */
public class PicassoCircleTransform extends CircleTransform {
}
