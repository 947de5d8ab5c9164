/*
 * Static helpers for an Android photo editor. They show toasts, build fixed lists of color, icon,
 * shape, sticker and filter resources, read font names from an asset folder, launch share and
 * feedback intents, toggle the soft keyboard, and scan a pictures subfolder for saved JPEG files.
 * No fields exist, so nothing is shared between calls and the methods can be called in any order.
 * Each list method builds a new ArrayList on every call, so a caller may change what it gets
 * without affecting later calls. Methods that start activities, show toasts, read assets or reach
 * the keyboard use the Context the caller passes in.
 */
package com.sytenia.gallery.iphonestyle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.object.FolderItem;
import com.sytenia.gallery.iphonestyle.object.LabelItem;
import com.sytenia.gallery.iphonestyle.object.PhotoItem;
import com.sytenia.gallery.iphonestyle.object.Size;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state; every value comes from arguments, resource ids or the
 * file system at call time.
 */
public class AppUtils {
    /**
     * Concatenating with an empty string turns a null value into the text "null", so a null
     * message still produces a visible toast instead of reaching makeText as null.
     */
    public static void showShortToast(String value, Context context) {
        Toast.makeText(context, "" + value, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Same as showShortToast, including the null-to-"null" conversion, but uses LENGTH_LONG.
     */
    public static void showLongToast(String value, Context context) {
        Toast.makeText(context, "" + value, Toast.LENGTH_LONG)
                .show();
    }
    //default color theme for app
    public static List<Size> getDefaultColors() {
        // Builds 31 entries in a fixed order: white, then black, then the palette. Each entry
        // wraps an R.color resource id, not a resolved color int, so the actual color must still
        // be looked up through the resources of a Context.
        List<Size> colors = new ArrayList<>();
        colors.add(new Size(R.color.white));
        colors.add(new Size(R.color.black));
        colors.add(new Size(R.color.colorf3705c));
        colors.add(new Size(R.color.colorf4ee64));
        colors.add(new Size(R.color.colorff2121));
        colors.add(new Size(R.color.color2b5ca9));
        colors.add(new Size(R.color.colorf073ab));
        colors.add(new Size(R.color.colorfdb934));
        colors.add(new Size(R.color.color75a454));
        colors.add(new Size(R.color.color6f589c));
        colors.add(new Size(R.color.color90d7eb));
        colors.add(new Size(R.color.coloree5c71));
        colors.add(new Size(R.color.colorf48221));
        colors.add(new Size(R.color.color9c95c9));
        colors.add(new Size(R.color.colorffc20f));
        colors.add(new Size(R.color.colorbfd743));
        colors.add(new Size(R.color.color65c295));
        colors.add(new Size(R.color.colorf8aaa6));
        colors.add(new Size(R.color.colorfff1f1));
        colors.add(new Size(R.color.colorf6e5c2));
        colors.add(new Size(R.color.colorf7f4c2));
        colors.add(new Size(R.color.colordbc4f6));
        colors.add(new Size(R.color.coloreec3f6));
        colors.add(new Size(R.color.colorf589b5));
        colors.add(new Size(R.color.colore46a7c));
        colors.add(new Size(R.color.color4b4a4a));
        colors.add(new Size(R.color.color777777));
        colors.add(new Size(R.color.coloracacac));
        colors.add(new Size(R.color.color6d3938));
        colors.add(new Size(R.color.color53402d));
        colors.add(new Size(R.color.color6e5844));
        return colors;
    }

    //default drawable for icon theme
    public static List<Size> getIconDrawables() {
        // Returns four R.drawable ids in a fixed order, wrapped the same way as the colors.
        List<Size> drawables = new ArrayList<>();
        drawables.add(new Size(R.drawable.icon_close));
        drawables.add(new Size(R.drawable.icon_done));
        drawables.add(new Size(R.drawable.icon_back));
        drawables.add(new Size(R.drawable.icon_done));
        return drawables;
    }

    //color palette, listed twice
    public static List<Size> getExtendedColors() {
        // Produces 36 entries: 18 palette colors, then the same 18 again in the same order. The
        // color at index i always equals the one at index i + 18; for example, index 2 and index
        // 20 both hold colorff2121.
        List<Size> colors = new ArrayList<>();
        colors.add(new Size(R.color.colorf3705c));
        colors.add(new Size(R.color.colorf4ee64));
        colors.add(new Size(R.color.colorff2121));
        colors.add(new Size(R.color.color2b5ca9));
        colors.add(new Size(R.color.colorf073ab));
        colors.add(new Size(R.color.colorfdb934));
        colors.add(new Size(R.color.color75a454));
        colors.add(new Size(R.color.color6f589c));
        colors.add(new Size(R.color.color90d7eb));
        colors.add(new Size(R.color.coloree5c71));
        colors.add(new Size(R.color.colorf48221));
        colors.add(new Size(R.color.color9c95c9));
        colors.add(new Size(R.color.colorffc20f));
        colors.add(new Size(R.color.colorbfd743));
        colors.add(new Size(R.color.color65c295));
        colors.add(new Size(R.color.colorf8aaa6));
        colors.add(new Size(R.color.colorfff1f1));
        colors.add(new Size(R.color.colorf6e5c2));

        // The second copy starts at index 18, so its order must stay identical to the block above
        // for the i / i + 18 pairing to hold.
        colors.add(new Size(R.color.colorf3705c));
        colors.add(new Size(R.color.colorf4ee64));
        colors.add(new Size(R.color.colorff2121));
        colors.add(new Size(R.color.color2b5ca9));
        colors.add(new Size(R.color.colorf073ab));
        colors.add(new Size(R.color.colorfdb934));
        colors.add(new Size(R.color.color75a454));
        colors.add(new Size(R.color.color6f589c));
        colors.add(new Size(R.color.color90d7eb));
        colors.add(new Size(R.color.coloree5c71));
        colors.add(new Size(R.color.colorf48221));
        colors.add(new Size(R.color.color9c95c9));
        colors.add(new Size(R.color.colorffc20f));
        colors.add(new Size(R.color.colorbfd743));
        colors.add(new Size(R.color.color65c295));
        colors.add(new Size(R.color.colorf8aaa6));
        colors.add(new Size(R.color.colorfff1f1));
        colors.add(new Size(R.color.colorf6e5c2));
        return colors;
    }

    /**
     * Builds 30 FolderItem entries. Each takes the filter_hudson drawable as its first argument, a
     * label string, a FilterFactory.FilterType, and a fourth int. The kind of fourth int depends
     * on the row: I_ and BLEND_ types get a drawable resource id, LOOKUP_AMATORKA gets 0, and
     * every other type gets a plain number.
     */
    public static List<FolderItem> getFilterItems() {
        List<FolderItem> filters = new ArrayList<>();
        // Index 0. This is the only row whose fourth argument is 0.
        filters.add(new FolderItem(R.drawable.filter_hudson, "Fasion", FilterFactory.FilterType.LOOKUP_AMATORKA, 0));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Start", FilterFactory.FilterType.BLEND_COLOR_DODGE,R.drawable.com_rcplatform_opengl_filter_shadow_new_92));
        filters.add(new FolderItem(R.drawable.filter_hudson, "1977", FilterFactory.FilterType.I_1977,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Amaro", FilterFactory.FilterType.I_AMARO,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Brannan", FilterFactory.FilterType.I_BRANNAN,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Earlybird", FilterFactory.FilterType.I_EARLYBIRD,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Hefe", FilterFactory.FilterType.I_HEFE,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "ToneCurve", FilterFactory.FilterType.I_HUDSON,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

        // From here the numeric rows begin. For example, SATURATION gets 86, SHARPEN gets 49 and
        // EMBOSS gets 2. They are mixed with BLEND_ rows that pass a drawable id in the same
        // position, so code reading the fourth value has to know which kind it holds for the given
        // type.
        filters.add(new FolderItem(R.drawable.filter_hudson, "Sunset", FilterFactory.FilterType.SATURATION, 86));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Fresh", FilterFactory.FilterType.SHARPEN, 49));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Crystal", FilterFactory.FilterType.BLEND_DISSOLVE,R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Classic", FilterFactory.FilterType.HAZE,75));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Colors", FilterFactory.FilterType.LEVELS_FILTER_MIN, 56));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Film", FilterFactory.FilterType.VIGNETTE, 14));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Hope", FilterFactory.FilterType.RGB, 80));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Tomorow", FilterFactory.FilterType.MONOCHROME,42));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Dark", FilterFactory.FilterType.EXPOSURE,46));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Light 3", FilterFactory.FilterType.BLEND_DIVIDE,R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Warm", FilterFactory.FilterType.GAMMA, 79));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Sweet", FilterFactory.FilterType.EMBOSS, 2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Cute", FilterFactory.FilterType.BLEND_EXCLUSION,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));



        // The remaining rows are all I_ types paired with the same mengceng_8_2 drawable. They
        // bring the list to its total of 30 entries.
        filters.add(new FolderItem(R.drawable.filter_hudson, "Walden", FilterFactory.FilterType.I_LORDKELVIN,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Xproll", FilterFactory.FilterType.I_NASHVILLE,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Hudson", FilterFactory.FilterType.I_INKWELL,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "LordKelvin", FilterFactory.FilterType.I_LORDKELVIN,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Nashville", FilterFactory.FilterType.I_NASHVILLE,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Sutro", FilterFactory.FilterType.I_SUTRO,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Valencia", FilterFactory.FilterType.I_VALENCIA,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Inkwell", FilterFactory.FilterType.I_WALDEN,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        filters.add(new FolderItem(R.drawable.filter_hudson, "Sepia", FilterFactory.FilterType.I_XPROII,R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        return filters;
    }

    /**
     * Builds 30 entries, each from two drawable ids. The first row passes shape_done twice. The
     * other 29 rows pair a _thum drawable with its matching shape drawable, so both ids in a row
     * always refer to the same shape number.
     */
    public static List<Size> getShapeItems() {
        List<Size> shapes = new ArrayList<>();
        shapes.add(new Size(R.drawable.shape_done, R.drawable.shape_done));
        shapes.add(new Size(R.drawable.shape01_thum, R.drawable.shape_01));
        shapes.add(new Size(R.drawable.shape02_thum, R.drawable.shape_02));
        shapes.add(new Size(R.drawable.shape03_thum, R.drawable.shape_03));
        shapes.add(new Size(R.drawable.shape04_thum, R.drawable.shape_04));
        shapes.add(new Size(R.drawable.shape06_thum, R.drawable.shape_06));
        shapes.add(new Size(R.drawable.shape07_thum, R.drawable.shape_07));
        shapes.add(new Size(R.drawable.shape08_thum, R.drawable.shape_08));
        shapes.add(new Size(R.drawable.shape09_thum, R.drawable.shape_09));
        shapes.add(new Size(R.drawable.shape10_thum, R.drawable.shape_10));
        shapes.add(new Size(R.drawable.shape11_thum, R.drawable.shape_11));
        shapes.add(new Size(R.drawable.shape12_thum, R.drawable.shape_12));
        shapes.add(new Size(R.drawable.shape14_thum, R.drawable.shape_14));
        shapes.add(new Size(R.drawable.shape15_thum, R.drawable.shape_15));
        shapes.add(new Size(R.drawable.shape16_thum, R.drawable.shape_16));
        shapes.add(new Size(R.drawable.shape17_thum, R.drawable.shape_17));
        shapes.add(new Size(R.drawable.shape18_thum, R.drawable.shape_18));
        shapes.add(new Size(R.drawable.shape19_thum, R.drawable.shape_19));
        shapes.add(new Size(R.drawable.shape20_thum, R.drawable.shape_20));
        shapes.add(new Size(R.drawable.shape21_thum, R.drawable.shape_21));
        shapes.add(new Size(R.drawable.shape22_thum, R.drawable.shape_22));
        shapes.add(new Size(R.drawable.shape28_thum, R.drawable.shape_28));
        shapes.add(new Size(R.drawable.shape30_thum, R.drawable.shape_30));
        shapes.add(new Size(R.drawable.shape31_thum, R.drawable.shape_31));
        shapes.add(new Size(R.drawable.shape32_thum, R.drawable.shape32));
        shapes.add(new Size(R.drawable.shape34_thum, R.drawable.shape_34));
        shapes.add(new Size(R.drawable.shape35_thum, R.drawable.shape_35));
        shapes.add(new Size(R.drawable.shape36_thum, R.drawable.shape_36));
        shapes.add(new Size(R.drawable.shape37_thum, R.drawable.shape_37));
        shapes.add(new Size(R.drawable.shape39_thum, R.drawable.shape_39));
        return shapes;
    }

    /**
     * Lists the entry names directly under filePath inside the app's assets, where filePath is
     * relative to the assets root. Each name becomes one LabelItem. Callers have to handle two
     * outcomes: an empty list when the folder has no entries, and null when listing fails.
     */
    public static List<LabelItem> loadFontsFromAssets(Context context, String filePath) {
        List<LabelItem> fonts = new ArrayList<>();
        try {
            String[] list = context.getAssets().list(filePath);
            // The length guard only skips the loop for an empty folder; the result is then an
            // empty list, not null.
            if (list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    fonts.add(new LabelItem(list[i] + ""));
                    // Each name is logged at debug level under the tag listFont, once per entry.
                    Log.d("listFont", " " + list[i]);
                }
            }

        } catch (IOException e) {
            // On an IOException, any names already gathered are dropped and null is returned
            // instead of a partial list.
            return null;
        }
        return fonts;
    }
    /**
     * Returns six entries. The sixth is love_bird_01, which getLoveBirdMonsterStickers does not
     * include, because that list starts at love_bird_02.
     */
    public static List<Size> getBasicStickers() {
        List<Size> stickers = new ArrayList<>();
        stickers.add(new Size(R.drawable.sticker_type_01));
        stickers.add(new Size(R.drawable.sticker_type_02));
        stickers.add(new Size(R.drawable.sticker_type_03));
        stickers.add(new Size(R.drawable.sticker_type_04));
        stickers.add(new Size(R.drawable.sticker_type_05));
        stickers.add(new Size(R.drawable.love_bird_01));
        return stickers;
    }
    /**
     * Returns 22 entries whose numbers are not contiguous (06, 07, 10 and others are absent), so
     * index i does not map to sticker_type number i + 1. For example, index 5 holds
     * sticker_type08.
     */
    public static List<Size> getNumberedStickers() {
        List<Size> stickers = new ArrayList<>();
        stickers.add(new Size(R.drawable.sticker_type01));
        stickers.add(new Size(R.drawable.sticker_type02));
        stickers.add(new Size(R.drawable.sticker_type03));
        stickers.add(new Size(R.drawable.sticker_type04));
        stickers.add(new Size(R.drawable.sticker_type05));
        stickers.add(new Size(R.drawable.sticker_type08));
        stickers.add(new Size(R.drawable.sticker_type09));
        stickers.add(new Size(R.drawable.sticker_type11));
        stickers.add(new Size(R.drawable.sticker_type12));
        stickers.add(new Size(R.drawable.sticker_type13));
        stickers.add(new Size(R.drawable.sticker_type14));
        stickers.add(new Size(R.drawable.sticker_type15));
        stickers.add(new Size(R.drawable.sticker_type18));
        stickers.add(new Size(R.drawable.sticker_type19));
        stickers.add(new Size(R.drawable.sticker_type20));
        stickers.add(new Size(R.drawable.sticker_type21));
        stickers.add(new Size(R.drawable.sticker_type22));
        stickers.add(new Size(R.drawable.sticker_type23));
        stickers.add(new Size(R.drawable.sticker_type24));
        stickers.add(new Size(R.drawable.sticker_type25));
        stickers.add(new Size(R.drawable.sticker_type30));
        stickers.add(new Size(R.drawable.sticker_type32));


        return stickers;
    }
    /**
     * Returns 19 entries. The last three (0206, 0207, 0210) are appended after 0220, so list order
     * is not numeric order.
     */
    public static List<Size> getSeries02Stickers() {
        List<Size> stickers = new ArrayList<>();
        stickers.add(new Size(R.drawable.sticker_type0201));
        stickers.add(new Size(R.drawable.sticker_type0202));
        stickers.add(new Size(R.drawable.sticker_type0203));
        stickers.add(new Size(R.drawable.sticker_type0204));
        stickers.add(new Size(R.drawable.sticker_type0205));
        stickers.add(new Size(R.drawable.sticker_type0208));
        stickers.add(new Size(R.drawable.sticker_type0209));
        stickers.add(new Size(R.drawable.sticker_type0211));
        stickers.add(new Size(R.drawable.sticker_type0212));
        stickers.add(new Size(R.drawable.sticker_type0213));
        stickers.add(new Size(R.drawable.sticker_type0214));
        stickers.add(new Size(R.drawable.sticker_type0215));
        stickers.add(new Size(R.drawable.sticker_type0216));
        stickers.add(new Size(R.drawable.sticker_type0218));
        stickers.add(new Size(R.drawable.sticker_type0219));
        stickers.add(new Size(R.drawable.sticker_type0220));
        stickers.add(new Size(R.drawable.sticker_type0206));
        stickers.add(new Size(R.drawable.sticker_type0207));
        stickers.add(new Size(R.drawable.sticker_type0210));
        return stickers;
    }
    /**
     * Returns 20 entries. Numbers 0302 and 0316 are absent, so from index 1 on the index is offset
     * from the number.
     */
    public static List<Size> getSeries03Stickers() {
        List<Size> stickers = new ArrayList<>();
        stickers.add(new Size(R.drawable.sticker_type0301));
        stickers.add(new Size(R.drawable.sticker_type0303));
        stickers.add(new Size(R.drawable.sticker_type0304));
        stickers.add(new Size(R.drawable.sticker_type0305));
        stickers.add(new Size(R.drawable.sticker_type0306));
        stickers.add(new Size(R.drawable.sticker_type0307));
        stickers.add(new Size(R.drawable.sticker_type0308));
        stickers.add(new Size(R.drawable.sticker_type0309));
        stickers.add(new Size(R.drawable.sticker_type0310));
        stickers.add(new Size(R.drawable.sticker_type0311));
        stickers.add(new Size(R.drawable.sticker_type0312));
        stickers.add(new Size(R.drawable.sticker_type0313));
        stickers.add(new Size(R.drawable.sticker_type0314));
        stickers.add(new Size(R.drawable.sticker_type0315));
        stickers.add(new Size(R.drawable.sticker_type0317));
        stickers.add(new Size(R.drawable.sticker_type0318));
        stickers.add(new Size(R.drawable.sticker_type0319));
        stickers.add(new Size(R.drawable.sticker_type0320));
        stickers.add(new Size(R.drawable.sticker_type0321));
        stickers.add(new Size(R.drawable.sticker_type0322));
        return stickers;
    }
    /**
     * Returns 24 entries. Number 0407 is absent, and 0409 sits at index 6 before 0408 at index 7.
     */
    public static List<Size> getSeries04Stickers() {
        List<Size> stickers = new ArrayList<>();
        stickers.add(new Size(R.drawable.sticker_type0401));
        stickers.add(new Size(R.drawable.sticker_type0402));
        stickers.add(new Size(R.drawable.sticker_type0403));
        stickers.add(new Size(R.drawable.sticker_type0404));
        stickers.add(new Size(R.drawable.sticker_type0405));
        stickers.add(new Size(R.drawable.sticker_type0406));
        stickers.add(new Size(R.drawable.sticker_type0409));
        stickers.add(new Size(R.drawable.sticker_type0408));
        stickers.add(new Size(R.drawable.sticker_type0410));
        stickers.add(new Size(R.drawable.sticker_type0411));
        stickers.add(new Size(R.drawable.sticker_type0412));
        stickers.add(new Size(R.drawable.sticker_type0413));
        stickers.add(new Size(R.drawable.sticker_type0414));
        stickers.add(new Size(R.drawable.sticker_type0415));
        stickers.add(new Size(R.drawable.sticker_type0416));
        stickers.add(new Size(R.drawable.sticker_type0417));
        stickers.add(new Size(R.drawable.sticker_type0418));
        stickers.add(new Size(R.drawable.sticker_type0419));
        stickers.add(new Size(R.drawable.sticker_type0420));
        stickers.add(new Size(R.drawable.sticker_type0421));
        stickers.add(new Size(R.drawable.sticker_type0422));
        stickers.add(new Size(R.drawable.sticker_type0423));
        stickers.add(new Size(R.drawable.sticker_type0424));
        stickers.add(new Size(R.drawable.sticker_type0425));
        return stickers;
    }


    /**
     * Returns 16 entries: eight candy drawables at indexes 0 to 7, then eight comic drawables at
     * indexes 8 to 15.
     */
    public static List<Size> getCandyComicStickers() {
        List<Size> stickers = new ArrayList<>();
        stickers.add(new Size(R.drawable.candy_01));
        stickers.add(new Size(R.drawable.candy_02));
        stickers.add(new Size(R.drawable.candy_07));
        stickers.add(new Size(R.drawable.candy_09));
        stickers.add(new Size(R.drawable.candy_14));
        stickers.add(new Size(R.drawable.candy_17));
        stickers.add(new Size(R.drawable.candy_19));
        stickers.add(new Size(R.drawable.candy_20));

        stickers.add(new Size(R.drawable.comic_08));
        stickers.add(new Size(R.drawable.comic_10));
        stickers.add(new Size(R.drawable.comic_12));
        stickers.add(new Size(R.drawable.comic_14));
        stickers.add(new Size(R.drawable.comic_15));
        stickers.add(new Size(R.drawable.comic_16));
        stickers.add(new Size(R.drawable.comic_17));
        stickers.add(new Size(R.drawable.comic_28));

        return stickers;
    }
    /**
     * Returns 18 entries: seven love_bird drawables (02 to 08) at indexes 0 to 6, then eleven
     * monster drawables from index 7.
     */
    public static List<Size> getLoveBirdMonsterStickers() {
        List<Size> stickers = new ArrayList<>();
        stickers.add(new Size(R.drawable.love_bird_02));
        stickers.add(new Size(R.drawable.love_bird_03));
        stickers.add(new Size(R.drawable.love_bird_04));
        stickers.add(new Size(R.drawable.love_bird_05));
        stickers.add(new Size(R.drawable.love_bird_06));
        stickers.add(new Size(R.drawable.love_bird_07));
        stickers.add(new Size(R.drawable.love_bird_08));

        stickers.add(new Size(R.drawable.monster_01));
        stickers.add(new Size(R.drawable.monster_02));
        stickers.add(new Size(R.drawable.monster_03));
        stickers.add(new Size(R.drawable.monster_04));
        stickers.add(new Size(R.drawable.monster_05));
        stickers.add(new Size(R.drawable.monster_07));
        stickers.add(new Size(R.drawable.monster_08));
        stickers.add(new Size(R.drawable.monster_09));
        stickers.add(new Size(R.drawable.monster_11));
        stickers.add(new Size(R.drawable.monster_13));
        stickers.add(new Size(R.drawable.monster_15));
        return stickers;
    }

    /**
     * Sends plain text with a fixed subject. The intent is wrapped in a chooser, so the user picks
     * the target app on every call, even if a default is set.
     */
    public static void shareText(String text, Context context){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share to..."));
    }
    /**
     * Builds a file URI straight from the given path. The file's existence is not checked here, so
     * a wrong path still launches the chooser with that URI attached.
     */
    public static void shareImage(String pathFile, Context context){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "My picture");
        Uri uri = Uri.fromFile(new File(pathFile));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "Share to..."));
    }

    /**
     * Starts the activity directly, with no chooser and no resolve check. If no app handles
     * mailto, startActivity throws ActivityNotFoundException.
     */
    public static void sendFeedbackEmail(Context context){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
        intent.putExtra(Intent.EXTRA_SUBJECT, "My feedback about your Font Studio app!");
        // Intent.setData clears the type set a few lines above. Matching therefore rests on the
        // mailto URI, which is what ACTION_SENDTO uses to find mail apps.
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        context.startActivity(intent);
    }
    /**
     * Builds the same kind of intent as shareImage; only the subject text differs.
     */
    public static void shareAppImage(String pathFile, Context context){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(pathFile)));
        context.startActivity(Intent.createChooser(intent, "Share to..."));
    }

    /**
     * Restricts the share intent to a single package through setPackage, then checks that some
     * activity in that package can handle it before starting anything.
     */
    public static void shareToInstagram(Context context, String pathFile){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri filepath = Uri.fromFile(new File(pathFile));
        share.putExtra(Intent.EXTRA_STREAM, filepath);
        share.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN INSTAGRAM");
        share.setPackage("com.instagram.android");
        // resolveActivity returns null when the package is not installed or does not accept this
        // intent. In that case a toast is shown instead of starting the chooser, so no exception
        // reaches the caller.
        if(share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(share, "Share to INSTAGRAM"));
        } else {
            // The message is the dont_install string resource followed by the app name and a
            // period.
            Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Instagram.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Follows the same pattern as shareToInstagram: the intent is pinned to one package, checked
     * with resolveActivity, and a dont_install toast is shown when nothing can handle it.
     */
    public static void shareToFacebook(Context context, String pathFile){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri filepath = Uri.fromFile(new File(pathFile));
        share.putExtra(Intent.EXTRA_STREAM, filepath);
        share.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN FACEBOOK");
        share.setPackage("com.facebook.katana");
        if(share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(share, "Share to Facebook"));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Facebook.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * toggleSoftInput flips the keyboard's state, so calling this while the keyboard is already
     * shown hides it rather than keeping it open. The SHOW_FORCED flag applies when the call shows
     * it.
     */
    public static void showSoftKeyboard(Context context) {
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Uses the same toggle as showSoftKeyboard, but passes SHOW_IMPLICIT as the show flag. Calling
     * it while the keyboard is visible also hides it.
     */
    public static void forceShowSoftKeyboard(Context context) {
        InputMethodManager keyboard = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }
    /**
     * Scans the FozoImage subfolder of the shared public Pictures directory and returns one
     * PhotoItem per matching file, built from its path and name.
     */
    public static List<PhotoItem> getSavedImages(){
        List<PhotoItem> data = new ArrayList<>();
        String filePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString() ;
        File folder = new File(filePath + "/FozoImage");
        File[] listFile = folder.listFiles();
        // listFiles returns null when the folder does not exist or is not a directory. That case
        // returns null, while an existing folder with no JPEG files returns an empty list.
        if(listFile == null){
            return null;
        }
        for (int i = 0; i < listFile.length; i++) {
            // Directories are skipped. The name test lowercases first and uses contains, not
            // endsWith. For example, IMG_1.JPG passes, and so does a name like photo.jpg.tmp.
            if (!listFile[i].isDirectory() && listFile[i].getName().toLowerCase().contains(".jpg")) {
                // Inserting at index 0 reverses the order that listFiles returned. For example,
                // files a, b, c come back as c, b, a; since listFiles guarantees no order, neither
                // does the result.
                data.add(0,new PhotoItem(listFile[i].getPath(), listFile[i].getName()));
            }
        }
        return data;
    }
}
