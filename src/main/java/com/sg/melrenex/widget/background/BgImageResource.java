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
     * Decodes the file at full size (sample size 1) as ARGB_8888. Returns null when the file can't
     * be opened or read; the IOException is printed, not rethrown.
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
    public final void a(Context ctx, org.cyvirix.lib.resource.OnImageLoadListener loader) {
        // When g_4 is null, the loader gets only its no-argument call, and none of the branches
        // below runs.
        if((this.g_4 == null) && (loader != null)) {
            loader.a();
        }

        // RES and ASSERT take the same path; only CACHE decodes a bitmap from a file path.
        if(this.g_4 == org.cyvirix.lib.resource.ResourceLocation.RES) {
            if(loader != null) {
                loader.a(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(this.v(), this.f));
            }
        } else if(this.g_4 == org.cyvirix.lib.resource.ResourceLocation.ASSERT) {
            if(loader != null) {
                loader.a(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(this.v(), this.f));
            }
        } else if(this.g_4 == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
            Bitmap bitmap = BgImageResource.decodeFile(this.n());
            if(loader != null) {
                loader.a(bitmap);
            }
        }
    }

    @Override
    public final Bitmap b() {
        Bitmap bitmap;
        // CACHE entries are decoded here from a file; every other kind defers to the superclass.
        if(this.g_4 == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
            Context context = this.h;
            bitmap = BgImageResource.decodeFile(this.n());
        } else {
            bitmap = super.b();
        }
        return bitmap;
    }

    @Override
    public final Bitmap c_() {
        Bitmap bitmap = null;
        // Returns null whenever x() is null, whatever y() says.
        if(this.x() != null) {
            if(this.y() == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
                Context context = this.h;
                bitmap = BgImageResource.decodeFile(this.x());
            } else {
                bitmap = super.c_();
            }
        }
        return bitmap;
    }
}
