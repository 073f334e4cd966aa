/*
 * Builds drawables for the SDK's views. It decodes images from the app's assets as if they were
 * hdpi resources, and createStyleDrawable builds shape drawables for the two named styles. The
 * asset loaders close their stream in every case, print any exception, and return null when
 * opening or decoding fails. The shape builders use colours from Colors and corner radii in raw
 * pixels, so the corners do not scale with screen density.
 */
package com.mibenia.paysdk.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.mibenia.paysdk.constant.Colors;

import java.io.InputStream;

public class DrawableUtil {

    public static final int STYLE_NONE = 10000;
    public static final int STYLE_BUTTON = 10001;
    public static final int STYLE_ROUND_RECT = 20001;

    @SuppressWarnings("deprecation")
    public static Drawable loadDrawable(Context context, String path) {
        Drawable drawable = null;
        AssetManager assets = context.getResources().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            // assets are treated as hdpi resources
            value.density = DisplayMetrics.DENSITY_HIGH;
            // On pre-Honeycomb devices from the one manufacturer checked here, the image is
            // decoded with plain options. This branch does not use the hdpi TypedValue that the
            // other branch passes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && "HTC".equals(Build.MANUFACTURER)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                // The framework scales from DENSITY_HIGH (240) to the device density, so a 100 px
                // asset on a 480 dpi screen comes out at 200 px.
                drawable = Drawable.createFromResourceStream(context.getResources(), value, inputStream, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is null only when assets.open threw, so close is attempted only on a
            // stream that was actually opened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    @SuppressWarnings("deprecation")
    public static Bitmap loadBitmap(Context context, String path) {
        Bitmap bitmap = null;
        AssetManager assets = context.getResources().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            // assets are treated as hdpi resources
            value.density = DisplayMetrics.DENSITY_HIGH;
            // Applies the same hdpi scaling as loadDrawable but returns the Bitmap itself, or null
            // on any failure.
            bitmap = BitmapFactory.decodeResourceStream(context.getResources(), value, inputStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static Drawable createStyleDrawable(int style) {
        Drawable drawable = null;
        // STYLE_NONE has no case here, so it yields null, as does any other unknown value.
        switch (style) {
            case STYLE_BUTTON:
                drawable = createStyleButtonDrawable();
                break;
            case STYLE_ROUND_RECT:
                drawable = createStyleRoundRectDrawable();
                break;
        }
        return drawable;
    }

    private static Drawable createStyleButtonDrawable() {

        // StateListDrawable uses the first entry whose state set matches, so the order of the
        // addState calls below decides which look wins when states overlap.
        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable focusedDrawable = new GradientDrawable();
        focusedDrawable.setShape(GradientDrawable.RECTANGLE);
        focusedDrawable.setColor(Colors.COLOR_PAGE_BG);
        // setCornerRadius takes pixels, so this 2 px radius looks smaller on denser screens.
        focusedDrawable.setCornerRadius(2.0f);

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setColor(Colors.COLOR_DIVIDER);
        pressedDrawable.setCornerRadius(2.0f);

        GradientDrawable disabledDrawable = new GradientDrawable();
        disabledDrawable.setShape(GradientDrawable.RECTANGLE);
        disabledDrawable.setColor(Colors.COLOR_PAGE_BG);
        disabledDrawable.setCornerRadius(2.0f);

        // Focused is tested before pressed, so a view that is both focused and pressed shows the
        // focused colour rather than COLOR_DIVIDER.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        // Added last, this entry is reached only when no earlier entry matches, and it reuses the
        // focused drawable as the default look.
        stateListDrawable.addState(new int[]{0}, focusedDrawable);

        return stateListDrawable;
    }

    private static Drawable createStyleRoundRectDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.WHITE);
        // 32 * 0.5f is a 16 px radius in raw pixels; it does not go through DisplayUtil.
        gradientDrawable.setCornerRadius(32 * 0.5f);
        return gradientDrawable;
    }

}
