/*
 * Holds gallery screen state in public static fields and maps a background category id or an image
 * file name to an Android drawable resource id. Because the fields are static, all callers in the
 * process share the same values, with no locking. getDrawableId scans backgroundTable and returns
 * 0 when nothing matches or the lookup throws.
 */
package com.game.motionelf.gallery;

import com.tormeren.app.util.AppUtils;
import com.game.motionelf.R;

import java.util.HashMap;

public class GalleryResources {

    /**
     * Both maps are created once at class load; nothing in this class reads, clears or bounds
     * them.
     */
    public static HashMap pageCache = new HashMap();
    public static HashMap imageCache = new HashMap();
    public static boolean enabled = true;
    public static boolean loading = false;
    public static int sortOrder = 1;
    public static int mode = 0;
    public static String currentKey = "";
    public static int selectedIndex = -1;
    public static int offset = 0;
    public static int total = 0;
    public static String lastKey = "";
    public static boolean visible = false;
    public static boolean locked = false;
    public static String sourceName = "";
    public static String sourceUrl = "";
    public static String preview = "";
    public static String coverName = "";
    public static String bgName = "";
    public static String promoName = "";
    public static String bgUrl = "";
    public static String promoUrl = "";
    public static String label = "";
    public static String token = "";
    public static String buffer = "";
    /**
     * Each row is {category id, drawable resource id, file name}. The middle column turns the int
     * resource id into decimal text by appending it to an empty StringBuilder, and getDrawableId
     * parses it back. Every row except the last (id -100) points at gc_bg_default.
     */
    public static String[][] backgroundTable = {
            {
                    "1", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_all.jpg"
            },
            {
                    "2", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_motion.jpg"
            },
            {
                    "8", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_large.jpg"
            },
            {
                    "16", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_girls.jpg"
            },
            {
                    "17", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_arcade.jpg"
            },
            {
                    "3", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_parkour.jpg"
            },
            {
                    "4", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_flight.jpg"
            },
            {
                    "5", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_action.jpg"
            },
            {
                    "7", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_combat.jpg"
            },
            {
                    "11", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_puzzle.jpg"
            },
            {
                    "12", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_freedrive.jpg"
            },
            {
                    "18", (new StringBuilder()).append(R.drawable.gc_bg_default).append("").toString(), "gc_bg_network.jpg"
            },
            {
                    "-100", (new StringBuilder()).append(R.drawable.gc_bg_update).append("").toString(), "gc_bg_latest.jpg"
            }
    };

    /**
     * Has the same three-column shape as backgroundTable, keyed 1 to 3, and each row has its own
     * drawable and file name. getDrawableId does not search this table.
     */
    public static String[][] promotionTable = {
            {
                    "1", (new StringBuilder()).append(R.drawable.main_promotion_page2_btn1).append("").toString(), "main_promotion_page2_btn1.png"
            },
            {
                    "2", (new StringBuilder()).append(R.drawable.main_promotion_page2_btn2).append("").toString(), "main_promotion_page2_btn2.png"
            },
            {
                    "3", (new StringBuilder()).append(R.drawable.main_promotion_page2_btn3).append("").toString(), "main_promotion_page2_btn3.png"
            }
    };

    public GalleryResources() {
    }

    // Looks up the drawable by category id when no file name is given, otherwise by file name
    public static int getDrawableId(int i, String s) {
        // j stays 0 when no row matches or a step throws, so 0 is the not-found result.
        int j = 0;
        try {
            // A null s throws here and lands in the catch, so the method returns 0. An empty s
            // switches to lookup by id: i = 3 matches the sixth row and returns the gc_bg_default
            // id, and i = -100 returns the gc_bg_update id.
            if (s.equals("")) {
                for (int index = 0; index < backgroundTable.length; index++) {
                    if (i != Integer.parseInt(backgroundTable[index][0])) {
                        continue;
                    }
                    j = Integer.parseInt(backgroundTable[index][1]);
                    break;
                }

            } else {
                // Only the value returned by AppUtils.getFileName is compared, using
                // case-sensitive equals against column 2.
                s = AppUtils.getFileName(s);
                // The loop reuses i as its counter, so the category id argument has no effect in
                // this branch.
                for (i = 0; i < backgroundTable.length; i++) {
                    if (!backgroundTable[i][2].equals(s)) {
                        continue;
                    }
                    j = Integer.parseInt(backgroundTable[i][1]);
                    break;
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return j;
    }

}
