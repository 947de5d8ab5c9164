package com.sytenia.gallery.iphonestyle.object;

/**
 * A pair of resource ids: the resource is the one a list shows, the shape resource the one the
 * editor lays over the photo. The one-argument form uses the same resource for both.
 */
public class Size {
    private final int resource;
    private final int shapeResource;

    public Size(int resource) {
        this(resource, resource);
    }

    public Size(int resource, int shapeResource) {
        this.resource = resource;
        this.shapeResource = shapeResource;
    }

    public int getResource() {
        return resource;
    }

    public int getShapeResource() {
        return shapeResource;
    }
}
