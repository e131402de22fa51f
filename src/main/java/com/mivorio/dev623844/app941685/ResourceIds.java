package com.mivorio.dev623844.app941685;

/**
 * Resource ids that the views read.
 */
public final class ResourceIds {

    public static final class Styleables {
        public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    }
}
