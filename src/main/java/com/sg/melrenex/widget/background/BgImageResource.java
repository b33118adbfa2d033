/*
 * Background image resource that loads its picture and icon from bundled assets or, when the
 * location is CACHE, by decoding a file path directly. loadImageBitmap reports its result through
 * a listener. getImageBitmap and getIconBitmap return the bitmap, or null when nothing could be
 * decoded.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BgImageResource extends org.cyvirix.lib.resource.ImageResource {
    public BgImageResource() {
    }

    /**
     * Decodes the whole file at full size (sample size 1) as ARGB_8888, at four bytes per pixel. A
     * missing or unreadable file is caught as IOException and gives null, as does data
     * BitmapFactory cannot decode. The stream is closed either way.
     */
    private static Bitmap decodeFile(String filepath) {
        Bitmap bitmap = null;
        try (InputStream stream = new FileInputStream(filepath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public final void loadImageBitmap(Context ctx, org.cyvirix.lib.resource.OnImageLoadListener loader) {
        // When imageType is null, the loader gets only its failure call, and none of the branches
        // below runs.
        if((this.imageType == null) && (loader != null)) {
            loader.onStickerLoadFailed();
        }

        // RES and ASSERT take the same path: both load imageFileName as an asset.
        if(this.imageType == org.cyvirix.lib.resource.ResourceLocation.RES) {
            if(loader != null) {
                loader.onStickerLoaded(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(this.getContext(), this.imageFileName));
            }
        } else if(this.imageType == org.cyvirix.lib.resource.ResourceLocation.ASSERT) {
            if(loader != null) {
                loader.onStickerLoaded(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(this.getContext(), this.imageFileName));
            }
        } else if(this.imageType == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
            // CACHE decodes on the calling thread and passes the result to the loader even when it
            // is null.
            Bitmap bitmap = BgImageResource.decodeFile(this.getImageFileName());
            if(loader != null) {
                loader.onStickerLoaded(bitmap);
            }
        }
    }

    @Override
    public final Bitmap getImageBitmap() {
        Bitmap bitmap;
        // Only CACHE is decoded here; every other location, null included, is left to the
        // superclass.
        if(this.imageType == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
            bitmap = BgImageResource.decodeFile(this.getImageFileName());
        } else {
            bitmap = super.getImageBitmap();
        }
        return bitmap;
    }

    @Override
    public final Bitmap getIconBitmap() {
        Bitmap bitmap = null;
        // Returns null whenever getIconFileName() is null, whatever getIconType() says.
        if(this.getIconFileName() != null) {
            if(this.getIconType() == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
                bitmap = BgImageResource.decodeFile(this.getIconFileName());
            } else {
                bitmap = super.getIconBitmap();
            }
        }
        return bitmap;
    }
}
