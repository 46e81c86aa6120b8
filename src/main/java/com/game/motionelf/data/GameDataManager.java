/*
 * Holds the app's in-memory game catalog and turns server JSON replies into model objects that
 * screens read back through getters. handleResponse is the entry point. It parses the reply text,
 * checks the err code, picks a parse method by the action string, and reports the outcome to
 * ActivityMotionelf through handleDataResult. For some actions, when the reply is not from cache,
 * it also forwards the raw text as a Message. The parse methods shown build a fresh model and hand
 * it to a setter or add method only once parsing succeeds, so a failed parse leaves the earlier
 * state in place. Paged lists are kept in maps keyed first by category or collection id and then
 * by page number, and the first stored page for a pair is kept.
 */
package com.game.motionelf.data;

import android.os.Message;
import android.util.Log;

import com.app.config.GlobalConfig;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.model.CacheMap;
import com.game.motionelf.model.Catalog;
import com.game.motionelf.model.CatalogItem;
import com.game.motionelf.model.Category;
import com.game.motionelf.model.CategoryItem;
import com.game.motionelf.model.Collection;
import com.game.motionelf.model.CollectionItem;
import com.game.motionelf.model.Config;
import com.game.motionelf.model.DownloadInfo;
import com.game.motionelf.model.GalleryInfo;
import com.game.motionelf.model.GroupData;
import com.game.motionelf.model.GroupItemData;
import com.game.motionelf.model.ItemData;
import com.game.motionelf.model.ItemLabel;
import com.game.motionelf.model.MotionItem;
import com.game.motionelf.model.Page;
import com.game.motionelf.model.PageItem;
import com.game.motionelf.model.PlanGroup;
import com.game.motionelf.model.PlanItem;
import com.game.motionelf.model.PlanItemData;
import com.game.motionelf.model.Profile;
import com.game.motionelf.model.ProfileInfo;
import com.game.motionelf.model.ScrollState;
import com.game.motionelf.model.SectionItem;
import com.game.motionelf.model.SettingItem;
import com.game.motionelf.model.StartImageEntity;
import com.game.motionelf.model.StatusInfo;
import com.game.motionelf.model.ValueMap;
import com.game.motionelf.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDataManager {
    /**
     * Set on the first getInstance call and cleared by reset; until then every caller shares the
     * same caches.
     */
    private static GameDataManager instance = null;

    private GalleryInfo homeInfo;
    /**
     * Full game list from get_all_games, replaced as a whole by setAllGames.
     */
    private ArrayList<Config> allGames;
    private ArrayList<Profile> v2Games;
    /**
     * Visible categories from get_category_info plus the synthetic -100 "latest" entry.
     */
    private ArrayList<SettingItem> categories;
    private ArrayList<SettingItem> tvCategories;
    private ArrayList<Catalog> recommendList;
    private Collection collectionsInfo;
    private PlanGroup topLists;
    /**
     * Null until a hot search reply has been parsed.
     */
    private GroupData hotSearch;
    /**
     * Null until a search reply is parsed, and set back to null by releaseSearchResult.
     */
    private GroupData searchResult;
    /**
     * Game id to its parsed detail; putGameDetail keeps the first detail stored for an id.
     */
    private HashMap<Integer, MotionItem> gameDetails;
    private StartImageEntity startImages;
    /**
     * Category id to the pages fetched for it; parseGameList files a list under the catid it
     * reads, with catid 1 of list type 2 moved to -100.
     */
    public HashMap<Integer, ValueMap> gamePages;
    /**
     * Same layout as gamePages, filled only by parseTvGameList.
     */
    public HashMap<Integer, ValueMap> tvGamePages;
    /**
     * Collection id (ctid) to the pages fetched for that collection, filled by
     * parseCollectionInfo.
     */
    public HashMap<Integer, CacheMap> collectionPages;
    private ArrayList<ProfileInfo> videos;

    /**
     * Lists and maps start empty and the single-object caches start null, so getTopLists,
     * getHotSearch, getSearchResult, getCollectionsInfo and getStartImagesValue return null until
     * their reply has been parsed; homeInfo starts as an empty GalleryInfo.
     */
    public GameDataManager() {
        homeInfo = new GalleryInfo();

        allGames = new ArrayList<Config>();
        v2Games = new ArrayList<Profile>();
        categories = new ArrayList<SettingItem>();
        tvCategories = new ArrayList<SettingItem>();

        recommendList = new ArrayList<Catalog>();

        collectionsInfo = null;

        topLists = null;

        hotSearch = null;

        searchResult = null;

        gameDetails = new HashMap<Integer, MotionItem>();

        startImages = null;

        gamePages = new HashMap<Integer, ValueMap>();
        tvGamePages = new HashMap<Integer, ValueMap>();
        collectionPages = new HashMap<Integer, CacheMap>();

        videos = new ArrayList<ProfileInfo>();
    }

    /**
     * Creates the shared manager on first use, and again after reset has cleared the reference.
     */
    public static GameDataManager getInstance() {
        if (instance == null) {
            instance = new GameDataManager();
        }
        return instance;
    }

    /**
     * Finds a name by category id with a linear scan over the stored categories, including the
     * -100 entry that parseCategoryInfo appends. An unknown id or an empty list gives an empty
     * string.
     */
    public String getCategoryName(int index) {
        String string = "";

        ArrayList categories = this.getCategories();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                SettingItem item = (SettingItem) categories.get(i);
                if (item.getId() == index) {
                    return item.getName();
                }
            }
        }
        return string;
    }

    /**
     * Files a game list page under a category index and page number, creating the per-category map
     * on first use. A page already stored for the same pair is kept and the new value is dropped,
     * so a refetched page does not replace the cached one: a second call for category 5, page 2
     * changes nothing.
     */
    public void addGamePage(int index, int page, Page value) {
        ValueMap valueMap = gamePages.get(index);
        if (valueMap == null) {
            valueMap = new ValueMap();
            gamePages.put(index, valueMap);
        }

        // Only Page objects are put into this map, so the cast holds for every stored value.
        Page map = (Page) valueMap.values.get(page);
        if (map == null) {
            valueMap.values.put(page, value);
        }
    }

    /**
     * Same first-write-wins filing as addGamePage, but for collection pages keyed by collection
     * id.
     */
    public void addCollectionPage(int index, int page, Category value) {
        CacheMap cache = collectionPages.get(index);
        if (cache == null) {
            cache = new CacheMap();
            collectionPages.put(index, cache);
        }

        Category map = (Category) cache.values.get(page);
        if (map == null) {
            cache.values.put(page, value);
        }
    }

    public void setStartImages(StartImageEntity startImages) {
        this.startImages = startImages;
    }

    public void setHotSearch(GroupData hotSearch) {
        this.hotSearch = hotSearch;
    }

    public void setTopLists(PlanGroup stored) {
        this.topLists = stored;
    }

    /**
     * Clears before adding, so after any call the list holds exactly this one catalog.
     */
    public void setRecommendList(Catalog catalog) {
        recommendList.clear();
        recommendList.add(catalog);
    }

    public void setCollectionsInfo(Collection collectionsInfo) {
        this.collectionsInfo = collectionsInfo;
    }

    /**
     * Ignores null and keeps only the first detail per game id, so a later detail for the same id
     * does not refresh the cache.
     */
    public void putGameDetail(MotionItem item) {
        if (item != null) {
            int key = item.getIndex();
            if (!gameDetails.containsKey(key)) {
                gameDetails.put(key, item);
            }
        }
    }

    public HashMap<Integer, MotionItem> getGameDetails() {
        return gameDetails;
    }

    public void setHomeInfo(GalleryInfo info) {
        homeInfo = info;
    }

    /**
     * Copies into the existing list instead of swapping it, so lists already handed out by
     * getVideos see the new contents. Passing that same list back in would clear it before addAll
     * copies from it, leaving it empty.
     */
    public void setVideos(ArrayList videos) {
        this.videos.clear();
        this.videos.addAll(videos);
    }

    /**
     * Treats the reply as freshly fetched, so successful all-games, home, video, category and TV
     * category replies are also forwarded as Messages.
     */
    public boolean handleResponse(String data) {
        return handleResponse(data, false);
    }

    /**
     * Returns true only when err is 0, the action is known and its parser succeeded. For example,
     * a reply with err 0, action get_hot_search and a list that parses gives true, and the status
     * sent on has index 0 and name get_hot_search.
     */
    public boolean handleResponse(String data, boolean isCached) {
        boolean isSucc = false;
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(data);
        } catch (JSONException e) {
            // If the text is not JSON, the error is only printed and jObj stays null; the getInt
            // call below then throws, and the final catch reports status index 3 with the
            // exception message as the path.
            e.printStackTrace();
        }
        // Filled in by whichever branch runs and then passed to handleDataResult. The paged list
        // parsers also attach a ScrollState tag to it.
        StatusInfo status = new StatusInfo();

        try {
            int err = jObj.getInt("err");
            // A non-zero err skips parsing entirely, and the server's err value becomes the status
            // index.
            if (err == 0) {
                String action = jObj.getString("action");
                // The action string selects the parser; an unknown action counts as a failure and
                // is reported with index 1.
                if (action.equals("post_userinfo")) {
                    isSucc = this.parseUserInfo(jObj);
                } else if (action.equals("get_all_games")) {
                    isSucc = this.parseAllGames(jObj);
                    // Only live, successful replies are forwarded. The Message carries the raw
                    // reply text, with what 1 for the all-games list.
                    if (isCached == false && isSucc) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = data;
                        ActivityMotionelf.getInstance().dispatchMessage(msg);
                    }
                } else if (action.equals("get_hot_search")) {
                    isSucc = this.parseHotSearch(jObj);
                } else if (action.equals("get_search_game")) {
                    isSucc = this.parseSearchResult(jObj);
                } else if (action.equals("get_re_games")) {
                    isSucc = this.parseHomeInfo(jObj);
                    if (isCached == false && isSucc) {
                        Message msg = new Message();
                        // what 2 forwards the home recommendation reply.
                        msg.what = 2;
                        msg.obj = data;
                        ActivityMotionelf.getInstance().dispatchMessage(msg);
                    }
                } else if (action.equals("get_re_videos")) {
                    isSucc = this.parseVideos(jObj);
                    if (isCached == false && isSucc) {
                        Message msg = new Message();
                        // what 9 forwards the video list reply.
                        msg.what = 9;
                        msg.obj = data;
                        ActivityMotionelf.getInstance().dispatchMessage(msg);
                    }
                } else if (action.equals("get_top_list")) {
                    isSucc = this.parseTopLists(jObj);
                } else if (action.equals("get_category_info")) {
                    isSucc = this.parseCategoryInfo(jObj);
                    if (isCached == false && isSucc) {
                        Message msg = new Message();
                        // what 3 forwards the category reply.
                        msg.what = 3;
                        msg.obj = data;
                        ActivityMotionelf.getInstance().dispatchMessage(msg);
                    }
                } else if (action.equals("get_game_list")) {
                    // The page's category, page number and list type go into status as a
                    // ScrollState tag, which reaches handleDataResult below.
                    isSucc = this.parseGameList(jObj, status);
                } else if (action.equals("get_category_tvgames")) {
                    isSucc = this.parseTvCategories(jObj);
                    if (isCached == false && isSucc) {
                        Message msg = new Message();
                        // what 8 forwards the TV category reply.
                        msg.what = 8;
                        msg.obj = data;
                        ActivityMotionelf.getInstance().dispatchMessage(msg);
                    }
                } else if (action.equals("get_tvgames_list")) {
                    isSucc = this.parseTvGameList(jObj, status);
                } else if (action.equals("get_game_detail")) {
                    isSucc = this.parseGameDetail(jObj);
                } else if (action.equals("get_cfg_games")) {
                    isSucc = this.parseCfgGames(jObj);
                } else if (action.equals("get_collection_info")) {
                    isSucc = this.parseCollectionInfo(jObj, status);
                } else if (action.equals("get_collection_list")) {
                    isSucc = this.parseCollections(jObj);
                } else if (action.equals("get_start_images")) {
                    isSucc = this.parseStartImages(jObj);
                } else {
                    isSucc = false;
                }

                // Index 0 means success and 1 means the parser failed. The selected flag carries
                // isCached through to the receiver.
                status.setIndex(isSucc ? 0 : 1);
                status.setName(action);
                status.setPath("");
                status.setSelected(isCached);

                ActivityMotionelf.getInstance().handleDataResult(status);
            } else {
                String action = jObj.getString("action");
                // The server error code is passed through unchanged.
                status.setIndex(err);
                status.setName(action);
                status.setPath("");
                status.setSelected(isCached);
                ActivityMotionelf.getInstance().handleDataResult(status);
            }
        } catch (Exception e) {
            // Index 3 marks a local failure, such as unparseable text or a missing err or action
            // field. The name is empty because the action may never have been read.
            status.setIndex(3);
            status.setName("");
            status.setPath(e.getMessage());
            status.setSelected(isCached);
            ActivityMotionelf.getInstance().handleDataResult(status);
        }

        return isSucc;
    }

    /**
     * Parses the collection directory. Each entry's id, title, desc and thumb fill a
     * CollectionItem linked to its parent. Any missing field fails the whole reply, and the
     * previous collectionsInfo stays.
     */
    public boolean parseCollections(JSONObject data) {
        Collection stored = new Collection();
        ArrayList items = new ArrayList();

        try {
            int count = data.getInt("count");

            // count is stored as the Collection id and does not bound the loop.
            stored.setId(count);
            JSONArray jCollections = data.getJSONArray("collections");
            // This loop follows the array length, unlike the ranking and search parsers, which
            // trust the server's count.
            for (int i = 0; i < jCollections.length(); ++i) {
                JSONObject item = (JSONObject) jCollections.get(i);

                // requireNonNull is given an object built just above, so it never throws and only
                // passes the parent to the item.
                CollectionItem collection = new CollectionItem(Objects.requireNonNull(stored));
                collection.setIndex(item.getInt("id"));
                collection.setTitle(item.getString("title"));
                collection.setDetail(item.getString("desc"));
                collection.setSubtitle(item.getString("thumb"));

                items.add(collection);
            }

            stored.setItems(items);

            // 保存到缓存
            setCollectionsInfo(stored);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads one ranking list stored under the field name, sets its title and count on plan, and
     * appends plan to group only when every entry parsed.
     */
    public boolean parseTopList(JSONObject data, PlanGroup group, PlanItem plan,
                                String name) {
        ArrayList items = new ArrayList();
        items.clear();

        try {
            // The named field is read as text and parsed again, so a reply missing it throws
            // JSONException and the method returns false.
            JSONObject jPlan = new JSONObject(data.getString(name));

            // 游戏列表
            JSONArray jList = jPlan.getJSONArray("list");

            plan.setTitle(jPlan.getString("list_title"));
            plan.setPosition(jPlan.getInt("count"));
            // The bound is the server's count, not the array length. With count 3 and five
            // entries, only three items are read. With count 6 and five entries, get(5) throws and
            // the list fails.
            for (int i = 0; i < plan.position; ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                PlanItemData planItem = new PlanItemData(Objects.requireNonNull(plan));
                planItem.setIndex(item.getInt("id"));
                planItem.setSubtitle(item.getString("icon"));
                planItem.setTitle(item.getString("title"));
                items.add(planItem);
            }
            plan.setChildren(items);

            // 添加
            group.addItem(plan);
            // Adding comes last, so a failed list never leaves a half-filled plan in the group.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses one page of a collection's games. The local index holds ctid and the local count
     * holds the page number. On the Category, ctid goes to setCount, the page to setIndex and the
     * reply's count to setSize.
     */
    public boolean parseCollectionInfo(JSONObject data, StatusInfo status) {
        Category stored = new Category();
        ArrayList items = new ArrayList();

        try {
            int index = data.getInt("ctid");
            int count = data.getInt("page");

            // 游戏列表
            stored.setSize(data.getInt("count"));
            // The collection background goes to url, and its description to thumb.
            stored.setUrl(data.getString("collection_bg"));
            stored.setThumb(data.getString("desc"));
            stored.setCount(index);
            stored.setIndex(count);
            stored.setName(data.getString("title"));

            JSONArray jList = data.getJSONArray("games");
            for (int i = 0; i < jList.length(); ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                CategoryItem category = new CategoryItem(Objects.requireNonNull(stored));
                // Each game's big picture becomes its thumb, its score becomes its count and its
                // size text becomes its url.
                category.setThumb(item.getString("gamebigpic"));
                category.setIndex(item.getInt("id"));
                category.setTitle(item.getString("name"));
                category.setCount(item.getInt("score"));
                category.setUrl(item.getString("size"));

                items.add(category);
            }

            stored.setItems(items);

            // 保存
            this.addCollectionPage(index, count, stored);

            // 状态
            ScrollState state = new ScrollState();
            // The tag records which collection and page arrived: ctid 7, page 2 gives first 7 and
            // second 2.
            state.first = index;
            state.second = count;
            status.setTag(state);

            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the stored list itself, so callers see later setCategories changes.
     */
    public ArrayList getCategories() {
        return categories;
    }

    public StartImageEntity getStartImagesValue() {
        return startImages;
    }

    public ArrayList getAllGames() {
        return allGames;
    }

    /**
     * TV counterpart of addGamePage, with the same first-write-wins rule.
     */
    public void addTvGamePage(int index, int page, Page value) {
        ValueMap valueMap = tvGamePages.get(index);
        if (valueMap == null) {
            valueMap = new ValueMap();
            tvGamePages.put(index, valueMap);
        }

        Page map = (Page) valueMap.values.get(page);
        if (map == null) {
            valueMap.values.put(page, value);
        }
    }

    public void setSearchResult(GroupData itemData) {
        this.searchResult = itemData;
    }

    public GroupData getSearchResult() {
        return searchResult;
    }

    /**
     * Clears and refills the same list object; passing the list from getAllGames back in would
     * leave it empty.
     */
    public void setAllGames(ArrayList Games) {
        this.allGames.clear();
        this.allGames.addAll(Games);
    }

    /**
     * Parses the configured-games reply into a single Catalog that replaces the recommend list.
     * Entries come from the collections array, and count is kept as the catalog id.
     */
    public boolean parseCfgGames(JSONObject data) {
        Catalog stored = new Catalog();
        ArrayList items = new ArrayList();

        try {
            int count = data.getInt("count");

            // 配置游戏
            stored.setId(count);
            JSONArray jList = data.getJSONArray("collections");
            for (int i = 0; i < jList.length(); ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                CatalogItem recommend = new CatalogItem(Objects.requireNonNull(stored));
                // Per entry, the title goes to detail, the package name to title and the version
                // to subtitle.
                recommend.setDetail(item.getString("title"));
                recommend.setTitle(item.getString("pkgname"));
                recommend.setSubtitle(item.getString("version"));
                items.add(recommend);
            }

            stored.setItems(items);

            // 保存到缓存
            setRecommendList(stored);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses one page of a category's game list and files it under its category and page.
     */
    public boolean parseGameList(JSONObject data, StatusInfo status) {
        Page stored = new Page();
        ArrayList items = new ArrayList();

        try {
            // The payload sits under result as text and is parsed again, so every field below is
            // read from that inner object.
            JSONObject result = new JSONObject(data.getString("result"));
            int count = result.getInt("count");
            int index = result.getInt("catid");
            int page = result.getInt("page");
            int type = result.getInt("listtype");

            // 各种变换
            if (index == 1 && type == 2) {
                // Category 1 with list type 2 is stored under -100, the same id as the latest
                // entry that parseCategoryInfo appends. catid 1, listtype 2, page 3 lands in
                // gamePages at -100, page 3, and the tag reads -100, 3, 2.
                index = -100;
            }

            // 游戏列表
            stored.setId(count);
            JSONArray jList = result.getJSONArray("games");
            for (int i = 0; i < jList.length(); ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                PageItem game = new PageItem(Objects.requireNonNull(stored));
                game.setSubtitle(item.getString("desc"));
                game.setCount(item.getInt("dtiem"));
                game.setTotal(item.getInt("handway"));
                game.setId(item.getInt("id"));
                game.setRank(item.getInt("star"));
                game.setCover(item.getString("thumb"));
                game.setName(item.getString("title"));
                game.setDescription(item.getString("apk_other_size"));
                // Fields land in setters whose names differ from the keys: the big picture goes to
                // title, the update time to url and apk_other_size to description.
                game.setTitle(item.getString("bigpic"));
                game.setUrl(item.getString("updatetime"));
                items.add(game);
            }

            stored.setItems(items);

            // 保存
            addGamePage(index, page, stored);

            // 状态
            ScrollState state = new ScrollState();
            state.first = index;
            state.second = page;
            state.third = type;
            // The tag carries the category after the -100 remap, the page and the list type.
            status.setTag(state);

            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public ArrayList getVideos() {
        return videos;
    }

    /**
     * Clears and refills the same list object, as setAllGames does.
     */
    public void setV2Games(ArrayList v2Games) {
        this.v2Games.clear();
        this.v2Games.addAll(v2Games);
    }

    /**
     * Parses one game's detail into a MotionItem with its screenshots and related games, then
     * caches it by id. A missing field fails the whole reply.
     */
    public boolean parseGameDetail(JSONObject data) {
        MotionItem items = new MotionItem();
        ArrayList item = new ArrayList();
        ArrayList arrayList = new ArrayList();

        try {
            // Like the list parsers, the payload under result is parsed again from text.
            JSONObject result = new JSONObject(data.getString("result"));

            //游戏详情
            // Each value goes where FragmentGameDetail and ChannelPopup read it, e.g. the notice
            // as rank, the own-server link as banner, the publisher as title, the video as
            // description and the icon as url.
            items.setPage(result.getInt("dlnum"));
            items.setCode(result.getString("englishname"));
            items.setAddPack(result.getInt("addpack"));
            items.setScale(result.getDouble("apksize"));
            items.setLink(result.getString("desc"));
            items.setUpdated(result.getString("desc_en"));
            items.setBackground(result.getString("gamebg"));
            items.setItemCount(result.getInt("handway"));
            items.setSpeedLevel(result.getInt("drive"));
            items.setPrice(result.getString("language"));
            items.setTitle(result.getString("company"));
            items.setIndex(result.getInt("id"));
            items.setBanner(result.getString("localdl"));
            items.setLabel(result.getString("localdl_360"));
            items.setSubtag(result.getString("localdl_91"));
            items.setNote(result.getString("localdl_dcn"));
            items.setCover(result.getString("localdl_mi"));
            items.setHint(result.getString("localdl_mzw"));
            items.setExtra(result.getString("localdl_wdj"));
            items.setSource(result.getString("localdl_uc"));
            items.setVersion(result.getString("down_official"));
            items.setAuthor(result.getString("down_official_img"));
            items.setName(result.getString("name"));
            items.setRank(result.getString("notice"));
            items.setPackageName(result.getString("packname"));
            items.setRotation(result.getInt("star"));
            items.setStartNum(result.getInt("startnum"));
            items.setMode(result.getInt("tag"));
            items.setThumb(result.getString("thumb"));
            // thumb fills both the thumb and url fields.
            items.setUrl(result.getString("thumb"));
            items.setUpdateTime(result.getString("updatetime"));
            items.setDescription(result.getString("vedio"));
            items.setGameVersion(result.getString("version"));

            // 游戏截图
            JSONArray arr1 = result.getJSONArray("pics");
            for (int i = 0; i < arr1.length(); ++i) {
                JSONObject result1 = (JSONObject) arr1.get(i);

                // Each screenshot entry adds only its pic string, as a label.
                ItemLabel pic = new ItemLabel(Objects.requireNonNull(items));
                pic.setLabel(result1.getString("pic"));
                item.add(pic);
            }
            items.setItems(item);

            // relid must be present or get throws. A JSON null means no related games, while an
            // array fills the list.
            Object res = result.get("relid");
            if (res != JSONObject.NULL) {
                JSONArray arr2 = result.getJSONArray("relid");
                for (int i = 0; i < arr2.length(); ++i) {
                    JSONObject resArr = (JSONObject) arr2.get(i);

                    DownloadInfo download = new DownloadInfo(Objects.requireNonNull(items));
                    // The related game's id is kept in the progress field.
                    download.setProgress(resArr.getInt("id"));
                    // RelatedGameAdapter and DetailDataHandler read the name as the file path
                    // and the icon as the file name.
                    download.setFilePath(resArr.getString("name"));
                    download.setFileName(resArr.getString("thumb"));
                    arrayList.add(download);
                }
            }
            // Set even when relid was null, so a parsed detail carries an empty list rather than
            // no list.
            items.setTags(arrayList);

            // 保存
            putGameDetail(items);

            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same parsing as parseGameList, including the -100 remap, but the page goes into tvGamePages.
     */
    public boolean parseTvGameList(JSONObject data, StatusInfo status) {
        Page stored = new Page();
        ArrayList items = new ArrayList();

        try {
            JSONObject result = new JSONObject(data.getString("result"));
            int count = result.getInt("count");
            int index = result.getInt("catid");
            int page = result.getInt("page");
            int type = result.getInt("listtype");
            if (index == 1 && type == 2) {
                index = -100;
            }

            // 游戏列表
            stored.setId(count);
            JSONArray jList = result.getJSONArray("games");
            for (int i = 0; i < jList.length(); ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                PageItem game = new PageItem(Objects.requireNonNull(stored));
                game.setSubtitle(item.getString("desc"));
                game.setCount(item.getInt("dtiem"));
                game.setTotal(item.getInt("handway"));
                game.setId(item.getInt("id"));
                game.setRank(item.getInt("star"));
                game.setCover(item.getString("thumb"));
                game.setName(item.getString("title"));
                game.setDescription(item.getString("apk_other_size"));
                game.setTitle(item.getString("bigpic"));
                game.setUrl(item.getString("updatetime"));
                items.add(game);
            }

            stored.setItems(items);

            // 保存
            addTvGamePage(index, page, stored);

            // 状态
            ScrollState state = new ScrollState();
            state.first = index;
            state.second = page;
            state.third = type;
            status.setTag(state);

            // Logs the parsed page number at error level.
            Log.e("TranslationGameTVList", String.valueOf(state.second));

            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties the caches and drops the shared instance, so the next getInstance builds a new
     * manager. Code still holding this object keeps whatever is not cleared here: the TV pages,
     * videos, home info and start images.
     */
    public void reset() {
        allGames.clear();
        v2Games.clear();
        categories.clear();
        tvCategories.clear();

        recommendList.clear();

        if (collectionsInfo != null) {
            collectionsInfo = null;
        }

        if (topLists != null) {
            topLists = null;
        }

        if (hotSearch != null) {
            hotSearch = null;
        }

        if (searchResult != null) {
            searchResult = null;
        }

        gameDetails.clear();

        gamePages.clear();
        collectionPages.clear();

        // After this, getInstance returns a different object from the one earlier callers may
        // still hold.
        instance = null;
    }

    public ArrayList getTvCategories() {
        return tvCategories;
    }

    public GroupData getHotSearch() {
        return hotSearch;
    }

    public void setCategories(ArrayList categories) {
        this.categories.clear();
        this.categories.addAll(categories);
    }

    /**
     * Parses the category list, dropping entries whose listbg is INVISIBLE in any letter case and
     * appending a synthetic latest entry with id -100.
     */
    public boolean parseCategoryInfo(JSONObject data) {
        ArrayList categories = new ArrayList();

        try {
            JSONArray jCategories = data.getJSONArray("result");
            for (int i = 0; i < jCategories.length(); ++i) {
                JSONObject item = (JSONObject) jCategories.get(i);

                SettingItem category = new SettingItem();
                category.setId(item.getInt("id"));
                category.setName(item.getString("name"));
                category.setLevel(item.getInt("num"));

                String desc = item.getString("listbg");
                // A listbg of invisible or Invisible skips the entry; any other value becomes its
                // description.
                if (!desc.toUpperCase().equals("INVISIBLE")) {
                    category.setDescription(desc);
                    categories.add(category);
                }
            }

            // 新游戏
            SettingItem category = new SettingItem();
            // -100 is the id parseGameList uses for catid 1 with list type 2.
            category.setId(-100);
            // The label comes from app resources through the activity instance, so that instance
            // must exist when this runs.
            category.setName(ActivityMotionelf.getInstance().getString(R.string.new_label_gc_latest));
            // The description here is a fixed background file name, not a server value.
            category.setDescription("gc_bg_latest.jpg");
            categories.add(category);

            // 保存到缓存
            setCategories(categories);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public GalleryInfo getHomeInfo() {
        return homeInfo;
    }

    public void setTvCategories(ArrayList tvCategories) {
        this.tvCategories.clear();
        this.tvCategories.addAll(tvCategories);
    }

    /**
     * Parses TV categories with no INVISIBLE filter and no synthetic entry, unlike
     * parseCategoryInfo.
     */
    public boolean parseTvCategories(JSONObject data) {
        ArrayList tvCategories = new ArrayList();

        try {
            JSONArray jCategories = data.getJSONArray("result");
            for (int i = 0; i < jCategories.length(); ++i) {
                JSONObject item = (JSONObject) jCategories.get(i);

                SettingItem category = new SettingItem();
                category.setId(item.getInt("id"));
                category.setName(item.getString("name"));
                category.setLevel(item.getInt("num"));
                category.setDescription(item.getString("listbg"));
                tvCategories.add(category);
            }

            // 保存到缓存
            setTvCategories(tvCategories);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public ArrayList getV2Games() {
        return v2Games;
    }

    /**
     * Both ranking lists must parse before anything is saved. && skips the second list when the
     * first fails, and a group holding only the first list is discarded, leaving the old topLists.
     */
    public boolean parseTopLists(JSONObject data) {
        PlanGroup stored = new PlanGroup();
        PlanItem gameplay = new PlanItem(Objects.requireNonNull(stored));
        PlanItem updated = new PlanItem(Objects.requireNonNull(stored));

        if (parseTopList(data, stored, gameplay, "top_list_1")
                && parseTopList(data, stored, updated, "top_list_2")) {
            setTopLists(stored);
            return true;
        }
        return false;
    }

    /**
     * Replaces the video list. icon goes to thumb, sign to author, length to version and date to
     * size.
     */
    public boolean parseVideos(JSONObject data) {
        ArrayList videos = new ArrayList();

        try {
            JSONArray jVideos = data.getJSONArray("videos");
            for (int i = 0; i < jVideos.length(); ++i) {
                JSONObject item = (JSONObject) jVideos.get(i);

                ProfileInfo video = new ProfileInfo();
                video.setTitle(item.getString("title"));
                video.setThumb(item.getString("icon"));
                video.setAuthor(item.getString("sign"));
                video.setVersion(item.getString("length"));
                video.setSize(item.getString("date"));
                video.setUrl(item.getString("url"));
                videos.add(video);
            }

            // 保存到缓存
            setVideos(videos);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public PlanGroup getTopLists() {
        return topLists;
    }

    /**
     * Parses the home page: the top and collection images, a section for each games entry and an
     * item for each videos entry. Both arrays must be present or the old homeInfo stays.
     */
    public boolean parseHomeInfo(JSONObject data) {
        GalleryInfo stored = new GalleryInfo();
        ArrayList items = new ArrayList();
        ArrayList videos = new ArrayList();

        try {
            JSONObject jInfo = new JSONObject(data.getString("result"));

            // The top image text is kept as title and the collection image as author.
            stored.setTitle(jInfo.getString("image_top"));
            stored.setAuthor(jInfo.getString("image_collection"));

            JSONArray jList = jInfo.getJSONArray("games");
            for (int i = 0; i < jList.length(); ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                SectionItem section = new SectionItem(Objects.requireNonNull(stored));
                section.setIndex(item.getInt("type"));
                section.setTitle(item.getString("title"));
                section.setSubtitle(item.getString("value"));
                section.setDetail(item.getString("pic"));
                section.setExtra(item.getString("sign"));
                items.add(section);
            }

            JSONArray jVideos = jInfo.getJSONArray("videos");
            for (int i = 0; i < jVideos.length(); ++i) {
                JSONObject item = (JSONObject) jVideos.get(i);

                ItemData itemData = new ItemData(Objects.requireNonNull(stored));
                itemData.setIndex(item.getInt("id"));
                itemData.setTitle(item.getString("title"));
                itemData.setSubtitle(item.getString("icon"));
                itemData.setDetail(item.getString("video"));
                videos.add(itemData);
            }

            // The game sections are stored as screenshots.
            stored.setScreenshots(items);
            stored.setVideos(videos);

            // 保存到缓存
            setHomeInfo(stored);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Updates the shared UserInfo from the reply's result object, and returns false only when
     * reading fails.
     */
    public boolean parseUserInfo(JSONObject data) {
        boolean isAutoRunEnabled = true;
        UserInfo userInfo = UserInfo.getInstance();

        try {
            JSONObject jResult = data.getJSONObject("result");
            // A channel above zero is stored as the user id. Zero or less leaves UserInfo
            // untouched, yet the method still returns true.
            int state = jResult.getInt("channel");
            if (state > 0) {
                userInfo.setUserId(state);
                String token = jResult.getString("updatetime");
                // Only a non-empty updatetime that differs from the stored token marks the user
                // logged in and replaces the token; the same value again changes nothing.
                if (!token.equals("") && !token.equals(userInfo.getToken())) {
                    userInfo.setLoggedIn(true);
                    userInfo.setToken(token);
                    if (GlobalConfig.floatingEnabled) {
                        Log.e("isNew", "true");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing result object, returns false; changes already made
            // to UserInfo before the failure stay.
            isAutoRunEnabled = false;
            e.printStackTrace();
        }
        return isAutoRunEnabled;
    }

    /**
     * Parses the full game list into Config objects and replaces allGames. Any exception, such as
     * a missing field in one entry, drops the whole list.
     */
    public boolean parseAllGames(JSONObject data) {
        ArrayList games = new ArrayList();
        try {
            JSONArray jList = data.getJSONArray("result");
            for (int i = 0; i < jList.length(); ++i) {
                JSONObject item = jList.getJSONObject(i);

                Config config = new Config();
                config.setType(item.getInt("id"));
                config.setName(item.getString("title"));
                config.setUrl(item.getString("packname"));
                config.setMd5(item.getString("version"));
                config.setState(item.getInt("handway"));
                // setSummary is called twice, so the iccfg_m3 value is the one kept.
                config.setSummary(item.getString("iccfg"));
                config.setSummary(item.getString("iccfg_m3"));
                config.setRemark(item.getString("iccfg_x9"));
                config.setPath(item.getString("cfgdate"));
                config.setThumb(item.getString("icpic"));
                config.setSize(item.getInt("isgoogle"));
                config.setVersion(item.getInt("isdriver"));
                config.setCount(item.getInt("apptype"));
                games.add(config);
            }

            // 保存
            setAllGames(games);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses the second game list into Profile objects and replaces v2Games. As in parseAllGames,
     * one bad entry fails the whole list.
     */
    public boolean parseV2Games(JSONObject data) {
        ArrayList v2Games = new ArrayList();
        try {
            JSONArray jList = data.getJSONArray("result");
            if (GlobalConfig.floatingEnabled) {
                Log.e("V2_Games", String.valueOf(jList.length()));
            }
            for (int i = 0; i < jList.length(); ++i) {
                JSONObject item = jList.getJSONObject(i);

                Profile config = new Profile();
                config.setRank(item.getInt("id"));
                config.setName(item.getString("title"));
                config.setTitle(item.getString("version"));
                config.setCount(item.getInt("handway"));
                config.setSummary(item.getString("packname"));
                config.setUrl(item.getString("cfgdate"));
                config.setThumb(item.getString("adrpic"));
                // setMd5 is called twice, so the iccfg_m3 value is the one kept.
                config.setMd5(item.getString("iccfg"));
                config.setMd5(item.getString("iccfg_m3"));
                config.setVersion(item.getString("iccfg_x9"));
                config.setRemark(item.getString("down"));
                config.setIndex(item.getInt("drive"));
                v2Games.add(config);
            }

            // 保存
            setV2Games(v2Games);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Collection getCollectionsInfo() {
        return collectionsInfo;
    }

    /**
     * Parses the hot search list into a GroupData and replaces hotSearch on success.
     */
    public boolean parseHotSearch(JSONObject data) {
        GroupData stored = new GroupData();
        ArrayList items = new ArrayList();

        try {
            int count = data.getInt("count");
            Log.d("TAG", data.getString("count"));

            // count is also kept as the group id.
            stored.setId(count);
            JSONArray jList = data.getJSONArray("lists");
            // The loop runs to count, not the array length. A count larger than lists makes get
            // throw and the whole parse fail, while a smaller count reads only the first entries.
            for (int i = 0; i < count; ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                GroupItemData hot = new GroupItemData(Objects.requireNonNull(stored));
                hot.setIndex(item.getInt("id"));
                hot.setSubtitle(item.getString("icon"));
                hot.setTitle(item.getString("title"));
                hot.setDetail(item.getString("size"));
                items.add(hot);
            }

            stored.setItems(items);

            setHotSearch(stored);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties the item list returned by getItems before dropping the result; does nothing when
     * there is no result.
     */
    public void releaseSearchResult() {
        if (searchResult != null) {
            searchResult.getItems().clear();
            searchResult = null;
        }
    }

    /**
     * Parses search results the same way as parseHotSearch, but from the games array, and replaces
     * searchResult.
     */
    public boolean parseSearchResult(JSONObject data) {
        GroupData stored = new GroupData();
        ArrayList items = new ArrayList();

        try {
            int count = data.getInt("count");

            stored.setId(count);
            JSONArray jList = data.getJSONArray("games");
            // Bounded by count, as in parseHotSearch.
            for (int i = 0; i < count; ++i) {
                JSONObject item = (JSONObject) jList.get(i);

                GroupItemData game = new GroupItemData(Objects.requireNonNull(stored));
                game.setIndex(item.getInt("id"));
                game.setSubtitle(item.getString("icon"));
                game.setTitle(item.getString("title"));
                game.setDetail(item.getString("size"));
                items.add(game);
            }

            stored.setItems(items);

            setSearchResult(stored);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lets StartImageEntity read the reply. On JSONException the earlier start images stay and
     * false is returned.
     */
    public boolean parseStartImages(JSONObject jObj) {
        boolean isDataParseSuccess = false;
        try {
            this.setStartImages(new StartImageEntity(jObj));
            isDataParseSuccess = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isDataParseSuccess;
    }
}
