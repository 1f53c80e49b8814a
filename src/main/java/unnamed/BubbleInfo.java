/*
 * A mutable record that a layout fills through setters. Only the index and angle can be read back.
 * The origin angle, speed and rect are stored and come out only through toString.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Where one bubble of a BubbleLayout goes: its child index, a random angle and speed, and the
 * rect it was placed in.
 */
public class BubbleInfo {

    private int index;
    private double radians;
    private double originRadians;
    private int speed;
    /**
     * Stored by reference, so later changes to the caller's Rect show up here.
     */
    private Rect rect;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getRadians() {
        return radians;
    }

    public void setRadians(double radians) {
        this.radians = radians;
    }

    public void setOriginRadians(double originRadians) {
        this.originRadians = originRadians;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    @Override
    public String toString() {
        return "BubbleInfo{index=" + index + ", radians=" + radians + ", originRadians=" + originRadians
                + ", speed=" + speed + ", rect=" + rect + '}';
    }
}
