package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

/**
 * Stand-in for Glide's module interface (in its shrunk form d.a): Glide hands a module its builder.
 */
public interface a {
    void a(f_2 builder);
}
