package com.mivorio.dev623844.app941685;

/**
 * Stand-in for the ad network's configuration, which is not part of this program: the placements.
 */
public final class AdConfig {

    public enum Placement {
        CONTENT
    }
}
