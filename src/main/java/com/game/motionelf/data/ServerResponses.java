package com.game.motionelf.data;

/*
 * Canned JSON responses for the all games, recommended games, category info and TV category
 * requests and the V2 game list, used while no reply of the server is cached.
 */
public class ServerResponses {
    /**
     * A get_all_games reply with no games.
     */
    public static String defaultJson = "{\"err\":0,\"action\":\"get_all_games\",\"result\":[]}";
    /**
     * A V2 game list with no games.
     */
    public static String defaultAllGames = "{\"result\":[]}";
    /**
     * Because the field is public, static and not final, any code can replace this reply at run
     * time. "result" is an object here, unlike the two category replies, where it is an array. It
     * holds "games", two image URLs and "videos". Each game's "value" is a quoted string while
     * each video's "id" is a bare number, so a parser has to read the two differently. A game's
     * "sign" may be an empty string instead of a URL. All six videos share one video URL.
     */
    public static String defaultGameList = "{\"err\":0,\"action\":\"get_re_games\",\"result\":" +
            "{\"games\":[{\"type\":0,\"title\":\"地狱边境\",\"value\":\"571\"," +
            "\"pic\":\"http://www.gamehub.example/uploadfile/2015/0302/20150302115139169.jpg\",\"sign\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0302/20150302115231877.png\"},{\"type\":0," +
            "\"title\":\"红雀\",\"value\":\"570\",\"pic\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0302/20150302115712698.png\"," +
            "\"sign\":\"http://www.gamehub.example/uploadfile/2015/0302/20150302115756630.png\"}," +
            "{\"type\":0,\"title\":\"天天酷跑\",\"value\":\"48\",\"pic\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0302/20150302120146531.png\",\"sign\":\"\"}," +
            "{\"type\":0,\"title\":\"愤怒的小鸟\",\"value\":\"119\",\"pic\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0302/20150302011123275.png\",\"sign\":\"\"}]," +
            "\"image_top\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0511/20150511071119610.jpg\"," +
            "\"image_collection\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0511/20150511062839207.jpg\"," +
            "\"videos\":[{\"id\":37,\"icon\":" +
            "\"http://www.gamehub.example/uploadfile/2014/0418/20140418064906411.png\"," +
            "\"title\":\"运动加加游戏\",\"video\":\"http://bcs.duapp.com/gamehub/video%2Fx9_show.mp4\"}," +
            "{\"id\":38,\"icon\":" +
            "\"http://www.gamehub.example/uploadfile/2014/0421/20140421115014763.png\",\"title\":" +
            "\"小鸟飞飞\",\"video\":\"http://bcs.duapp.com/gamehub/video%2Fx9_show.mp4\"},{\"id\":39" +
            ",\"icon\":" +
            "\"http://www.gamehub.example/uploadfile/2014/0421/20140421115142523.png\",\"title\":" +
            "\"渡维游戏大厅\",\"video\":\"http://bcs.duapp.com/gamehub/video%2Fx9_show.mp4\"},{\"id\":40," +
            "\"icon\":" +
            "\"http://www.gamehub.example/uploadfile/2014/0421/20140421115550772.png\",\"title\":" +
            "\"漫威英雄跑酷\",\"video\":\"http://bcs.duapp.com/gamehub/video%2Fx9_show.mp4\"},{\"id\":41," +
            "\"icon\":" +
            "\"http://www.gamehub.example/uploadfile/2014/0421/20140421115612351.png\",\"title\":" +
            "\"人肉棒球\",\"video\":\"http://bcs.duapp.com/gamehub/video%2Fx9_show.mp4\"},{\"id\":42," +
            "\"icon\":" +
            "\"http://www.gamehub.example/uploadfile/2014/0418/20140418065216929.png\",\"title\":" +
            "\"极品飞车17\",\"video\":\"http://bcs.duapp.com/gamehub/video%2Fx9_show.mp4\"}]}}";
    /**
     * "result" is an array of categories, each with id, name, listbg and num. The entries are not
     * in id order (1, 2, 8, 16, 17, 3, ...), so code must not look a category up by its index.
     * Some "listbg" values are plain words rather than URLs ("girls", "arcade", "freedrive"), so a
     * caller that loads them as images must handle non-URL text.
     */
    public static String defaultCategory = "{\"err\":0,\"action\":\"get_category_info\"," +
            "\"result\":[{\"id\":1,\"name\":\"所有游戏\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/all_20150316.jpg\",\"num\":490},{\"" +
            "id\":" +
            "2,\"name\":\"体感专区\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/motion_20150316.jpg\",\"num\":50},{\"" +
            "id\":" +
            "8,\"name\":\"大型精选\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/large_20150316.jpg\",\"num\":63},{" +
            "\"id\":" +
            "16,\"name\":\"女生必玩\",\"listbg\":\"girls\",\"num\":40},{\"id\":17,\"name\":" +
            "\"街机双人\"," +
            "\"listbg\":\"arcade\",\"num\":19},{\"id\":3,\"name\":\"跑酷竞速\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/parkour_20150316.jpg\",\"num\":96}," +
            "{" +
            "\"id\":4,\"name\":\"飞行射击\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/flight_20150316.jpg\",\"num\":60}," +
            "{" +
            "\"id\":5,\"name\":\"动作冒险\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/action_20150316.jpg\",\"num\":177}," +
            "{\"id\":7,\"name\":\"体育格斗\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/combat_20150316.jpg\",\"num\":52}," +
            "{\"id\":11,\"name\":\"益智娱乐\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/puzzle_20150316.jpg\",\"num\":152}," +
            "{\"id\":12,\"name\":\"免驱游戏\",\"listbg\":\"freedrive\",\"num\":75}," +
            "{\"id\":18,\"name\":\"网络游戏\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0316/network_20150316.jpg\",\"num\":43}" +
            "]}";
    /**
     * This reply has the same shape as defaultCategory but holds one entry whose "num" is 0.
     * Code that uses "num" for sizing or paging must accept zero.
     */
    public static String defaultTvCategory = "{\"err\":0,\"action\":\"get_category_tvgames\"," +
            "\"result\":[{\"id\":2,\"name\":\"体感游戏\",\"listbg\":" +
            "\"http://www.gamehub.example/uploadfile/2015/0302/20150302100703619.jpg\",\"num\":0}]}";
}
