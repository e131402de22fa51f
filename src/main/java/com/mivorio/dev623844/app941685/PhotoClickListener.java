package com.mivorio.dev623844.app941685;

/**
 * Told of a tap on the photo at a position.
 */
public interface PhotoClickListener {
    void openContentActivity(int position);
}
