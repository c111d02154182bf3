/*
 * Mutable holder for one poster category: an id, names in three language variants, an icon and the
 * TPhotoComposeInfo entries it lists. Accessors store and return values directly, with no copying
 * or checks.
 */
package com.velritia.collage.ui.poster.model;

import java.util.List;

public class TPosterListModel {

    /**
     * Plain int that stays 0 if never set; no uniqueness is checked here.
     */
    private int listId;
    private String listNameZH;
    private String listNameEN;
    private String listNameCN;
    private String listIcon;
    /**
     * Entry order is kept as given. The field is null until setMagsArray is called, and
     * getMagsArray hands out this same list.
     */
    private List<TPhotoComposeInfo> magsArray;

    public int getListId() {
        return listId;
    }

    public String getListNameZH() {
        return listNameZH;
    }

    public String getListNameEN() {
        return listNameEN;
    }

    public String getListNameCN() {
        return listNameCN;
    }

    public String getListIcon() {
        return listIcon;
    }

    public List<TPhotoComposeInfo> getMagsArray() {
        return magsArray;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setListNameZH(String listNameZH) {
        this.listNameZH = listNameZH;
    }

    public void setListNameEN(String listNameEN) {
        this.listNameEN = listNameEN;
    }

    public void setListNameCN(String listNameCN) {
        this.listNameCN = listNameCN;
    }

    public void setListIcon(String listIcon) {
        this.listIcon = listIcon;
    }

    public void setMagsArray(List<TPhotoComposeInfo> magsArray) {
        this.magsArray = magsArray;
    }
}
