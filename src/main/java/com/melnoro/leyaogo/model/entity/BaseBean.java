package com.melnoro.leyaogo.model.entity;

import java.io.Serializable;

/**
 * A region: id and name. Saved in the data keeper in lists.
 */
public class BaseBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
