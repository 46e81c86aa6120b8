package com.game.motionelf.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.motionelf.AppTestBase;
import com.game.motionelf.model.DownloadInfo;
import com.game.motionelf.model.ItemLabel;
import com.game.motionelf.model.MotionItem;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail parser stores each field of the stand-in's reply where the detail screen and the channel chooser read it. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailParserTest extends AppTestBase {

    /**
     * Fetches one game's detail over HTTP and parses it with a fresh manager, so the result
     * depends only on this reply.
     */
    static MotionItem detail(int id) throws Exception {
        URL url = new URL("http://www.gamesvc.example/apiv3_1.php?action=get_game_detail&data="
            + URLEncoder.encode("{\"channel\":1001,\"id\":" + id + "}", "UTF-8"));
        // The "\\A" delimiter makes next() return the whole stream as a single token.
        try (InputStream in = url.openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            GameDataManager data = new GameDataManager();
            // The parse must report success before any field is read.
            assertTrue(data.parseGameDetail(new JSONObject(s.next())));
            // Details are kept per game id, so the id asked for is the key.
            return data.getGameDetails().get(id);
        }
    }

    @Test
    public void eachDetailFieldIsStoredWhereItsReaderLooks() throws Exception {
        // The getter names don't match the fields they hold. The trailing comments name the detail
        // field each one carries, and the asserts pin that mapping.
        MotionItem g = detail(103);
        // the detail screen
        assertEquals("Galaxy Shooter", g.getName());
        assertEquals("Galaxy Shooter", g.getCode());   // English name
        assertEquals("http://www.gamesvc.example/uploadfile/icon/103.png", g.getUrl());   // icon
        assertEquals(4, g.getMode());   // category id (Shooting)
        assertEquals(80, g.getRotation());   // star, in tenths
        // A delta of 0 requires an exact match.
        assertEquals(156.0, g.getScale(), 0);   // size
        assertEquals(20411, g.getPage());   // downloads
        assertEquals("1", g.getPrice());   // language
        assertEquals(5, g.getItemCount());   // controllers
        assertEquals(0, g.getSpeedLevel());   // driver
        assertEquals("Needs a gamepad.", g.getRank());   // notice
        assertEquals("Galaxy Shooter is a sample game of the stand-in catalogue.", g.getLink());   // description
        assertEquals("Example Studio", g.getTitle());   // publisher, in the description popup
        assertEquals("", g.getDescription());   // no video
        assertEquals("http://www.gamesvc.example/uploadfile/shot/103_2.png", ((ItemLabel) g.getItems().get(1)).getLabel());
        DownloadInfo related = (DownloadInfo) g.getTags().get(0);
        assertEquals(109, related.getProgress());   // related game: id, name, icon
        assertEquals("Tank Battle", related.getFilePath());
        assertEquals("http://www.gamesvc.example/uploadfile/icon/109.png", related.getFileName());
        // the channel chooser and the download
        assertEquals("com.example.galaxyshooter", g.getPackageName());
        assertEquals("http://www.gamesvc.example/dl/own/com.example.galaxyshooter.mpk", g.getBanner());
        assertEquals("http://www.gamesvc.example/dl/91/com.example.galaxyshooter.mpk", g.getSubtag());
        assertEquals("http://www.gamesvc.example/dl/uc/com.example.galaxyshooter.mpk", g.getSource());
        // The five channels have no link for this game, so each getter must give an empty string.
        // A null would appear as "null" in the concatenation and fail.
        assertEquals("", g.getLabel() + g.getNote() + g.getHint() + g.getExtra() + g.getCover());   // 360 dcn mzw wdj mi
        assertEquals("http://www.gamesvc.example/dl/official/com.example.galaxyshooter.mpk", g.getVersion());
        assertEquals("http://www.gamesvc.example/official/com.example.galaxyshooter.html", g.getAuthor());

        MotionItem noRelated = detail(102);   // "relid": null gives an empty list, the video is kept
        assertEquals(0, noRelated.getTags().size());
        assertEquals("http://www.gamesvc.example/video/game_102.mp4", noRelated.getDescription());
    }
}
