package com.jallezo.brandpost.text;

import android.graphics.drawable.Drawable;

import com.jallezo.brandpost.sticker.StickerView;

import java.util.ArrayList;

/**
 * One step on StickerView's undo or redo stack. Kind 1 is a background-image edit (drawable,
 * contrast progress, file, color flag). Otherwise actionType says what was saved: 2 a text
 * sticker's JSON and drawable, 3 an image sticker's JSON, 4 a multi-select snapshot of several
 * stickers' JSON with their list positions. The lists given to the setters are copied, so later
 * changes to the caller's scratch lists do not reach a stored record.
 */
public class UndoRecord {

    private int kind;
    private int actionType;
    private String json;
    private Drawable drawable;
    private int progress;
    private String file;
    private int index;
    private StickerView stickerView;
    private ArrayList<String> texts = new ArrayList<>();
    private ArrayList<String> textIndexes = new ArrayList<>();
    private ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> imageIndexes = new ArrayList<>();
    private boolean addAction;
    private boolean recordFlag;
    private boolean colorValue;
    private int bgColor;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    public ArrayList<String> getTexts() {
        return texts;
    }

    public void setTexts(ArrayList<String> texts) {
        this.texts = copy(texts);
    }

    public ArrayList<String> getTextIndexes() {
        return textIndexes;
    }

    public void setTextIndexes(ArrayList<String> textIndexes) {
        this.textIndexes = copy(textIndexes);
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = copy(imagePaths);
    }

    public void setImageIndexes(ArrayList<String> imageIndexes) {
        this.imageIndexes = copy(imageIndexes);
    }

    /**
     * True when the record was made as the sticker was added, so undoing it removes the sticker.
     */
    public boolean isAddAction() {
        return addAction;
    }

    public void setAddAction(boolean addAction) {
        this.addAction = addAction;
    }

    public void setRecordFlag(boolean recordFlag) {
        this.recordFlag = recordFlag;
    }

    /**
     * Whether the background held a color (rather than a picture) at the time of the record.
     */
    public boolean isColorSet() {
        return colorValue;
    }

    public void setColorValue(boolean colorValue) {
        this.colorValue = colorValue;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    private static ArrayList<String> copy(ArrayList<String> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
