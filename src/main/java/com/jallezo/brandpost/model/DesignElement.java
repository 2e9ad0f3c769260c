/*
 * Holds one stored design element as mutable fields with paired getters and setters; no accessor
 * validates or converts a value. Width, height, order, type, draft and dbid are ints that start at
 * 0, and data, imagePath and mainPath start as null until set.
 */
package com.jallezo.brandpost.model;

public class DesignElement {
    String data;
    /**
     * dbid stays 0 until setDbid is called; equals is not overridden, so two instances with the
     * same dbid are still different objects.
     */
    int dbid;
    int draft;
    int height;
    String imagePath;
    String mainPath;
    int order;
    int type;
    int width;

    public String getData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height2) {
        this.height = height2;
    }

    public void setWidth(int width2) {
        this.width = width2;
    }

    public void setData(String data2) {
        this.data = data2;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type2) {
        this.type = type2;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order2) {
        this.order = order2;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath2) {
        this.imagePath = imagePath2;
    }

    public String getMainPath() {
        return this.mainPath;
    }

    public void setMainPath(String mainPath2) {
        this.mainPath = mainPath2;
    }

    public int getDraft() {
        return this.draft;
    }

    public void setDraft(int draft2) {
        this.draft = draft2;
    }

    public int getDbid() {
        return this.dbid;
    }

    public void setDbid(int dbid2) {
        this.dbid = dbid2;
    }
}
