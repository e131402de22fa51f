package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Stand-in for Glide's builder (in its shrunk form f_2): the decode format g that a module sets.
 */
public class f_2 {
    public DecodeFormat g;
}
