package com.lorritro.mendhidesignapplication.ui.home;

import io.realm.RealmObject;

/**
 * A liked design: name is the category name followed by the position, dname the category name
 * and id the position.
 */
public class Fav_Model extends RealmObject {

    private String name;
    private String dname;
    /**
     * The index into this category's row in Constants.designs; DetailActivity reads it back that
     * way.
     */
    private int id;
    /**
     * Has no getter; the tests read it by reflection as a Base64 PNG.
     */
    private String bitmap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
