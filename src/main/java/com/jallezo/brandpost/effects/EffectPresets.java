/*
 * Builds fixed preset catalogues for five effect kinds, each a list of FilterItem entries. Each
 * entry pairs an asset preview URI with a filter-command string ending in a {0} placeholder, plus
 * a label, a colour and a trailing integer set per kind. Each load method allocates a fresh
 * ArrayList, stores it in the matching public static field and returns that same object, so a
 * repeat call replaces the list instead of appending to it. Every list starts with an "ORI" entry
 * whose filter string is empty. The methods share no state with each other and can run in any
 * order.
 */
package com.jallezo.brandpost.effects;

import android.graphics.Color;

import com.jallezo.brandpost.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class EffectPresets {
    /**
     * The list fields stay null until their load method runs; nothing in this class fills them
     * eagerly.
     */
    public static List<FilterItem> dustLayers;
    public static List<FilterItem> filterLayers;
    public static ArrayList<FilterItem> gradientLayers;
    public static ArrayList<FilterItem> lightLayers;
    public static ArrayList<FilterItem> maskLayers;
    public static String currentTag;

    /**
     * Yields 29 entries: ORI plus dust_1 to dust_28. Every entry gets first argument 2 and
     * trailing value 100.
     */
    public static List<FilterItem> loadDustLayers() {
        dustLayers = new ArrayList<>();
        // Only this ORI entry passes the extra true argument; the loop entries use the constructor
        // form without it.
        dustLayers.add(new FilterItem(2, "file:///android_asset/ic_image_original.webp", "", "ORI", Color.parseColor("#ffad37"), true, 100));
        for (int i = 1; i <= 28; i++) {
            String filterStr = "#unpack @krblend sr ";
            dustLayers.add(new FilterItem(2, "file:///android_asset/dust/dust_" + i + ".webp", filterStr + "dust/dust_" + i + ".webp {0}", "D" + i, Color.parseColor("#0cf4aa"), 100));
        }
        return dustLayers;
    }

    /**
     * Yields 50 entries, all with first argument 0: ORI, 5 Lomo, 10 Retro, 10 Cube, 6 Euro, 10
     * Vignette and 8 B&W, with one colour per group. The extra true argument is passed for ORI and
     * for the last Lomo, Retro, Cube, Euro and Vignette entry; no B&W entry passes it.
     */
    public static List<FilterItem> loadFilterLayers() {
        filterLayers = new ArrayList<>();
        filterLayers.add(new FilterItem(0, "file:///android_asset/ic_image_original.webp", "", "ORI", Color.parseColor("#ff2357"), true, 100));
        // The preview prefix ends in "lomo_0" but the LUT prefix ends in "lomo", so appending "1"
        // gives lomo_01.jpg and lomo1.webp. Only single-digit suffixes fit this zero-padded
        // prefix.
        String imagesPath = "file:///android_asset/filter/lomo_0";
        String imagesFilter = "@adjust lut filter/lomo";
        int color = Color.parseColor("#3498DB");
        // Lomo 01 is the only filter with trailing value 90; every other filter entry uses 100.
        filterLayers.add(new FilterItem(0, imagesPath + "1.jpg", imagesFilter + "1.webp {0}", "Lomo 01", color, 90));
        filterLayers.add(new FilterItem(0, imagesPath + "2.jpg", imagesFilter + "2.webp {0}", "Lomo 02", color, 100));
        filterLayers.add(new FilterItem(0, imagesPath + "3.jpg", imagesFilter + "3.webp {0}", "Lomo 03", color, 100));
        filterLayers.add(new FilterItem(0, imagesPath + "4.jpg", imagesFilter + "4.webp {0}", "Lomo 04", color, 100));
        filterLayers.add(new FilterItem(0, imagesPath + "5.jpg", imagesFilter + "5.webp {0}", "Lomo 05", color, true, 100));
        // Retro and Cube previews are zero-padded (retro_01.jpg) while their LUT names are not
        // (retro1.jpg). The preview and LUT numbers must still match by value.
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_01.jpg", "@adjust lut filter/retro1.jpg {0}", "Retro 01", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_02.jpg", "@adjust lut filter/retro2.jpg {0}", "Retro 02", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_03.jpg", "@adjust lut filter/retro3.jpg {0}", "Retro 03", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_04.jpg", "@adjust lut filter/retro4.jpg {0}", "Retro 04", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_05.jpg", "@adjust lut filter/retro5.jpg {0}", "Retro 05", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_06.jpg", "@adjust lut filter/retro6.jpg {0}", "Retro 06", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_07.jpg", "@adjust lut filter/retro7.jpg {0}", "Retro 07", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_08.jpg", "@adjust lut filter/retro8.jpg {0}", "Retro 08", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_09.jpg", "@adjust lut filter/retro9.jpg {0}", "Retro 09", Color.parseColor("#1ABC9C"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/retro_10.jpg", "@adjust lut filter/retro10.jpg {0}", "Retro 10", Color.parseColor("#1ABC9C"), true, 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_01.jpg", "@adjust lut filter/cube1.jpg {0}", "Cube 01", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_02.jpg", "@adjust lut filter/cube2.jpg {0}", "Cube 02", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_03.jpg", "@adjust lut filter/cube3.jpg {0}", "Cube 03", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_04.jpg", "@adjust lut filter/cube4.jpg {0}", "Cube 04", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_05.jpg", "@adjust lut filter/cube5.jpg {0}", "Cube 05", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_06.jpg", "@adjust lut filter/cube6.jpg {0}", "Cube 06", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_07.jpg", "@adjust lut filter/cube7.jpg {0}", "Cube 07", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_08.jpg", "@adjust lut filter/cube8.jpg {0}", "Cube 08", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_09.jpg", "@adjust lut filter/cube9.jpg {0}", "Cube 09", Color.parseColor("#fb28f4"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/cube_10.jpg", "@adjust lut filter/cube10.jpg {0}", "Cube 10", Color.parseColor("#fb28f4"), true, 100));
        // Euro LUTs differ from Retro and Cube: they keep the zero padding (euro01) and are .webp
        // rather than .jpg.
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/euro_01.jpg", "@adjust lut filter/euro01.webp {0}", "Euro 01", Color.parseColor("#ffa200"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/euro_02.jpg", "@adjust lut filter/euro02.webp {0}", "Euro 02", Color.parseColor("#ffa200"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/euro_03.jpg", "@adjust lut filter/euro03.webp {0}", "Euro 03", Color.parseColor("#ffa200"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/euro_04.jpg", "@adjust lut filter/euro04.webp {0}", "Euro 04", Color.parseColor("#ffa200"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/euro_05.jpg", "@adjust lut filter/euro05.webp {0}", "Euro 05", Color.parseColor("#ffa200"), 100));
        filterLayers.add(new FilterItem(0, "file:///android_asset/filter/euro_06.jpg", "@adjust lut filter/euro06.webp {0}", "Euro 06", Color.parseColor("#ffa200"), true, 100));
        for (int i = 1; i <= 10; i++) {
            List<FilterItem> list = filterLayers;
            // For i = 10 this gives preview vignette_10.jpg and command "@adjust lut
            // filter/a10.png @vignette 0.1 0.9 {0}". Here i == 10 evaluates to true, so only this
            // final vignette passes true.
            FilterItem filterItem = new FilterItem(0, "file:///android_asset/filter/vignette_" + i + ".jpg", "@adjust lut filter/a" + i + ".png @vignette 0.1 0.9 {0}", "Vignette " + i, Color.parseColor("#00a8ff"), i == 10, 100);
            list.add(filterItem);
        }
        // Black & white previews are numbered from 1 while their LUT files are a68..a75
        for (int i = 68; i <= 75; i++) {
            // For example, i = 68 gives id 1 (BW1.jpg, label "B&W 1") and i = 75 gives id 8.
            int id = i - 67;
            filterLayers.add(new FilterItem(0, "file:///android_asset/filter/BW" + id + ".jpg", "@adjust lut filter/a" + i + ".png {0}", "B&W " + id, Color.parseColor("#AA98DB"), 100));
        }
        return filterLayers;
    }

    /**
     * The loop starts at 0, so this yields 24 entries: ORI plus G0 to G22. All use first argument
     * 3 and trailing value 40, including ORI, unlike the other lists where ORI gets 100.
     */
    public static List<FilterItem> loadGradientLayers() {
        gradientLayers = new ArrayList<>();
        gradientLayers.add(new FilterItem(3, "file:///android_asset/ic_image_original.webp", "", "ORI", Color.parseColor("#ffad37"), true, 40));
        for (int i = 0; i <= 22; i++) {
            String filterStr = "#unpack @krblend sr ";
            gradientLayers.add(new FilterItem(3, "file:///android_asset/gradient/gradient" + i + ".webp", filterStr + "gradient/gradient" + i + ".webp {0}", "G" + i, Color.parseColor("#b926ea"), 40));
        }
        return gradientLayers;
    }

    /**
     * Yields 29 entries with first argument 1. ORI keeps trailing value 100 while L1 to L28 use
     * 80, and their assets are bare numbers such as light/1.webp.
     */
    public static List<FilterItem> loadLightLayers() {
        lightLayers = new ArrayList<>();
        lightLayers.add(new FilterItem(1, "file:///android_asset/ic_image_original.webp", "", "ORI", Color.parseColor("#d706c1"), true, 100));
        for (int i = 1; i <= 28; i++) {
            lightLayers.add(new FilterItem(1, "file:///android_asset/light/" + i + ".webp", "#unpack @krblend sr light/" + i + ".webp {0}", "L" + i, Color.parseColor("#00aeef"), 80));
        }
        return lightLayers;
    }

    /**
     * Yields 34 entries with first argument 4 from three loops of 11, 13 and 9. The commands use
     * blend token hl where dust, gradient and light use sr, and every mask gets trailing value 25
     * while ORI keeps 100.
     */
    public static List<FilterItem> loadMaskLayers() {
        maskLayers = new ArrayList<>();
        maskLayers.add(new FilterItem(4, "file:///android_asset/ic_image_original.webp", "", "ORI", Color.parseColor("#0ed3ea"), true, 100));
        // Labels restart at "M1" in each loop, so M1 to M9 appear three times. Only the asset path
        // tells those entries apart.
        for (int i = 1; i <= 11; i++) {
            maskLayers.add(new FilterItem(4, "file:///android_asset/mask/mask_dark" + i + ".webp", "#unpack @krblend hl mask/mask_dark" + i + ".webp {0}", "M" + i, Color.parseColor("#AA98DB"), 25));
        }
        for (int i = 1; i <= 13; i++) {
            maskLayers.add(new FilterItem(4, "file:///android_asset/mask/mask_" + i + ".webp", "#unpack @krblend hl mask/mask_" + i + ".webp {0}", "M" + i, Color.parseColor("#AA98DB"), 25));
        }
        for (int i = 1; i <= 9; i++) {
            maskLayers.add(new FilterItem(4, "file:///android_asset/mask/mask_light" + i + ".webp", "#unpack @krblend hl mask/mask_light" + i + ".webp {0}", "M" + i, Color.parseColor("#AA98DB"), 25));
        }
        return maskLayers;
    }
}
