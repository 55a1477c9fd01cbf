// Stand-in for the imgedit library's photo filters: per-pixel colour effects in place.
package com.stark.imgedit.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    public static void filterPhoto(Bitmap bitmap, int index) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            int y = (r * 77 + g * 150 + b * 29) >> 8;
            switch (index) {
                case 1: r = g = b = y; break;
                case 2: r = y + 40; g = y + 20; b = y - 20; break;
                case 3: r = 255 - r; g = 255 - g; b = 255 - b; break;
                case 4: r += 30; b -= 30; break;
                case 5: r -= 30; b += 30; break;
                case 6: r += 40; g += 40; b += 40; break;
                case 7: r = r * 3 / 5; g = g * 3 / 5; b = b * 3 / 5; break;
            }
            px[i] = (c & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
