package com.belbezo.interfaces;

import android.graphics.PointF;

/** A board is told when a stroke on its paint pad ends: the last point and who drew. */
public interface PaintPadActionUp {
    void drawActionUp(PointF point, String peerId);
}
