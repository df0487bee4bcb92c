// Stand-in for uCrop's model.AspectRatio: a titled x:y crop ratio offered through UCrop.Options.
package com.yalantis.ucrop.model;

public class AspectRatio {
    private final float aspectRatioX;
    private final float aspectRatioY;

    // The title labels the ratio in the library's picker; this stand-in has no picker, so it is not kept.
    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }
}
