/*
 * Holds a circle's radius, center coordinates and a new flag. Lombok's @Data adds the remaining
 * setters, equals and hashCode, and skips the accessors and toString written here.
 */
package com.evtevex.mediscount.models;

import lombok.Data;

@Data
public class CircleArea {
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }
    public boolean isNew() {
        return isNew;
    }

    private float radius;
    private float centerX;
    private float centerY;
    private boolean isNew;

    public CircleArea(float radius, float centerX, float centerY, boolean isNew) {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        this.isNew = isNew;
    }

    /**
     * Prints center X, center Y, then radius, so center (1, 2) with radius 3 gives Circle[1.0,
     * 2.0, 3.0].
     */
    public String toString() {
        return "Circle[" + centerX + ", " + centerY + ", " + radius + "]";
    }
}
