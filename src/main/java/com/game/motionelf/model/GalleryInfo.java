/*
 * Groups screenshot and video lists with a title and author for one gallery entry. The constructor
 * gives empty lists and "" strings, so the getters return non-null values until a setter passes
 * null. The lists are returned and replaced by reference, so edits made through a getter change
 * this object.
 */
package com.game.motionelf.model;

import java.util.ArrayList;

public class GalleryInfo {

    private ArrayList screenshots;
    private ArrayList videos;
    private String title;
    private String author;

    public GalleryInfo() {
        screenshots = new ArrayList();
        videos = new ArrayList();
        title = "";
        author = "";
    }

    public ArrayList getScreenshots() {
        return screenshots;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setScreenshots(ArrayList arraylist) {
        screenshots = arraylist;
    }

    public ArrayList getVideos() {
        return videos;
    }

    public void setAuthor(String s) {
        author = s;
    }

    public void setVideos(ArrayList arraylist) {
        videos = arraylist;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
