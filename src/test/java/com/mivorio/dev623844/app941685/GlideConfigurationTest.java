package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    /** Plays Glide's part: it hands its builder to each module, and notes the format asked for. */
    @Test
    public void moduleAsksGlideForArgb8888() {
        Context context = RuntimeEnvironment.getApplication();
        DecodeFormat[] asked = new DecodeFormat[1];
        GlideBuilder builder = new GlideBuilder(context) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat decodeFormat) {
                asked[0] = decodeFormat;
                return super.setDecodeFormat(decodeFormat);
            }
        };
        new GlideConfiguration().applyOptions(context, builder);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, asked[0]);
    }
}
