/*
 * Checks that the manifest registers GlideConfiguration and that its applyOptions asks for
 * ARGB_8888. It runs every manifest module against a builder that records the decode format it
 * receives.
 */
package com.mivorio.dev623844.app941685;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    /** Goes Glide's way: it parses the manifest's modules and hands its builder to each, noting the format asked for. */
    @Test
    public void manifestModuleAsksGlideForArgb8888() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous builder record the format. It stays null if no
        // module sets one, which fails the last assertion.
        DecodeFormat[] asked = new DecodeFormat[1];
        GlideBuilder builder = new GlideBuilder(context) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat decodeFormat) {
                asked[0] = decodeFormat;
                return super.setDecodeFormat(decodeFormat);
            }
        };
        boolean found = false;
        for (GlideModule module : new ManifestParser(context).parse()) {
            // The |= keeps calling applyOptions on every module. asked holds the last format set,
            // so a later module setting another would fail the check.
            found |= module instanceof GlideConfiguration;
            module.applyOptions(context, builder);
        }
        assertTrue(found);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, asked[0]);
    }
}
