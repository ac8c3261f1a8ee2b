/*
 * Points a Fresco SimpleDraweeView at an image URL and asks the pipeline to decode it resized to
 * the given width and height.
 */
package com.mirino.h5game.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {

    public static void load(SimpleDraweeView view, String url, int width, int height) {
        // ResizeOptions are in pixels, so the size is not scaled for screen density.
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height)).build()).build());
    }
}
