package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;

public class GlideConfigurationTest {

    /** Plays Glide's part: it hands its builder to each module. */
    @Test
    public void moduleAsksGlideForArgb8888() {
        f_2 builder = new f_2();
        com.bumptech.glide.d.a module = new GlideConfiguration();
        module.a(builder);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, builder.g);
    }
}
