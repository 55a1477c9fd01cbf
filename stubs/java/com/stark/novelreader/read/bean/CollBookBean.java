// Stand-in for the maker's novel-reader library: book entry.
package com.stark.novelreader.read.bean;

import java.io.Serializable;

public class CollBookBean implements Serializable {
    private String _id, title, author, shortIntro, cover, lastChapter, updated, lastRead;
    private boolean local;

    public void set_id(String s) {
        _id = s;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setAuthor(String s) {
        author = s;
    }

    public void setShortIntro(String s) {
        shortIntro = s;
    }

    public void setCover(String s) {
        cover = s;
    }

    public void setLocal(boolean b) {
        local = b;
    }

    public void setLastChapter(String s) {
        lastChapter = s;
    }

    public void setUpdated(String s) {
        updated = s;
    }

    public void setLastRead(String s) {
        lastRead = s;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
