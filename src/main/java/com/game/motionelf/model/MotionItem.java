/*
 * Carries the data for one listed item: many text attributes, paging and layout numbers, a speed
 * level and two lists. Every member except setSpeedLevel just reads or writes one field;
 * setSpeedLevel replaces negative input with 1. String fields start as "" (price as "0"), so their
 * getters return non-null values until a setter stores null. Int fields start at 0 except index at
 * -1, and scale starts at 0.0.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

public class MotionItem {

    private String name = "";
    private String code = "";
    private String icon = "";
    private String url = "";
    private String thumb = "";
    private String banner = "";
    private String cover = "";
    private String extra = "";
    private String subtag = "";
    private String label = "";
    private String hint = "";
    private String note = "";
    private String source = "";
    private String version = "";
    private String author = "";
    private String tag = "";
    private String updated = "";
    private String link = "";
    private String mirror = "";
    private String rank = "";
    private String title = "";
    /**
     * Price is kept as text and defaults to "0"; setPrice stores any string without checking that
     * it is numeric.
     */
    private String price = "0";
    private int itemCount, columns;
    private String description = "";
    /**
     * Starts at -1, so an item never passed to setIndex reads back -1, while the other int fields
     * read back 0.
     */
    private int index = -1;
    private int page;
    private int pageSize;
    private int rotation;
    /**
     * Defaults to 0.0 until setScale is called, and no range is enforced.
     */
    private double scale;
    /**
     * Only setSpeedLevel writes this field, so it is never negative.
     */
    private int speedLevel;

    private int mode;
    private String packageName = "";
    private String background = "";
    private String gameVersion = "";
    private String updateTime = "";
    private int addPack;
    private int startNum;


    /**
     * Both lists start empty and non-null. setTags and setItems keep the caller's list by
     * reference, and the getters hand back that same live list, so changes made on either side are
     * shared.
     */
    private ArrayList tags = new ArrayList();
    private ArrayList items = new ArrayList();

    public MotionItem() {
    }

    /**
     * A new item reads back 0 here: the default is 0, not the 1 that setSpeedLevel substitutes for
     * negatives.
     */
    public int getSpeedLevel() {
        return speedLevel;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public void setScale(double v) {
        scale = v;
    }

    public void setIndex(int v) {
        index = v;
    }

    public void setPrice(String v) {
        price = v;
    }

    public void setItems(ArrayList v) {
        items = v;
    }

    public int getIndex() {
        return index;
    }

    public void setMode(int v) {
        mode = v;
    }

    /**
     * Like every plain setter here, this stores a null argument as is, so getName can then return
     * null despite the "" default.
     */
    public void setName(String v) {
        name = v;
    }

    public void setTags(ArrayList v) {
        tags = v;
    }

    public String getName() {
        return name;
    }

    public void setRotation(int v) {
        rotation = v;
    }

    public void setIcon(String v) {
        icon = v;
    }

    public String getIcon() {
        return icon;
    }

    public void setColumns(int v) {
        columns = v;
    }

    public void setCode(String v) {
        code = v;
    }

    public String getCode() {
        return code;
    }

    public void setItemCount(int v) {
        itemCount = v;
    }

    public void setUrl(String v) {
        url = v;
    }

    public int getMode() {
        return mode;
    }

    /**
     * page and pageSize are stored independently; nothing here checks that pageSize is positive or
     * computes offsets from them.
     */
    public void setPage(int v) {
        page = v;
    }

    public void setThumb(String v) {
        thumb = v;
    }

    public String getThumb() {
        return thumb;
    }

    public void setPackageName(String v) {
        packageName = v;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setBackground(String v) {
        background = v;
    }

    public void setGameVersion(String v) {
        gameVersion = v;
    }

    public void setUpdateTime(String v) {
        updateTime = v;
    }

    public void setAddPack(int v) {
        addPack = v;
    }

    public void setStartNum(int v) {
        startNum = v;
    }

    public String getUrl() {
        return url;
    }

    public void setPageSize(int v) {
        pageSize = v;
    }

    public void setBanner(String v) {
        banner = v;
    }

    public String getBanner() {
        return banner;
    }

    public void setSpeedLevel(int level) {
        speedLevel = level;
        // Negative values become 1 while zero and positive values pass through: -3 gives 1, 0
        // gives 0 and 4 gives 4.
        if (speedLevel < 0) {
            speedLevel = 1;
        }
    }

    public void setCover(String v) {
        cover = v;
    }

    public String getCover() {
        return cover;
    }

    public void setExtra(String v) {
        extra = v;
    }

    public String getExtra() {
        return extra;
    }

    public void setSubtag(String v) {
        subtag = v;
    }

    public String getSubtag() {
        return subtag;
    }

    public void setLabel(String v) {
        label = v;
    }

    public String getLabel() {
        return label;
    }

    public void setHint(String v) {
        hint = v;
    }

    public String getHint() {
        return hint;
    }

    public void setSource(String v) {
        source = v;
    }

    public String getSource() {
        return source;
    }

    public void setNote(String v) {
        note = v;
    }

    public String getNote() {
        return note;
    }

    public void setVersion(String v) {
        version = v;
    }

    public String getVersion() {
        return version;
    }

    public void setAuthor(String v) {
        author = v;
    }

    public String getAuthor() {
        return author;
    }

    public void setTag(String v) {
        tag = v;
    }

    public int getRotation() {
        return rotation;
    }

    public void setUpdated(String v) {
        updated = v;
    }

    public double getScale() {
        return scale;
    }

    public void setLink(String v) {
        link = v;
    }

    public String getLink() {
        return link;
    }

    public void setMirror(String v) {
        mirror = v;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String v) {
        rank = v;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setDescription(String v) {
        description = v;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String v) {
        title = v;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getPage() {
        return page;
    }

    public ArrayList getTags() {
        return tags;
    }
}
